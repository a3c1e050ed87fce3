/*
 * Room's implementation of DismissedSurveyDao over a RoomDatabase. insert runs a prepared INSERT
 * inside a transaction, binding each field by position and binding NULL for absent strings.
 * findByIdSiswa runs a SELECT and turns each row back into a DismissedSurvey, mapping SQL NULL to
 * Kotlin null. Both throw if called from within a suspending transaction's coroutine context.
 */
package com.allaro.models;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DismissedSurveyDismissedSurveyDao_Impl implements DismissedSurvey.DismissedSurveyDao {
  private final RoomDatabase __db;

  // Holds the INSERT statement together with its binder; it is built once in the constructor and
  // reused for every insert.
  private final EntityInsertionAdapter<DismissedSurvey> __insertionAdapterOfDismissedSurvey;

  public DismissedSurveyDismissedSurveyDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDismissedSurvey = new EntityInsertionAdapter<DismissedSurvey>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 becomes NULL, so SQLite assigns the next key.
        return "INSERT OR ABORT INTO `dismissed_survey` (`id`,`id_siswa`,`id_survey`,`status`,`created_at`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DismissedSurvey value) {
        // Slots 1 to 5 follow the column list in createQuery, so reordering either side would
        // store values in the wrong columns.
        stmt.bindLong(1, value.getId());
        // Each nullable String gets bindNull when absent, because bindString does not take a null
        // value.
        if (value.getId_siswa() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId_siswa());
        }
        if (value.getId_survey() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getId_survey());
        }
        // status is a non-null Int in the entity, so it is bound directly as a long.
        stmt.bindLong(4, value.getStatus());
        if (value.getCreated_at() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCreated_at());
        }
      }
    };
  }

  @Override
  public void insert(final DismissedSurvey dismissedSurvey) {
    // Throws when called from a coroutine context inherited from a suspending transaction, which
    // this blocking method cannot join.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDismissedSurvey.insert(dismissedSurvey);
      // Without this mark, the endTransaction in finally rolls back, so a failing insert leaves
      // the table unchanged.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<DismissedSurvey> findByIdSiswa(final String id_siswa) {
    final String _sql = "SELECT * FROM dismissed_survey WHERE id_siswa = ?";
    // acquire hands out a pooled query with one argument slot; the release in finally returns it
    // to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id_siswa can only come from Java callers; it binds NULL, and because = NULL is never
    // true in SQL, the list is then empty.
    if (id_siswa == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id_siswa);
    }
    __db.assertNotSuspendingTransaction();
    // false means the cursor is used directly rather than being copied into memory first, and no
    // cancellation signal is given.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before the loop; a missing column throws
      // instead of reading the wrong field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIdSiswa = CursorUtil.getColumnIndexOrThrow(_cursor, "id_siswa");
      final int _cursorIndexOfIdSurvey = CursorUtil.getColumnIndexOrThrow(_cursor, "id_survey");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      // The list is sized to the row count, so 3 matching rows give capacity 3; with no rows the
      // method returns an empty list, never null.
      final List<DismissedSurvey> _result = new ArrayList<DismissedSurvey>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DismissedSurvey _item;
        final long _tmpId;
        // id and status are non-null in the entity, so they are read without an isNull check.
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpId_siswa;
        // Each nullable column is checked with isNull first, so a SQL NULL becomes null rather
        // than a string.
        if (_cursor.isNull(_cursorIndexOfIdSiswa)) {
          _tmpId_siswa = null;
        } else {
          _tmpId_siswa = _cursor.getString(_cursorIndexOfIdSiswa);
        }
        final String _tmpId_survey;
        if (_cursor.isNull(_cursorIndexOfIdSurvey)) {
          _tmpId_survey = null;
        } else {
          _tmpId_survey = _cursor.getString(_cursorIndexOfIdSurvey);
        }
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final String _tmpCreated_at;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmpCreated_at = null;
        } else {
          _tmpCreated_at = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        // The arguments follow the constructor's order: id, id_siswa, id_survey, status,
        // created_at.
        _item = new DismissedSurvey(_tmpId,_tmpId_siswa,_tmpId_survey,_tmpStatus,_tmpCreated_at);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the statement happen even if reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  // No type converters are needed, since every column maps to a long, an int or a string.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
