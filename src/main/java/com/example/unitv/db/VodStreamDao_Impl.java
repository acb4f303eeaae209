/*
 * Stores VodStream objects in the VodStream table and reads them back, all through one SQLite
 * database handle. Writes use a reusable INSERT OR REPLACE adapter and a shared DELETE statement,
 * each inside its own transaction. Reads take a pooled RoomSQLiteQuery, bind any arguments, walk a
 * cursor and build a new VodStream per row with the same twelve-column mapping. Four reads join
 * the Category table on categoryId and match lower-cased substrings of the category name, either
 * to pick certain categories or to drop others. Every method checks the transaction guard first
 * and runs blocking on the caller's thread.
 */
package com.example.unitv.db;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.example.unitv.model.VodStream;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The suppressions apply to the whole class, so unchecked or deprecated calls added later will not
 * raise warnings either.
 */
@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class VodStreamDao_Impl implements VodStreamDao {
    // This is the single database handle that every method here runs against. The insertion
    // adapter and the clear statement are built from it, so all three share its connection and its
    // transaction state.
    private final RoomDatabase __db;

    // Built once in the constructor and reused by every insertAll call. The adapter compiles its
    // INSERT text for this database and runs bind once per entity.
    private final EntityInsertionAdapter<VodStream> __insertionAdapterOfVodStream;

    // This is the pooled DELETE statement used by clear. A caller must acquire it before use and
    // release it afterwards so the compiled statement can be handed out again.
    private final SharedSQLiteStatement __preparedStmtOfClear;

    // The constructor only wires up the two write helpers. It runs no SQL, so building this object
    // does not open or touch the table.
    public VodStreamDao_Impl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        // The anonymous subclass supplies the SQL text and the per-entity binding. The adapter
        // handles the statement lifecycle and the loop over a list.
        this.__insertionAdapterOfVodStream = new EntityInsertionAdapter<VodStream>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                // INSERT OR REPLACE means a row that collides with an existing one on a primary or
                // unique key deletes the old row and inserts the new one, instead of aborting.
                // Re-inserting a stream therefore overwrites its stored fields. The twelve
                // placeholders map in order to the twelve listed columns.
                return "INSERT OR REPLACE INTO `VodStream` (`num`,`name`,`streamType`,`streamId`,`streamIcon`,`rating`,`rating5Based`,`added`,`categoryId`,`containerExtension`,`customSid`,`directSource`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Placeholder indexes start at 1 and must follow the column order in createQuery. If a
            // column is inserted or reordered there, every index after it here has to shift to
            // match, or values land in the wrong columns.
            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement,
                    @NonNull final VodStream entity) {
                // Slot 1 is bound with no null check, so getNum must produce a number. The same
                // holds for streamId in slot 4 and rating5Based in slot 7.
                statement.bindLong(1, entity.getNum());
                // Nullable text fields get an explicit bindNull rather than a null passed to
                // bindString. Example: a name of "Matrix" with a null rating binds 'Matrix' to
                // slot 2 and SQL NULL to slot 6.
                if (entity.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getName());
                }
                if (entity.getStreamType() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getStreamType());
                }
                // The stream id goes into slot 4 as an integer. getByStreamId and getByStreamIds
                // later match against this column.
                statement.bindLong(4, entity.getStreamId());
                if (entity.getStreamIcon() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getStreamIcon());
                }
                if (entity.getRating() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getRating());
                }
                // The five-point rating is stored as a floating value with bindDouble. The text
                // rating in slot 6 is kept as a separate string column.
                statement.bindDouble(7, entity.getRating5Based());
                if (entity.getAdded() == null) {
                    statement.bindNull(8);
                } else {
                    // The added value is stored as text. The recent-first reads order by this
                    // column as stored.
                    statement.bindString(8, entity.getAdded());
                }
                if (entity.getCategoryId() == null) {
                    statement.bindNull(9);
                } else {
                    // categoryId is the text key that the Category joins in the kids and non-adult
                    // reads match against.
                    statement.bindString(9, entity.getCategoryId());
                }
                if (entity.getContainerExtension() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getContainerExtension());
                }
                if (entity.getCustomSid() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getCustomSid());
                }
                if (entity.getDirectSource() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, entity.getDirectSource());
                }
            }
        };
        // This statement is compiled once and handed out by acquire. clear must give it back with
        // release even when the delete fails, or later calls cannot reuse it.
        this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // There is no WHERE clause, so every row in VodStream is removed.
                final String _query = "DELETE FROM VodStream";
                return _query;
            }
        };
    }

    // Inserts the whole list in one transaction, so either all rows commit or none do. Example:
    // with three streams, if the second insert throws, setTransactionSuccessful is never reached
    // and endTransaction rolls back the first one too. An empty list commits an empty transaction
    // and changes nothing.
    @Override
    public void insertAll(final List<VodStream> streams) {
        // Room's guard throws if this blocking call is made while a coroutine-based transaction is
        // in progress. Every method here calls it before touching the database.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The adapter binds and executes its INSERT OR REPLACE once per list element, in list
            // order. If two elements share a key, the later one is the row that remains.
            __insertionAdapterOfVodStream.insert(streams);
            // This marks the transaction to commit. It must stay the last step inside try, so that
            // any failure before it leads to a rollback.
            __db.setTransactionSuccessful();
        } finally {
            // endTransaction runs in finally, so the transaction is closed on both success and
            // failure. It commits only if setTransactionSuccessful was reached.
            __db.endTransaction();
        }
    }

    // Deletes every VodStream row inside a transaction. If the delete throws, the table is left as
    // it was.
    @Override
    public void clear() {
        __db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction begins. The finally block then releases
        // it after endTransaction, so it goes back to the pool on every path.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
        __db.beginTransaction();
        try {
            // executeUpdateDelete returns the number of removed rows, but clear discards that
            // count.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfClear.release(_stmt);
        }
    }

    // Returns every row with no ORDER BY, so the list follows whatever order SQLite produces. An
    // empty table gives an empty list, not null.
    @Override
    public List<VodStream> getAll() {
        final String _sql = "SELECT * FROM VodStream";
        // The pooled query is declared with zero bind arguments. It must be released once the
        // cursor is done, which the finally block below does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // The null cancellation signal means this query cannot be cancelled once it starts. The
        // cursor is read fully inside the try block.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up by name once, before the loop, so each row read is a
            // plain index access. getColumnIndexOrThrow throws if a column is absent, for example
            // after the table schema changes without this mapping being updated.
            final int _cursorIndexOfNum = CursorUtil.getColumnIndexOrThrow(_cursor, "num");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfStreamType = CursorUtil.getColumnIndexOrThrow(_cursor, "streamType");
            final int _cursorIndexOfStreamId = CursorUtil.getColumnIndexOrThrow(_cursor, "streamId");
            final int _cursorIndexOfStreamIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "streamIcon");
            final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
            final int _cursorIndexOfRating5Based = CursorUtil.getColumnIndexOrThrow(_cursor, "rating5Based");
            final int _cursorIndexOfAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "added");
            final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
            final int _cursorIndexOfContainerExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "containerExtension");
            final int _cursorIndexOfCustomSid = CursorUtil.getColumnIndexOrThrow(_cursor, "customSid");
            final int _cursorIndexOfDirectSource = CursorUtil.getColumnIndexOrThrow(_cursor, "directSource");
            // The list is pre-sized to the cursor's row count, so adding rows does not trigger
            // growth.
            final List<VodStream> _result = new ArrayList<VodStream>(_cursor.getCount());
            // moveToNext starts before the first row. On an empty cursor the loop body never runs
            // and the empty list is returned.
            while (_cursor.moveToNext()) {
                final VodStream _item;
                _item = new VodStream();
                // num is read as an int with no isNull check. Stream id and the five-point rating
                // are read the same way.
                _item.setNum(_cursor.getInt(_cursorIndexOfNum));
                // Text columns are tested with isNull first, so a SQL NULL becomes a Java null
                // rather than being read with getString.
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _item.setName(null);
                } else {
                    _item.setName(_cursor.getString(_cursorIndexOfName));
                }
                if (_cursor.isNull(_cursorIndexOfStreamType)) {
                    _item.setStreamType(null);
                } else {
                    _item.setStreamType(_cursor.getString(_cursorIndexOfStreamType));
                }
                _item.setStreamId(_cursor.getInt(_cursorIndexOfStreamId));
                if (_cursor.isNull(_cursorIndexOfStreamIcon)) {
                    _item.setStreamIcon(null);
                } else {
                    _item.setStreamIcon(_cursor.getString(_cursorIndexOfStreamIcon));
                }
                if (_cursor.isNull(_cursorIndexOfRating)) {
                    _item.setRating(null);
                } else {
                    _item.setRating(_cursor.getString(_cursorIndexOfRating));
                }
                _item.setRating5Based(_cursor.getDouble(_cursorIndexOfRating5Based));
                if (_cursor.isNull(_cursorIndexOfAdded)) {
                    _item.setAdded(null);
                } else {
                    _item.setAdded(_cursor.getString(_cursorIndexOfAdded));
                }
                if (_cursor.isNull(_cursorIndexOfCategoryId)) {
                    _item.setCategoryId(null);
                } else {
                    _item.setCategoryId(_cursor.getString(_cursorIndexOfCategoryId));
                }
                if (_cursor.isNull(_cursorIndexOfContainerExtension)) {
                    _item.setContainerExtension(null);
                } else {
                    _item.setContainerExtension(_cursor.getString(_cursorIndexOfContainerExtension));
                }
                if (_cursor.isNull(_cursorIndexOfCustomSid)) {
                    _item.setCustomSid(null);
                } else {
                    _item.setCustomSid(_cursor.getString(_cursorIndexOfCustomSid));
                }
                if (_cursor.isNull(_cursorIndexOfDirectSource)) {
                    _item.setDirectSource(null);
                } else {
                    _item.setDirectSource(_cursor.getString(_cursorIndexOfDirectSource));
                }
                // Each row gets its own VodStream instance. No object is shared between list
                // entries.
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed in finally, so it is closed even if mapping a row throws.
            _cursor.close();
            // Releasing returns the pooled query for reuse. It runs after the cursor is closed
            // because the cursor was produced from it.
            _statement.release();
        }
    }

    // Returns up to limit streams, with the highest added values first.
    @Override
    public List<VodStream> getRecentMovies(final int limit) {
        // Ordering compares the stored added values as SQLite holds them. Rows with a NULL added
        // sort after all others in descending order.
        final String _sql = "SELECT * FROM VodStream ORDER BY added DESC LIMIT ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // In SQLite, LIMIT 0 returns no rows and a negative LIMIT means no upper bound. Example:
        // limit 20 returns at most 20 streams, and limit -1 returns them all in added order.
        _statement.bindLong(_argIndex, limit);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfNum = CursorUtil.getColumnIndexOrThrow(_cursor, "num");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfStreamType = CursorUtil.getColumnIndexOrThrow(_cursor, "streamType");
            final int _cursorIndexOfStreamId = CursorUtil.getColumnIndexOrThrow(_cursor, "streamId");
            final int _cursorIndexOfStreamIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "streamIcon");
            final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
            final int _cursorIndexOfRating5Based = CursorUtil.getColumnIndexOrThrow(_cursor, "rating5Based");
            final int _cursorIndexOfAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "added");
            final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
            final int _cursorIndexOfContainerExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "containerExtension");
            final int _cursorIndexOfCustomSid = CursorUtil.getColumnIndexOrThrow(_cursor, "customSid");
            final int _cursorIndexOfDirectSource = CursorUtil.getColumnIndexOrThrow(_cursor, "directSource");
            final List<VodStream> _result = new ArrayList<VodStream>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final VodStream _item;
                _item = new VodStream();
                _item.setNum(_cursor.getInt(_cursorIndexOfNum));
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _item.setName(null);
                } else {
                    _item.setName(_cursor.getString(_cursorIndexOfName));
                }
                if (_cursor.isNull(_cursorIndexOfStreamType)) {
                    _item.setStreamType(null);
                } else {
                    _item.setStreamType(_cursor.getString(_cursorIndexOfStreamType));
                }
                _item.setStreamId(_cursor.getInt(_cursorIndexOfStreamId));
                if (_cursor.isNull(_cursorIndexOfStreamIcon)) {
                    _item.setStreamIcon(null);
                } else {
                    _item.setStreamIcon(_cursor.getString(_cursorIndexOfStreamIcon));
                }
                if (_cursor.isNull(_cursorIndexOfRating)) {
                    _item.setRating(null);
                } else {
                    _item.setRating(_cursor.getString(_cursorIndexOfRating));
                }
                _item.setRating5Based(_cursor.getDouble(_cursorIndexOfRating5Based));
                if (_cursor.isNull(_cursorIndexOfAdded)) {
                    _item.setAdded(null);
                } else {
                    _item.setAdded(_cursor.getString(_cursorIndexOfAdded));
                }
                if (_cursor.isNull(_cursorIndexOfCategoryId)) {
                    _item.setCategoryId(null);
                } else {
                    _item.setCategoryId(_cursor.getString(_cursorIndexOfCategoryId));
                }
                if (_cursor.isNull(_cursorIndexOfContainerExtension)) {
                    _item.setContainerExtension(null);
                } else {
                    _item.setContainerExtension(_cursor.getString(_cursorIndexOfContainerExtension));
                }
                if (_cursor.isNull(_cursorIndexOfCustomSid)) {
                    _item.setCustomSid(null);
                } else {
                    _item.setCustomSid(_cursor.getString(_cursorIndexOfCustomSid));
                }
                if (_cursor.isNull(_cursorIndexOfDirectSource)) {
                    _item.setDirectSource(null);
                } else {
                    _item.setDirectSource(_cursor.getString(_cursorIndexOfDirectSource));
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<VodStream> getKidsMovies(final int limit) {
        // The INNER JOIN keeps only streams whose categoryId matches a Category row, so a stream
        // with no matching category is never returned. A row passes when the lower-cased category
        // name contains any one of the listed terms. Example: a category named "Filmes Kids"
        // becomes "filmes kids" and matches '%kids%'. If two Category rows share a categoryId and
        // both match, the stream appears once per matching row.
        final String _sql = "SELECT v.* FROM VodStream v INNER JOIN Category c ON v.categoryId = c.categoryId WHERE LOWER(c.categoryName) LIKE '%desenho%' OR LOWER(c.categoryName) LIKE '%anime%' OR LOWER(c.categoryName) LIKE '%animé%' OR LOWER(c.categoryName) LIKE '%animacao%' OR LOWER(c.categoryName) LIKE '%animação%' OR LOWER(c.categoryName) LIKE '%criança%' OR LOWER(c.categoryName) LIKE '%crianca%' OR LOWER(c.categoryName) LIKE '%infantil%' OR LOWER(c.categoryName) LIKE '%infantis%' OR LOWER(c.categoryName) LIKE '%kids%' ORDER BY v.added DESC LIMIT ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // Only the LIMIT is a bound parameter. The category terms are fixed inside the SQL text.
        _statement.bindLong(_argIndex, limit);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // The SELECT v.* projection yields only VodStream columns, so the same twelve column
            // names resolve here as in getAll.
            final int _cursorIndexOfNum = CursorUtil.getColumnIndexOrThrow(_cursor, "num");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfStreamType = CursorUtil.getColumnIndexOrThrow(_cursor, "streamType");
            final int _cursorIndexOfStreamId = CursorUtil.getColumnIndexOrThrow(_cursor, "streamId");
            final int _cursorIndexOfStreamIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "streamIcon");
            final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
            final int _cursorIndexOfRating5Based = CursorUtil.getColumnIndexOrThrow(_cursor, "rating5Based");
            final int _cursorIndexOfAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "added");
            final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
            final int _cursorIndexOfContainerExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "containerExtension");
            final int _cursorIndexOfCustomSid = CursorUtil.getColumnIndexOrThrow(_cursor, "customSid");
            final int _cursorIndexOfDirectSource = CursorUtil.getColumnIndexOrThrow(_cursor, "directSource");
            final List<VodStream> _result = new ArrayList<VodStream>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final VodStream _item;
                _item = new VodStream();
                _item.setNum(_cursor.getInt(_cursorIndexOfNum));
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _item.setName(null);
                } else {
                    _item.setName(_cursor.getString(_cursorIndexOfName));
                }
                if (_cursor.isNull(_cursorIndexOfStreamType)) {
                    _item.setStreamType(null);
                } else {
                    _item.setStreamType(_cursor.getString(_cursorIndexOfStreamType));
                }
                _item.setStreamId(_cursor.getInt(_cursorIndexOfStreamId));
                if (_cursor.isNull(_cursorIndexOfStreamIcon)) {
                    _item.setStreamIcon(null);
                } else {
                    _item.setStreamIcon(_cursor.getString(_cursorIndexOfStreamIcon));
                }
                if (_cursor.isNull(_cursorIndexOfRating)) {
                    _item.setRating(null);
                } else {
                    _item.setRating(_cursor.getString(_cursorIndexOfRating));
                }
                _item.setRating5Based(_cursor.getDouble(_cursorIndexOfRating5Based));
                if (_cursor.isNull(_cursorIndexOfAdded)) {
                    _item.setAdded(null);
                } else {
                    _item.setAdded(_cursor.getString(_cursorIndexOfAdded));
                }
                if (_cursor.isNull(_cursorIndexOfCategoryId)) {
                    _item.setCategoryId(null);
                } else {
                    _item.setCategoryId(_cursor.getString(_cursorIndexOfCategoryId));
                }
                if (_cursor.isNull(_cursorIndexOfContainerExtension)) {
                    _item.setContainerExtension(null);
                } else {
                    _item.setContainerExtension(_cursor.getString(_cursorIndexOfContainerExtension));
                }
                if (_cursor.isNull(_cursorIndexOfCustomSid)) {
                    _item.setCustomSid(null);
                } else {
                    _item.setCustomSid(_cursor.getString(_cursorIndexOfCustomSid));
                }
                if (_cursor.isNull(_cursorIndexOfDirectSource)) {
                    _item.setDirectSource(null);
                } else {
                    _item.setDirectSource(_cursor.getString(_cursorIndexOfDirectSource));
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Looks up one stream by its id and returns null when no row matches. The LIMIT 1 stops the
    // scan after the first hit.
    @Override
    public VodStream getByStreamId(final int streamId) {
        final String _sql = "SELECT * FROM VodStream WHERE streamId = ? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The int id is bound as a long. This widening loses nothing, since every int fits in a
        // long.
        _statement.bindLong(_argIndex, streamId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfNum = CursorUtil.getColumnIndexOrThrow(_cursor, "num");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfStreamType = CursorUtil.getColumnIndexOrThrow(_cursor, "streamType");
            final int _cursorIndexOfStreamId = CursorUtil.getColumnIndexOrThrow(_cursor, "streamId");
            final int _cursorIndexOfStreamIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "streamIcon");
            final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
            final int _cursorIndexOfRating5Based = CursorUtil.getColumnIndexOrThrow(_cursor, "rating5Based");
            final int _cursorIndexOfAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "added");
            final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
            final int _cursorIndexOfContainerExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "containerExtension");
            final int _cursorIndexOfCustomSid = CursorUtil.getColumnIndexOrThrow(_cursor, "customSid");
            final int _cursorIndexOfDirectSource = CursorUtil.getColumnIndexOrThrow(_cursor, "directSource");
            final VodStream _result;
            // moveToFirst returns false on an empty cursor, which selects the null branch below.
            // If several rows share the id, the one returned is whichever SQLite yields first.
            if (_cursor.moveToFirst()) {
                _result = new VodStream();
                _result.setNum(_cursor.getInt(_cursorIndexOfNum));
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _result.setName(null);
                } else {
                    _result.setName(_cursor.getString(_cursorIndexOfName));
                }
                if (_cursor.isNull(_cursorIndexOfStreamType)) {
                    _result.setStreamType(null);
                } else {
                    _result.setStreamType(_cursor.getString(_cursorIndexOfStreamType));
                }
                _result.setStreamId(_cursor.getInt(_cursorIndexOfStreamId));
                if (_cursor.isNull(_cursorIndexOfStreamIcon)) {
                    _result.setStreamIcon(null);
                } else {
                    _result.setStreamIcon(_cursor.getString(_cursorIndexOfStreamIcon));
                }
                if (_cursor.isNull(_cursorIndexOfRating)) {
                    _result.setRating(null);
                } else {
                    _result.setRating(_cursor.getString(_cursorIndexOfRating));
                }
                _result.setRating5Based(_cursor.getDouble(_cursorIndexOfRating5Based));
                if (_cursor.isNull(_cursorIndexOfAdded)) {
                    _result.setAdded(null);
                } else {
                    _result.setAdded(_cursor.getString(_cursorIndexOfAdded));
                }
                if (_cursor.isNull(_cursorIndexOfCategoryId)) {
                    _result.setCategoryId(null);
                } else {
                    _result.setCategoryId(_cursor.getString(_cursorIndexOfCategoryId));
                }
                if (_cursor.isNull(_cursorIndexOfContainerExtension)) {
                    _result.setContainerExtension(null);
                } else {
                    _result.setContainerExtension(_cursor.getString(_cursorIndexOfContainerExtension));
                }
                if (_cursor.isNull(_cursorIndexOfCustomSid)) {
                    _result.setCustomSid(null);
                } else {
                    _result.setCustomSid(_cursor.getString(_cursorIndexOfCustomSid));
                }
                if (_cursor.isNull(_cursorIndexOfDirectSource)) {
                    _result.setDirectSource(null);
                } else {
                    _result.setDirectSource(_cursor.getString(_cursorIndexOfDirectSource));
                }
            } else {
                // A missing id produces null, not an exception, so callers must check for it.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Fetches every stream whose id appears in the given list. The SQL is built per call because
    // the number of placeholders depends on the list size, so this query is not cached.
    @Override
    public List<VodStream> getByStreamIds(final List<Integer> streamIds) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // Example: for ids [5, 9, 12] the text becomes "SELECT * FROM VodStream WHERE streamId IN
        // (?,?,?)", and the ids are bound to slots 1, 2 and 3.
        _stringBuilder.append("SELECT * FROM VodStream WHERE streamId IN (");
        // Calling size() means a null list throws before any SQL is built. An empty list yields
        // "IN ()", which SQLite accepts and which matches no rows.
        final int _inputSize = streamIds.size();
        // One placeholder is added per element. A longer list therefore uses more host parameters,
        // and SQLite caps how many a single statement may have.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The argument count is the zero fixed arguments plus one per id. It must equal the number
        // of placeholders appended above.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (Integer _item : streamIds) {
            // A null element is bound as SQL NULL. NULL never equals a stored id under IN, so that
            // slot matches nothing.
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindLong(_argIndex, _item);
            }
            // The index advances for every element, null or not, so later ids stay aligned with
            // their placeholders.
            _argIndex++;
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfNum = CursorUtil.getColumnIndexOrThrow(_cursor, "num");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfStreamType = CursorUtil.getColumnIndexOrThrow(_cursor, "streamType");
            final int _cursorIndexOfStreamId = CursorUtil.getColumnIndexOrThrow(_cursor, "streamId");
            final int _cursorIndexOfStreamIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "streamIcon");
            final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
            final int _cursorIndexOfRating5Based = CursorUtil.getColumnIndexOrThrow(_cursor, "rating5Based");
            final int _cursorIndexOfAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "added");
            final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
            final int _cursorIndexOfContainerExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "containerExtension");
            final int _cursorIndexOfCustomSid = CursorUtil.getColumnIndexOrThrow(_cursor, "customSid");
            final int _cursorIndexOfDirectSource = CursorUtil.getColumnIndexOrThrow(_cursor, "directSource");
            // Result order is not tied to the order of the input list. An id repeated in the input
            // still matches its row only once.
            final List<VodStream> _result = new ArrayList<VodStream>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // The name _item_1 avoids a clash with _item, the loop variable of the binding
                // loop above.
                final VodStream _item_1;
                _item_1 = new VodStream();
                _item_1.setNum(_cursor.getInt(_cursorIndexOfNum));
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _item_1.setName(null);
                } else {
                    _item_1.setName(_cursor.getString(_cursorIndexOfName));
                }
                if (_cursor.isNull(_cursorIndexOfStreamType)) {
                    _item_1.setStreamType(null);
                } else {
                    _item_1.setStreamType(_cursor.getString(_cursorIndexOfStreamType));
                }
                _item_1.setStreamId(_cursor.getInt(_cursorIndexOfStreamId));
                if (_cursor.isNull(_cursorIndexOfStreamIcon)) {
                    _item_1.setStreamIcon(null);
                } else {
                    _item_1.setStreamIcon(_cursor.getString(_cursorIndexOfStreamIcon));
                }
                if (_cursor.isNull(_cursorIndexOfRating)) {
                    _item_1.setRating(null);
                } else {
                    _item_1.setRating(_cursor.getString(_cursorIndexOfRating));
                }
                _item_1.setRating5Based(_cursor.getDouble(_cursorIndexOfRating5Based));
                if (_cursor.isNull(_cursorIndexOfAdded)) {
                    _item_1.setAdded(null);
                } else {
                    _item_1.setAdded(_cursor.getString(_cursorIndexOfAdded));
                }
                if (_cursor.isNull(_cursorIndexOfCategoryId)) {
                    _item_1.setCategoryId(null);
                } else {
                    _item_1.setCategoryId(_cursor.getString(_cursorIndexOfCategoryId));
                }
                if (_cursor.isNull(_cursorIndexOfContainerExtension)) {
                    _item_1.setContainerExtension(null);
                } else {
                    _item_1.setContainerExtension(_cursor.getString(_cursorIndexOfContainerExtension));
                }
                if (_cursor.isNull(_cursorIndexOfCustomSid)) {
                    _item_1.setCustomSid(null);
                } else {
                    _item_1.setCustomSid(_cursor.getString(_cursorIndexOfCustomSid));
                }
                if (_cursor.isNull(_cursorIndexOfDirectSource)) {
                    _item_1.setDirectSource(null);
                } else {
                    _item_1.setDirectSource(_cursor.getString(_cursorIndexOfDirectSource));
                }
                _result.add(_item_1);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Returns a random sample of up to limit streams, skipping offset rows of the shuffled order.
    // Because RANDOM() reshuffles on every call, offset paging across calls draws independently.
    // Example: limit 10 with offset 0, then limit 10 with offset 10, can return overlapping rows
    // or leave some out.
    @Override
    public List<VodStream> getRandomVods(final int limit, final int offset) {
        final String _sql = "SELECT * FROM VodStream ORDER BY RANDOM() LIMIT ? OFFSET ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, limit);
        // The same index variable is reused and set to 2, matching the OFFSET placeholder. This
        // follows the LIMIT value bound to slot 1.
        _argIndex = 2;
        _statement.bindLong(_argIndex, offset);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfNum = CursorUtil.getColumnIndexOrThrow(_cursor, "num");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfStreamType = CursorUtil.getColumnIndexOrThrow(_cursor, "streamType");
            final int _cursorIndexOfStreamId = CursorUtil.getColumnIndexOrThrow(_cursor, "streamId");
            final int _cursorIndexOfStreamIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "streamIcon");
            final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
            final int _cursorIndexOfRating5Based = CursorUtil.getColumnIndexOrThrow(_cursor, "rating5Based");
            final int _cursorIndexOfAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "added");
            final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
            final int _cursorIndexOfContainerExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "containerExtension");
            final int _cursorIndexOfCustomSid = CursorUtil.getColumnIndexOrThrow(_cursor, "customSid");
            final int _cursorIndexOfDirectSource = CursorUtil.getColumnIndexOrThrow(_cursor, "directSource");
            final List<VodStream> _result = new ArrayList<VodStream>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final VodStream _item;
                _item = new VodStream();
                _item.setNum(_cursor.getInt(_cursorIndexOfNum));
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _item.setName(null);
                } else {
                    _item.setName(_cursor.getString(_cursorIndexOfName));
                }
                if (_cursor.isNull(_cursorIndexOfStreamType)) {
                    _item.setStreamType(null);
                } else {
                    _item.setStreamType(_cursor.getString(_cursorIndexOfStreamType));
                }
                _item.setStreamId(_cursor.getInt(_cursorIndexOfStreamId));
                if (_cursor.isNull(_cursorIndexOfStreamIcon)) {
                    _item.setStreamIcon(null);
                } else {
                    _item.setStreamIcon(_cursor.getString(_cursorIndexOfStreamIcon));
                }
                if (_cursor.isNull(_cursorIndexOfRating)) {
                    _item.setRating(null);
                } else {
                    _item.setRating(_cursor.getString(_cursorIndexOfRating));
                }
                _item.setRating5Based(_cursor.getDouble(_cursorIndexOfRating5Based));
                if (_cursor.isNull(_cursorIndexOfAdded)) {
                    _item.setAdded(null);
                } else {
                    _item.setAdded(_cursor.getString(_cursorIndexOfAdded));
                }
                if (_cursor.isNull(_cursorIndexOfCategoryId)) {
                    _item.setCategoryId(null);
                } else {
                    _item.setCategoryId(_cursor.getString(_cursorIndexOfCategoryId));
                }
                if (_cursor.isNull(_cursorIndexOfContainerExtension)) {
                    _item.setContainerExtension(null);
                } else {
                    _item.setContainerExtension(_cursor.getString(_cursorIndexOfContainerExtension));
                }
                if (_cursor.isNull(_cursorIndexOfCustomSid)) {
                    _item.setCustomSid(null);
                } else {
                    _item.setCustomSid(_cursor.getString(_cursorIndexOfCustomSid));
                }
                if (_cursor.isNull(_cursorIndexOfDirectSource)) {
                    _item.setDirectSource(null);
                } else {
                    _item.setDirectSource(_cursor.getString(_cursorIndexOfDirectSource));
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Counts all rows in VodStream with a single aggregate query.
    @Override
    public int getVodCount() {
        final String _sql = "SELECT COUNT(*) FROM VodStream";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _result;
            // COUNT(*) yields exactly one row even on an empty table, so the 0 fallback below only
            // runs if the cursor somehow returns no row.
            if (_cursor.moveToFirst()) {
                // Column 0 is the only column the aggregate returns. getInt reads the count as an
                // int.
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Matches names case-insensitively with LIKE, and sorts the results by name ascending.
    @Override
    public List<VodStream> searchByName(final String searchTerm) {
        // The caller supplies any wildcards. Example: a term of "mat" matches only names equal to
        // "mat" in any case, while "%mat%" matches "Matrix" and "The Matrix". Rows with a NULL
        // name never match.
        final String _sql = "SELECT * FROM VodStream WHERE LOWER(name) LIKE LOWER(?) ORDER BY name ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null term is bound as SQL NULL. LIKE NULL evaluates to NULL, so the query returns an
        // empty list instead of throwing.
        if (searchTerm == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, searchTerm);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfNum = CursorUtil.getColumnIndexOrThrow(_cursor, "num");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfStreamType = CursorUtil.getColumnIndexOrThrow(_cursor, "streamType");
            final int _cursorIndexOfStreamId = CursorUtil.getColumnIndexOrThrow(_cursor, "streamId");
            final int _cursorIndexOfStreamIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "streamIcon");
            final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
            final int _cursorIndexOfRating5Based = CursorUtil.getColumnIndexOrThrow(_cursor, "rating5Based");
            final int _cursorIndexOfAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "added");
            final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
            final int _cursorIndexOfContainerExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "containerExtension");
            final int _cursorIndexOfCustomSid = CursorUtil.getColumnIndexOrThrow(_cursor, "customSid");
            final int _cursorIndexOfDirectSource = CursorUtil.getColumnIndexOrThrow(_cursor, "directSource");
            final List<VodStream> _result = new ArrayList<VodStream>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final VodStream _item;
                _item = new VodStream();
                _item.setNum(_cursor.getInt(_cursorIndexOfNum));
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _item.setName(null);
                } else {
                    _item.setName(_cursor.getString(_cursorIndexOfName));
                }
                if (_cursor.isNull(_cursorIndexOfStreamType)) {
                    _item.setStreamType(null);
                } else {
                    _item.setStreamType(_cursor.getString(_cursorIndexOfStreamType));
                }
                _item.setStreamId(_cursor.getInt(_cursorIndexOfStreamId));
                if (_cursor.isNull(_cursorIndexOfStreamIcon)) {
                    _item.setStreamIcon(null);
                } else {
                    _item.setStreamIcon(_cursor.getString(_cursorIndexOfStreamIcon));
                }
                if (_cursor.isNull(_cursorIndexOfRating)) {
                    _item.setRating(null);
                } else {
                    _item.setRating(_cursor.getString(_cursorIndexOfRating));
                }
                _item.setRating5Based(_cursor.getDouble(_cursorIndexOfRating5Based));
                if (_cursor.isNull(_cursorIndexOfAdded)) {
                    _item.setAdded(null);
                } else {
                    _item.setAdded(_cursor.getString(_cursorIndexOfAdded));
                }
                if (_cursor.isNull(_cursorIndexOfCategoryId)) {
                    _item.setCategoryId(null);
                } else {
                    _item.setCategoryId(_cursor.getString(_cursorIndexOfCategoryId));
                }
                if (_cursor.isNull(_cursorIndexOfContainerExtension)) {
                    _item.setContainerExtension(null);
                } else {
                    _item.setContainerExtension(_cursor.getString(_cursorIndexOfContainerExtension));
                }
                if (_cursor.isNull(_cursorIndexOfCustomSid)) {
                    _item.setCustomSid(null);
                } else {
                    _item.setCustomSid(_cursor.getString(_cursorIndexOfCustomSid));
                }
                if (_cursor.isNull(_cursorIndexOfDirectSource)) {
                    _item.setDirectSource(null);
                } else {
                    _item.setDirectSource(_cursor.getString(_cursorIndexOfDirectSource));
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Returns every stream except those whose category name contains one of the listed terms,
    // newest added first.
    @Override
    public List<VodStream> getAllNonAdult() {
        // The LEFT JOIN keeps streams that have no matching Category row, and the "categoryName IS
        // NULL" branch lets them through, along with categories whose name is NULL. Otherwise the
        // lower-cased name must contain none of the terms. Example: "Adult Movies" lowers to
        // "adult movies", hits '%adult%' and is dropped, while "Comédia" is kept. As with the kids
        // join, a categoryId shared by several passing Category rows repeats the stream.
        final String _sql = "SELECT v.* FROM VodStream v LEFT JOIN Category c ON v.categoryId = c.categoryId WHERE (c.categoryName IS NULL OR (LOWER(c.categoryName) NOT LIKE '%adulto%' AND LOWER(c.categoryName) NOT LIKE '%adult%' AND LOWER(c.categoryName) NOT LIKE '%xxx%' AND LOWER(c.categoryName) NOT LIKE '%+18%' AND LOWER(c.categoryName) NOT LIKE '%porno%' AND LOWER(c.categoryName) NOT LIKE '%porn%' AND LOWER(c.categoryName) NOT LIKE '%sexy%' AND LOWER(c.categoryName) NOT LIKE '%playboy%' AND LOWER(c.categoryName) NOT LIKE '%gay%' AND LOWER(c.categoryName) NOT LIKE '%lésbica%' AND LOWER(c.categoryName) NOT LIKE '%lesbica%' AND LOWER(c.categoryName) NOT LIKE '%lesbian%' AND LOWER(c.categoryName) NOT LIKE '%transsexual%' AND LOWER(c.categoryName) NOT LIKE '%sexual%' AND LOWER(c.categoryName) NOT LIKE '%sex%' AND LOWER(c.categoryName) NOT LIKE '%brasileirinhas%' AND LOWER(c.categoryName) NOT LIKE '%mofos%' AND LOWER(c.categoryName) NOT LIKE '%hustler%' AND LOWER(c.categoryName) NOT LIKE '%brazzers%' AND LOWER(c.categoryName) NOT LIKE '%sex prive%' AND LOWER(c.categoryName) NOT LIKE '%venus%' AND LOWER(c.categoryName) NOT LIKE '%sexy hot%' AND LOWER(c.categoryName) NOT LIKE '%sextreme%' AND LOWER(c.categoryName) NOT LIKE '%sexprive%' AND LOWER(c.categoryName) NOT LIKE '%anal%' AND LOWER(c.categoryName) NOT LIKE '%buceta%' AND LOWER(c.categoryName) NOT LIKE '%erotic%')) ORDER BY v.added DESC";
        // There is no LIMIT in this variant, so the full filtered set is loaded into memory in one
        // list.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfNum = CursorUtil.getColumnIndexOrThrow(_cursor, "num");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfStreamType = CursorUtil.getColumnIndexOrThrow(_cursor, "streamType");
            final int _cursorIndexOfStreamId = CursorUtil.getColumnIndexOrThrow(_cursor, "streamId");
            final int _cursorIndexOfStreamIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "streamIcon");
            final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
            final int _cursorIndexOfRating5Based = CursorUtil.getColumnIndexOrThrow(_cursor, "rating5Based");
            final int _cursorIndexOfAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "added");
            final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
            final int _cursorIndexOfContainerExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "containerExtension");
            final int _cursorIndexOfCustomSid = CursorUtil.getColumnIndexOrThrow(_cursor, "customSid");
            final int _cursorIndexOfDirectSource = CursorUtil.getColumnIndexOrThrow(_cursor, "directSource");
            final List<VodStream> _result = new ArrayList<VodStream>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final VodStream _item;
                _item = new VodStream();
                _item.setNum(_cursor.getInt(_cursorIndexOfNum));
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _item.setName(null);
                } else {
                    _item.setName(_cursor.getString(_cursorIndexOfName));
                }
                if (_cursor.isNull(_cursorIndexOfStreamType)) {
                    _item.setStreamType(null);
                } else {
                    _item.setStreamType(_cursor.getString(_cursorIndexOfStreamType));
                }
                _item.setStreamId(_cursor.getInt(_cursorIndexOfStreamId));
                if (_cursor.isNull(_cursorIndexOfStreamIcon)) {
                    _item.setStreamIcon(null);
                } else {
                    _item.setStreamIcon(_cursor.getString(_cursorIndexOfStreamIcon));
                }
                if (_cursor.isNull(_cursorIndexOfRating)) {
                    _item.setRating(null);
                } else {
                    _item.setRating(_cursor.getString(_cursorIndexOfRating));
                }
                _item.setRating5Based(_cursor.getDouble(_cursorIndexOfRating5Based));
                if (_cursor.isNull(_cursorIndexOfAdded)) {
                    _item.setAdded(null);
                } else {
                    _item.setAdded(_cursor.getString(_cursorIndexOfAdded));
                }
                if (_cursor.isNull(_cursorIndexOfCategoryId)) {
                    _item.setCategoryId(null);
                } else {
                    _item.setCategoryId(_cursor.getString(_cursorIndexOfCategoryId));
                }
                if (_cursor.isNull(_cursorIndexOfContainerExtension)) {
                    _item.setContainerExtension(null);
                } else {
                    _item.setContainerExtension(_cursor.getString(_cursorIndexOfContainerExtension));
                }
                if (_cursor.isNull(_cursorIndexOfCustomSid)) {
                    _item.setCustomSid(null);
                } else {
                    _item.setCustomSid(_cursor.getString(_cursorIndexOfCustomSid));
                }
                if (_cursor.isNull(_cursorIndexOfDirectSource)) {
                    _item.setDirectSource(null);
                } else {
                    _item.setDirectSource(_cursor.getString(_cursorIndexOfDirectSource));
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // This uses the same category exclusion as getAllNonAdult, followed by the recent-first order
    // and the row cap of getRecentMovies.
    @Override
    public List<VodStream> getRecentMoviesNonAdult(final int limit) {
        final String _sql = "SELECT v.* FROM VodStream v LEFT JOIN Category c ON v.categoryId = c.categoryId WHERE (c.categoryName IS NULL OR (LOWER(c.categoryName) NOT LIKE '%adulto%' AND LOWER(c.categoryName) NOT LIKE '%adult%' AND LOWER(c.categoryName) NOT LIKE '%xxx%' AND LOWER(c.categoryName) NOT LIKE '%+18%' AND LOWER(c.categoryName) NOT LIKE '%porno%' AND LOWER(c.categoryName) NOT LIKE '%porn%' AND LOWER(c.categoryName) NOT LIKE '%sexy%' AND LOWER(c.categoryName) NOT LIKE '%playboy%' AND LOWER(c.categoryName) NOT LIKE '%gay%' AND LOWER(c.categoryName) NOT LIKE '%lésbica%' AND LOWER(c.categoryName) NOT LIKE '%lesbica%' AND LOWER(c.categoryName) NOT LIKE '%lesbian%' AND LOWER(c.categoryName) NOT LIKE '%transsexual%' AND LOWER(c.categoryName) NOT LIKE '%sexual%' AND LOWER(c.categoryName) NOT LIKE '%sex%' AND LOWER(c.categoryName) NOT LIKE '%brasileirinhas%' AND LOWER(c.categoryName) NOT LIKE '%mofos%' AND LOWER(c.categoryName) NOT LIKE '%hustler%' AND LOWER(c.categoryName) NOT LIKE '%brazzers%' AND LOWER(c.categoryName) NOT LIKE '%sex prive%' AND LOWER(c.categoryName) NOT LIKE '%venus%' AND LOWER(c.categoryName) NOT LIKE '%sexy hot%' AND LOWER(c.categoryName) NOT LIKE '%sextreme%' AND LOWER(c.categoryName) NOT LIKE '%sexprive%' AND LOWER(c.categoryName) NOT LIKE '%anal%' AND LOWER(c.categoryName) NOT LIKE '%buceta%' AND LOWER(c.categoryName) NOT LIKE '%erotic%')) ORDER BY v.added DESC LIMIT ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // limit is the only bound value. Negative and zero values follow the same LIMIT rules as
        // in getRecentMovies.
        _statement.bindLong(_argIndex, limit);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfNum = CursorUtil.getColumnIndexOrThrow(_cursor, "num");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfStreamType = CursorUtil.getColumnIndexOrThrow(_cursor, "streamType");
            final int _cursorIndexOfStreamId = CursorUtil.getColumnIndexOrThrow(_cursor, "streamId");
            final int _cursorIndexOfStreamIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "streamIcon");
            final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
            final int _cursorIndexOfRating5Based = CursorUtil.getColumnIndexOrThrow(_cursor, "rating5Based");
            final int _cursorIndexOfAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "added");
            final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
            final int _cursorIndexOfContainerExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "containerExtension");
            final int _cursorIndexOfCustomSid = CursorUtil.getColumnIndexOrThrow(_cursor, "customSid");
            final int _cursorIndexOfDirectSource = CursorUtil.getColumnIndexOrThrow(_cursor, "directSource");
            final List<VodStream> _result = new ArrayList<VodStream>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final VodStream _item;
                _item = new VodStream();
                _item.setNum(_cursor.getInt(_cursorIndexOfNum));
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _item.setName(null);
                } else {
                    _item.setName(_cursor.getString(_cursorIndexOfName));
                }
                if (_cursor.isNull(_cursorIndexOfStreamType)) {
                    _item.setStreamType(null);
                } else {
                    _item.setStreamType(_cursor.getString(_cursorIndexOfStreamType));
                }
                _item.setStreamId(_cursor.getInt(_cursorIndexOfStreamId));
                if (_cursor.isNull(_cursorIndexOfStreamIcon)) {
                    _item.setStreamIcon(null);
                } else {
                    _item.setStreamIcon(_cursor.getString(_cursorIndexOfStreamIcon));
                }
                if (_cursor.isNull(_cursorIndexOfRating)) {
                    _item.setRating(null);
                } else {
                    _item.setRating(_cursor.getString(_cursorIndexOfRating));
                }
                _item.setRating5Based(_cursor.getDouble(_cursorIndexOfRating5Based));
                if (_cursor.isNull(_cursorIndexOfAdded)) {
                    _item.setAdded(null);
                } else {
                    _item.setAdded(_cursor.getString(_cursorIndexOfAdded));
                }
                if (_cursor.isNull(_cursorIndexOfCategoryId)) {
                    _item.setCategoryId(null);
                } else {
                    _item.setCategoryId(_cursor.getString(_cursorIndexOfCategoryId));
                }
                if (_cursor.isNull(_cursorIndexOfContainerExtension)) {
                    _item.setContainerExtension(null);
                } else {
                    _item.setContainerExtension(_cursor.getString(_cursorIndexOfContainerExtension));
                }
                if (_cursor.isNull(_cursorIndexOfCustomSid)) {
                    _item.setCustomSid(null);
                } else {
                    _item.setCustomSid(_cursor.getString(_cursorIndexOfCustomSid));
                }
                if (_cursor.isNull(_cursorIndexOfDirectSource)) {
                    _item.setDirectSource(null);
                } else {
                    _item.setDirectSource(_cursor.getString(_cursorIndexOfDirectSource));
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // This uses the same category exclusion as getAllNonAdult, combined with the per-call random
    // shuffle and offset of getRandomVods.
    @Override
    public List<VodStream> getRandomVodsNonAdult(final int limit, final int offset) {
        final String _sql = "SELECT v.* FROM VodStream v LEFT JOIN Category c ON v.categoryId = c.categoryId WHERE (c.categoryName IS NULL OR (LOWER(c.categoryName) NOT LIKE '%adulto%' AND LOWER(c.categoryName) NOT LIKE '%adult%' AND LOWER(c.categoryName) NOT LIKE '%xxx%' AND LOWER(c.categoryName) NOT LIKE '%+18%' AND LOWER(c.categoryName) NOT LIKE '%porno%' AND LOWER(c.categoryName) NOT LIKE '%porn%' AND LOWER(c.categoryName) NOT LIKE '%sexy%' AND LOWER(c.categoryName) NOT LIKE '%playboy%' AND LOWER(c.categoryName) NOT LIKE '%gay%' AND LOWER(c.categoryName) NOT LIKE '%lésbica%' AND LOWER(c.categoryName) NOT LIKE '%lesbica%' AND LOWER(c.categoryName) NOT LIKE '%lesbian%' AND LOWER(c.categoryName) NOT LIKE '%transsexual%' AND LOWER(c.categoryName) NOT LIKE '%sexual%' AND LOWER(c.categoryName) NOT LIKE '%sex%' AND LOWER(c.categoryName) NOT LIKE '%brasileirinhas%' AND LOWER(c.categoryName) NOT LIKE '%mofos%' AND LOWER(c.categoryName) NOT LIKE '%hustler%' AND LOWER(c.categoryName) NOT LIKE '%brazzers%' AND LOWER(c.categoryName) NOT LIKE '%sex prive%' AND LOWER(c.categoryName) NOT LIKE '%venus%' AND LOWER(c.categoryName) NOT LIKE '%sexy hot%' AND LOWER(c.categoryName) NOT LIKE '%sextreme%' AND LOWER(c.categoryName) NOT LIKE '%sexprive%' AND LOWER(c.categoryName) NOT LIKE '%anal%' AND LOWER(c.categoryName) NOT LIKE '%buceta%' AND LOWER(c.categoryName) NOT LIKE '%erotic%')) ORDER BY RANDOM() LIMIT ? OFFSET ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // LIMIT fills slot 1 and OFFSET fills slot 2, in the order the placeholders appear in the
        // SQL text.
        _statement.bindLong(_argIndex, limit);
        _argIndex = 2;
        _statement.bindLong(_argIndex, offset);
        __db.assertNotSuspendingTransaction();
        // The filter, shuffle, offset and limit all run inside SQLite. Only the selected rows
        // reach the cursor and the mapping loop.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfNum = CursorUtil.getColumnIndexOrThrow(_cursor, "num");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfStreamType = CursorUtil.getColumnIndexOrThrow(_cursor, "streamType");
            final int _cursorIndexOfStreamId = CursorUtil.getColumnIndexOrThrow(_cursor, "streamId");
            final int _cursorIndexOfStreamIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "streamIcon");
            final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
            final int _cursorIndexOfRating5Based = CursorUtil.getColumnIndexOrThrow(_cursor, "rating5Based");
            final int _cursorIndexOfAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "added");
            final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
            final int _cursorIndexOfContainerExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "containerExtension");
            final int _cursorIndexOfCustomSid = CursorUtil.getColumnIndexOrThrow(_cursor, "customSid");
            final int _cursorIndexOfDirectSource = CursorUtil.getColumnIndexOrThrow(_cursor, "directSource");
            final List<VodStream> _result = new ArrayList<VodStream>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final VodStream _item;
                _item = new VodStream();
                _item.setNum(_cursor.getInt(_cursorIndexOfNum));
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _item.setName(null);
                } else {
                    _item.setName(_cursor.getString(_cursorIndexOfName));
                }
                if (_cursor.isNull(_cursorIndexOfStreamType)) {
                    _item.setStreamType(null);
                } else {
                    _item.setStreamType(_cursor.getString(_cursorIndexOfStreamType));
                }
                _item.setStreamId(_cursor.getInt(_cursorIndexOfStreamId));
                if (_cursor.isNull(_cursorIndexOfStreamIcon)) {
                    _item.setStreamIcon(null);
                } else {
                    _item.setStreamIcon(_cursor.getString(_cursorIndexOfStreamIcon));
                }
                if (_cursor.isNull(_cursorIndexOfRating)) {
                    _item.setRating(null);
                } else {
                    _item.setRating(_cursor.getString(_cursorIndexOfRating));
                }
                _item.setRating5Based(_cursor.getDouble(_cursorIndexOfRating5Based));
                if (_cursor.isNull(_cursorIndexOfAdded)) {
                    _item.setAdded(null);
                } else {
                    _item.setAdded(_cursor.getString(_cursorIndexOfAdded));
                }
                if (_cursor.isNull(_cursorIndexOfCategoryId)) {
                    _item.setCategoryId(null);
                } else {
                    _item.setCategoryId(_cursor.getString(_cursorIndexOfCategoryId));
                }
                if (_cursor.isNull(_cursorIndexOfContainerExtension)) {
                    _item.setContainerExtension(null);
                } else {
                    _item.setContainerExtension(_cursor.getString(_cursorIndexOfContainerExtension));
                }
                if (_cursor.isNull(_cursorIndexOfCustomSid)) {
                    _item.setCustomSid(null);
                } else {
                    _item.setCustomSid(_cursor.getString(_cursorIndexOfCustomSid));
                }
                if (_cursor.isNull(_cursorIndexOfDirectSource)) {
                    _item.setDirectSource(null);
                } else {
                    _item.setDirectSource(_cursor.getString(_cursorIndexOfDirectSource));
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Returns an empty list because every column is stored through the built-in long, double and
    // string bindings. No custom type conversion is needed for this table.
    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
