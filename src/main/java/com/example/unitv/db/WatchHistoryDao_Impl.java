/*
 * Implements WatchHistoryDao on a Room database. The constructor prepares an insertion adapter and
 * four reusable delete statements. Each write binds its arguments to one of them, runs it inside a
 * begin, mark-successful, end transaction, and returns the statement in finally so later calls can
 * reuse it. The two reads borrow a pooled query, turn cursor rows into WatchHistoryEntry objects
 * or a count, and close the cursor and release the query whether or not mapping succeeds. Both
 * getRecentHistory and deleteOldest order entries by timestamp, not by id.
 */
package com.example.unitv.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.example.unitv.model.WatchHistoryEntry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class WatchHistoryDao_Impl implements WatchHistoryDao {
    /**
     * The database that every statement runs against and whose transactions wrap each write.
     */
    private final RoomDatabase __db;
    private final SharedSQLiteStatement __preparedStmtOfClearAll;
    private final SharedSQLiteStatement __preparedStmtOfDeleteByType;
    private final SharedSQLiteStatement __preparedStmtOfDeleteByTypeAndId;
    private final SharedSQLiteStatement __preparedStmtOfDeleteOldest;
    /**
     * Binds a WatchHistoryEntry to the INSERT built in the constructor. Placeholders 1 to 4 follow
     * the column list id, type, itemId, timestamp.
     */
    private final EntityInsertionAdapter<WatchHistoryEntry> __insertionAdapterOfWatchHistoryEntry;

    public WatchHistoryDao_Impl(RoomDatabase value) {
        this.__db = value;
        this.__insertionAdapterOfWatchHistoryEntry = new EntityInsertionAdapter<WatchHistoryEntry>(value) {
            @Override
            public void bind(SupportSQLiteStatement statement, WatchHistoryEntry entity) {
                // An id of 0 is passed to SQLite as NULL through nullif in the INSERT, while any
                // other id is inserted as given.
                statement.bindLong(1, entity.getId());
                if (entity.getType() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getType());
                }
                statement.bindLong(3, (long) entity.getItemId());
                statement.bindLong(4, entity.getTimestamp());
            }

            @Override
            public String createQuery() {
                // OR ABORT makes an insert that collides with an existing key fail with an
                // exception instead of replacing the row. The surrounding transaction in insert is
                // then never marked successful.
                return "INSERT OR ABORT INTO `WatchHistoryEntry` (`id`,`type`,`itemId`,`timestamp`) VALUES (nullif(?, 0),?,?,?)";
            }
        };
        this.__preparedStmtOfDeleteOldest = new SharedSQLiteStatement(value) {
            @Override
            public String createQuery() {
                // The subquery picks the count rows with the smallest timestamps, so
                // deleteOldest(5) on 12 entries leaves the 7 newest. A count of 0 deletes nothing,
                // and a negative LIMIT in SQLite means no limit, which removes every row.
                return "DELETE FROM WatchHistoryEntry WHERE id IN (SELECT id FROM WatchHistoryEntry ORDER BY timestamp ASC LIMIT ?)";
            }
        };
        this.__preparedStmtOfClearAll = new SharedSQLiteStatement(value) {
            @Override
            public String createQuery() {
                return "DELETE FROM WatchHistoryEntry";
            }
        };
        this.__preparedStmtOfDeleteByTypeAndId = new SharedSQLiteStatement(value) {
            @Override
            public String createQuery() {
                return "DELETE FROM WatchHistoryEntry WHERE type = ? AND itemId = ?";
            }
        };
        this.__preparedStmtOfDeleteByType = new SharedSQLiteStatement(value) {
            @Override
            public String createQuery() {
                return "DELETE FROM WatchHistoryEntry WHERE type = ?";
            }
        };
    }

    @Override
    public void insert(final WatchHistoryEntry entry) {
        // Blocking calls are refused while a suspending transaction is open, which is required
        // before using the database synchronously.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfWatchHistoryEntry.insert(entry);
            // The transaction is marked successful only after the insert returns. If the insert
            // throws, endTransaction in finally rolls it back.
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void deleteOldest(final int count) {
        this.__db.assertNotSuspendingTransaction();
        // The shared statement is borrowed and released in finally, after endTransaction, so later
        // calls can reuse it even when the delete throws.
        SupportSQLiteStatement stmt = this.__preparedStmtOfDeleteOldest.acquire();
        stmt.bindLong(1, (long) count);
        this.__db.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteOldest.release(stmt);
        }
    }

    @Override
    public void clearAll() {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement stmt = this.__preparedStmtOfClearAll.acquire();
        this.__db.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfClearAll.release(stmt);
        }
    }

    @Override
    public void deleteByTypeAndId(final String type, final int itemId) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement stmt = this.__preparedStmtOfDeleteByTypeAndId.acquire();
        // A null type binds SQL NULL, and 'type = NULL' is never true, so nothing is deleted for a
        // null type.
        if (type == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, type);
        }
        stmt.bindLong(2, (long) itemId);
        this.__db.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteByTypeAndId.release(stmt);
        }
    }

    @Override
    public void deleteByType(final String type) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement stmt = this.__preparedStmtOfDeleteByType.acquire();
        if (type == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, type);
        }
        this.__db.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteByType.release(stmt);
        }
    }

    @Override
    public List<WatchHistoryEntry> getRecentHistory(final int limit) {
        // This is a pooled query with one argument slot. It is released in finally once the cursor
        // has been read.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM WatchHistoryEntry ORDER BY timestamp DESC LIMIT ?", 1);
        statement.bindLong(1, (long) limit);
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, statement, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "itemId");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
            // Entries arrive newest first, e.g. timestamps 300, 200, 100 for a limit of 3. The
            // list is sized from the cursor's row count.
            List<WatchHistoryEntry> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                WatchHistoryEntry _item = new WatchHistoryEntry();
                _item.setId(cursor.getLong(columnIndexOrThrow));
                // A NULL type column is kept as null rather than turned into an empty string.
                _item.setType(cursor.isNull(columnIndexOrThrow2) ? null : cursor.getString(columnIndexOrThrow2));
                _item.setItemId(cursor.getInt(columnIndexOrThrow3));
                _item.setTimestamp(cursor.getLong(columnIndexOrThrow4));
                result.add(_item);
            }
            return result;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    @Override
    public int getCount() {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM WatchHistoryEntry", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, statement, false, null);
        try {
            // COUNT(*) always yields one row, so the 0 fallback is reached only if the cursor
            // returns none.
            if (cursor.moveToFirst()) {
                return cursor.getInt(0);
            }
            return 0;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    /**
     * No type converters are needed, because every mapped column is a string or an integer.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
