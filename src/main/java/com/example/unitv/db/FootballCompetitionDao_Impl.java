/*
 * Implements FootballCompetitionDao on a RoomDatabase with blocking calls. The constructor builds
 * one insertion adapter and two shared DELETE statements, which live as long as this object. Each
 * insert and delete wraps its work in a transaction that commits only if setTransactionSuccessful
 * runs before endTransaction. Every read acquires a pooled RoomSQLiteQuery and binds its arguments
 * in placeholder order. It then maps each cursor row to a FootballCompetition through its setters,
 * and closes the cursor and releases the query in finally.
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

import com.example.unitv.model.FootballCompetition;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FootballCompetitionDao_Impl implements FootballCompetitionDao {
  private final RoomDatabase __db;

  // Writes one row per competition. On a key clash, INSERT OR REPLACE removes the old row and
  // inserts the new one.
  private final EntityInsertionAdapter<FootballCompetition> __insertionAdapterOfFootballCompetition;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  // A compiled DELETE with one placeholder; deleteOldCompetitions binds a new cutoff into it on
  // each call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteOldCompetitions;

  public FootballCompetitionDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFootballCompetition = new EntityInsertionAdapter<FootballCompetition>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // There is no nullif here, so an id of 0 is stored as 0 like any other value.
        return "INSERT OR REPLACE INTO `FootballCompetition` (`id`,`name`,`countryId`,`countryName`,`lastUpdated`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final FootballCompetition entity) {
        // Positions 1 to 5 match the column list above. id, countryId and lastUpdated are
        // primitives and never bind NULL, while name and countryName bind NULL when absent.
        statement.bindLong(1, entity.getId());
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        statement.bindLong(3, entity.getCountryId());
        if (entity.getCountryName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getCountryName());
        }
        statement.bindLong(5, entity.getLastUpdated());
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM FootballCompetition";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteOldCompetitions = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM FootballCompetition WHERE lastUpdated < ?";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<FootballCompetition> competitions) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is written in one transaction: a failure on any element rolls back the
      // elements inserted before it. An empty list commits nothing.
      __insertionAdapterOfFootballCompetition.insert(competitions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final FootballCompetition competition) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A single insert still gets its own transaction, which commits only if the insert returns
      // normally.
      __insertionAdapterOfFootballCompetition.insert(competition);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is taken before the transaction begins and released after it ends, so
    // the next clear() can reuse it even after a failure.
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
  public void deleteOldCompetitions(final long cutoffTime) {
    __db.assertNotSuspendingTransaction();
    // Acquired before binding, so the shared statement carries this call's cutoff. The release in
    // finally frees it for the next call.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOldCompetitions.acquire();
    int _argIndex = 1;
    // Rows with lastUpdated below cutoffTime are deleted. For example, a cutoff of 1000 removes a
    // row stamped 999 and keeps one stamped 1000.
    _stmt.bindLong(_argIndex, cutoffTime);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteOldCompetitions.release(_stmt);
    }
  }

  @Override
  public List<FootballCompetition> getAllCompetitions() {
    // Sorts by country first, then by competition name, so the competitions of one country come
    // out together.
    final String _sql = "SELECT * FROM FootballCompetition ORDER BY countryName ASC, name ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are resolved by column name once per query. A renamed or missing column throws
      // here, before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "countryId");
      final int _cursorIndexOfCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "countryName");
      final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdated");
      // An empty table gives an empty list, never null.
      final List<FootballCompetition> _result = new ArrayList<FootballCompetition>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final FootballCompetition _item;
        _item = new FootballCompetition();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item.setName(null);
        } else {
          _item.setName(_cursor.getString(_cursorIndexOfName));
        }
        _item.setCountryId(_cursor.getInt(_cursorIndexOfCountryId));
        if (_cursor.isNull(_cursorIndexOfCountryName)) {
          _item.setCountryName(null);
        } else {
          _item.setCountryName(_cursor.getString(_cursorIndexOfCountryName));
        }
        // Read as a long, matching the bindLong used on write, so the full 64-bit value comes back
        // unchanged.
        _item.setLastUpdated(_cursor.getLong(_cursorIndexOfLastUpdated));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public FootballCompetition getCompetitionById(final int competitionId) {
    // Binds the id into the single placeholder and returns at most one object.
    final String _sql = "SELECT * FROM FootballCompetition WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, competitionId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "countryId");
      final int _cursorIndexOfCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "countryName");
      final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdated");
      final FootballCompetition _result;
      // Only the first matching row is mapped; any further rows are ignored.
      if (_cursor.moveToFirst()) {
        _result = new FootballCompetition();
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        if (_cursor.isNull(_cursorIndexOfName)) {
          _result.setName(null);
        } else {
          _result.setName(_cursor.getString(_cursorIndexOfName));
        }
        _result.setCountryId(_cursor.getInt(_cursorIndexOfCountryId));
        if (_cursor.isNull(_cursorIndexOfCountryName)) {
          _result.setCountryName(null);
        } else {
          _result.setCountryName(_cursor.getString(_cursorIndexOfCountryName));
        }
        _result.setLastUpdated(_cursor.getLong(_cursorIndexOfLastUpdated));
      } else {
        // No match yields null instead of an exception, so callers must check the result.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<FootballCompetition> getCompetitionsByCountry(final String countryName) {
    final String _sql = "SELECT * FROM FootballCompetition WHERE countryName = ? ORDER BY name ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null countryName binds NULL, and "countryName = NULL" matches nothing, so the result is an
    // empty list.
    if (countryName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, countryName);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "countryId");
      final int _cursorIndexOfCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "countryName");
      final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdated");
      final List<FootballCompetition> _result = new ArrayList<FootballCompetition>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final FootballCompetition _item;
        _item = new FootballCompetition();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item.setName(null);
        } else {
          _item.setName(_cursor.getString(_cursorIndexOfName));
        }
        _item.setCountryId(_cursor.getInt(_cursorIndexOfCountryId));
        if (_cursor.isNull(_cursorIndexOfCountryName)) {
          _item.setCountryName(null);
        } else {
          _item.setCountryName(_cursor.getString(_cursorIndexOfCountryName));
        }
        _item.setLastUpdated(_cursor.getLong(_cursorIndexOfLastUpdated));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<String> getDistinctCountries() {
    // Only one column is selected, so values are read by position 0 rather than by name.
    final String _sql = "SELECT DISTINCT countryName FROM FootballCompetition ORDER BY countryName ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
        // A NULL country becomes a null list element. DISTINCT keeps a single one of them, and
        // ascending order puts it first.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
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
  public int getCompetitionCount() {
    // COUNT(*) returns exactly one row, even for an empty table, so the value read is the real
    // count, 0 included.
    final String _sql = "SELECT COUNT(*) FROM FootballCompetition";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        // Fallback used only if the cursor comes back with no row at all.
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<FootballCompetition> getPage(final int limit, final int offset) {
    // Orders by name, while getAllCompetitions orders by country first, so page contents do not
    // line up with that list.
    final String _sql = "SELECT * FROM FootballCompetition ORDER BY name ASC LIMIT ? OFFSET ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The limit goes to placeholder 1 and the offset to placeholder 2. Swapping them would return
    // a different slice, such as 50 rows from offset 25 instead of 25 rows from offset 50.
    _statement.bindLong(_argIndex, limit);
    _argIndex = 2;
    _statement.bindLong(_argIndex, offset);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "countryId");
      final int _cursorIndexOfCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "countryName");
      final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdated");
      // A page past the end gives an empty list.
      final List<FootballCompetition> _result = new ArrayList<FootballCompetition>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final FootballCompetition _item;
        _item = new FootballCompetition();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item.setName(null);
        } else {
          _item.setName(_cursor.getString(_cursorIndexOfName));
        }
        _item.setCountryId(_cursor.getInt(_cursorIndexOfCountryId));
        if (_cursor.isNull(_cursorIndexOfCountryName)) {
          _item.setCountryName(null);
        } else {
          _item.setCountryName(_cursor.getString(_cursorIndexOfCountryName));
        }
        _item.setLastUpdated(_cursor.getLong(_cursorIndexOfLastUpdated));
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
    // Returns an empty list: all columns are primitives or Strings, so no converter classes are
    // required.
    return Collections.emptyList();
  }
}
