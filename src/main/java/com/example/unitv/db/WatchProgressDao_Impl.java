/*
 * Implements WatchProgressDao on a Room database, keeping one progress record per stream. The
 * constructor prepares a replace-on-conflict insertion adapter and four reusable statements for
 * delete-one, delete-all, position update and completion update. Each write binds its arguments,
 * runs inside a begin, mark-successful, end transaction, and returns its shared statement in
 * finally. The single read borrows a pooled query, copies the first row's columns into a new
 * WatchProgress and closes the cursor. The two UPDATE methods have an effect only on records that
 * already exist.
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

import com.example.unitv.model.WatchProgress;

import java.util.Collections;
import java.util.List;

public final class WatchProgressDao_Impl implements WatchProgressDao {
    /**
     * The database whose transactions wrap every write made by this class.
     */
    private final RoomDatabase __db;
    private final SharedSQLiteStatement __preparedStmtOfClearAll;
    private final SharedSQLiteStatement __preparedStmtOfDeleteWatchProgress;
    private final SharedSQLiteStatement __preparedStmtOfMarkAsCompleted;
    private final SharedSQLiteStatement __preparedStmtOfUpdatePosition;
    /**
     * Maps WatchProgress onto the five INSERT placeholders in column order: streamId,
     * lastWatchedPosition, totalDuration, lastWatchedTime, isCompleted.
     */
    private final EntityInsertionAdapter<WatchProgress> __insertionAdapterOfWatchProgress;

    public WatchProgressDao_Impl(RoomDatabase value) {
        this.__db = value;
        this.__insertionAdapterOfWatchProgress = new EntityInsertionAdapter<WatchProgress>(value) {
            @Override
            public void bind(SupportSQLiteStatement statement, WatchProgress entity) {
                statement.bindLong(1, (long) entity.getStreamId());
                statement.bindLong(2, entity.getLastWatchedPosition());
                statement.bindLong(3, entity.getTotalDuration());
                statement.bindLong(4, entity.getLastWatchedTime());
                // The boolean is stored as 1 or 0, matching the != 0 test used when it is read
                // back.
                statement.bindLong(5, entity.isCompleted() ? 1 : 0);
            }

            @Override
            public String createQuery() {
                // OR REPLACE means a record that conflicts with an existing row on a unique key
                // deletes that row and is written in its place. This is how insertOrUpdate
                // performs updates.
                return "INSERT OR REPLACE INTO `WatchProgress` (`streamId`,`lastWatchedPosition`,`totalDuration`,`lastWatchedTime`,`isCompleted`) VALUES (?,?,?,?,?)";
            }
        };
        this.__preparedStmtOfDeleteWatchProgress = new SharedSQLiteStatement(value) {
            @Override
            public String createQuery() {
                return "DELETE FROM WatchProgress WHERE streamId = ?";
            }
        };
        this.__preparedStmtOfClearAll = new SharedSQLiteStatement(value) {
            @Override
            public String createQuery() {
                return "DELETE FROM WatchProgress";
            }
        };
        this.__preparedStmtOfUpdatePosition = new SharedSQLiteStatement(value) {
            @Override
            public String createQuery() {
                // Changes only an existing row. For a streamId with no record, zero rows are
                // updated and no record is created, so insertOrUpdate must have run first for a
                // position to be saved.
                return "UPDATE WatchProgress SET lastWatchedPosition = ?, lastWatchedTime = ? WHERE streamId = ?";
            }
        };
        this.__preparedStmtOfMarkAsCompleted = new SharedSQLiteStatement(value) {
            @Override
            public String createQuery() {
                return "UPDATE WatchProgress SET isCompleted = ? WHERE streamId = ?";
            }
        };
    }

    @Override
    public void insertOrUpdate(final WatchProgress watchProgress) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // If the insert throws, the transaction is never marked successful, and endTransaction
            // rolls it back.
            this.__insertionAdapterOfWatchProgress.insert(watchProgress);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void deleteWatchProgress(final int streamId) {
        this.__db.assertNotSuspendingTransaction();
        // The shared statement is borrowed here and returned in finally after the transaction
        // ends, so a failed delete still frees it.
        SupportSQLiteStatement stmt = this.__preparedStmtOfDeleteWatchProgress.acquire();
        stmt.bindLong(1, (long) streamId);
        this.__db.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteWatchProgress.release(stmt);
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
    public void updatePosition(final int streamId, final long position, final long timestamp) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement stmt = this.__preparedStmtOfUpdatePosition.acquire();
        // Binding order follows the UPDATE text: position, then timestamp, then streamId in the
        // WHERE clause. For example, updatePosition(42, 90000, t) sets position 90000 on stream
        // 42.
        stmt.bindLong(1, position);
        stmt.bindLong(2, timestamp);
        stmt.bindLong(3, (long) streamId);
        this.__db.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfUpdatePosition.release(stmt);
        }
    }

    @Override
    public void markAsCompleted(final int streamId, final boolean completed) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement stmt = this.__preparedStmtOfMarkAsCompleted.acquire();
        // completed becomes 1 or 0, the same encoding the insert adapter writes.
        stmt.bindLong(1, completed ? 1 : 0);
        stmt.bindLong(2, (long) streamId);
        this.__db.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfMarkAsCompleted.release(stmt);
        }
    }

    @Override
    public WatchProgress getWatchProgress(final int streamId) {
        // LIMIT 1 reads at most one row. The query is released in finally.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM WatchProgress WHERE streamId = ? LIMIT 1", 1);
        statement.bindLong(1, (long) streamId);
        this.__db.assertNotSuspendingTransaction();
        RoomDatabase roomDatabase = this.__db;
        Cursor cursor = DBUtil.query(roomDatabase, statement, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "streamId");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "lastWatchedPosition");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "totalDuration");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "lastWatchedTime");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "isCompleted");
            // This stays null when no row matches, so callers get null rather than an empty record
            // for a stream with no saved progress.
            WatchProgress _result = null;
            if (cursor.moveToFirst()) {
                _result = new WatchProgress();
                _result.setStreamId(cursor.getInt(columnIndexOrThrow));
                _result.setLastWatchedPosition(cursor.getLong(columnIndexOrThrow2));
                _result.setTotalDuration(cursor.getLong(columnIndexOrThrow3));
                _result.setLastWatchedTime(cursor.getLong(columnIndexOrThrow4));
                // Any non-zero stored value reads as completed, not only 1.
                _result.setCompleted(cursor.getInt(columnIndexOrThrow5) != 0);
            }
            return _result;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    /**
     * Returns no converters, since every column maps directly to an int, a long or a boolean.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
