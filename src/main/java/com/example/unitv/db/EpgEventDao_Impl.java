/*
 * Stores and reads EPG events through a RoomDatabase on the calling thread. Writes use one
 * insertion adapter and one shared DELETE statement, both built once in the constructor. Each
 * write runs in its own transaction, which commits only if setTransactionSuccessful is reached
 * before endTransaction in the finally block. Reads acquire a pooled query and run it through
 * DBUtil. They copy each cursor row into a new EpgEvent column by column, then close the cursor
 * and release the query in finally, even when mapping throws.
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
import androidx.sqlite.db.SupportSQLiteStatement;

import com.example.unitv.model.EpgEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class EpgEventDao_Impl implements EpgEventDao {
  private final RoomDatabase __db;

  // Turns each EpgEvent into one row of the INSERT OR REPLACE below, so a row whose key already
  // exists is replaced instead of making the insert fail.
  private final EntityInsertionAdapter<EpgEvent> __insertionAdapterOfEpgEvent;

  // Kept for the object's lifetime and handed out to clear() through acquire and release.
  private final SharedSQLiteStatement __preparedStmtOfClear;

  public EpgEventDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEpgEvent = new EntityInsertionAdapter<EpgEvent>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // nullif(?, 0) binds NULL in place of an id of 0, while any other id is stored as given.
        // For example, id 0 goes in as NULL, and id 42 stays 42 and replaces an existing row 42.
        return "INSERT OR REPLACE INTO `EpgEvent` (`id`,`channel`,`start`,`stop`,`title`,`desc`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final EpgEvent entity) {
        // Bind positions 1 to 6 follow the column list in createQuery, so a change to either must
        // be made to both.
        statement.bindLong(1, entity.id);
        // Each nullable string field binds SQL NULL explicitly, because bindString rejects null.
        if (entity.channel == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.channel);
        }
        if (entity.start == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.start);
        }
        if (entity.stop == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.stop);
        }
        if (entity.title == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.title);
        }
        if (entity.desc == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.desc);
        }
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM EpgEvent";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<EpgEvent> events) {
    // Throws if called from inside a suspending transaction, since this method blocks the current
    // thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All events go in one transaction: if any bind or insert throws, endTransaction rolls back
      // the earlier rows. An empty list commits nothing.
      __insertionAdapterOfEpgEvent.insert(events);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // Taken before the transaction and returned in finally after endTransaction, so the shared
    // statement goes back for reuse whether or not the delete succeeded.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public List<EpgEvent> getAll() {
    final String _sql = "SELECT * FROM EpgEvent";
    // Takes no arguments. The query object comes from a pool and is released exactly once, in
    // finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs without first copying the cursor into memory and with no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once before the loop, so the column order of SELECT *
      // does not matter. A missing column throws instead of returning partial rows.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "channel");
      final int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_cursor, "start");
      final int _cursorIndexOfStop = CursorUtil.getColumnIndexOrThrow(_cursor, "stop");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
      // Sized to the row count. An empty table gives an empty list, never null.
      final List<EpgEvent> _result = new ArrayList<EpgEvent>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final EpgEvent _item;
        _item = new EpgEvent();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfChannel)) {
          _item.channel = null;
        } else {
          _item.channel = _cursor.getString(_cursorIndexOfChannel);
        }
        if (_cursor.isNull(_cursorIndexOfStart)) {
          _item.start = null;
        } else {
          _item.start = _cursor.getString(_cursorIndexOfStart);
        }
        if (_cursor.isNull(_cursorIndexOfStop)) {
          _item.stop = null;
        } else {
          _item.stop = _cursor.getString(_cursorIndexOfStop);
        }
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _item.title = null;
        } else {
          _item.title = _cursor.getString(_cursorIndexOfTitle);
        }
        if (_cursor.isNull(_cursorIndexOfDesc)) {
          _item.desc = null;
        } else {
          _item.desc = _cursor.getString(_cursorIndexOfDesc);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even when reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<EpgEvent> getEventsForChannel(final String channelId) {
    // If channelId is null, "channel = NULL" is never true in SQL, so the result is an empty list
    // rather than the events whose channel is NULL.
    final String _sql = "SELECT * FROM EpgEvent WHERE channel = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (channelId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, channelId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "channel");
      final int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_cursor, "start");
      final int _cursorIndexOfStop = CursorUtil.getColumnIndexOrThrow(_cursor, "stop");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
      final List<EpgEvent> _result = new ArrayList<EpgEvent>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final EpgEvent _item;
        _item = new EpgEvent();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfChannel)) {
          _item.channel = null;
        } else {
          _item.channel = _cursor.getString(_cursorIndexOfChannel);
        }
        if (_cursor.isNull(_cursorIndexOfStart)) {
          _item.start = null;
        } else {
          _item.start = _cursor.getString(_cursorIndexOfStart);
        }
        if (_cursor.isNull(_cursorIndexOfStop)) {
          _item.stop = null;
        } else {
          _item.stop = _cursor.getString(_cursorIndexOfStop);
        }
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _item.title = null;
        } else {
          _item.title = _cursor.getString(_cursorIndexOfTitle);
        }
        if (_cursor.isNull(_cursorIndexOfDesc)) {
          _item.desc = null;
        } else {
          _item.desc = _cursor.getString(_cursorIndexOfDesc);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Returns an empty list: no type converters are needed, because every column maps to a number
    // or a String.
    return Collections.emptyList();
  }
}
