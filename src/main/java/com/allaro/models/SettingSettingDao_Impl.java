/*
 * Backs Setting.SettingDao with SQL on the `setting` table through the RoomDatabase it is given.
 * delete removes a Setting.DataSiswa row by its siswa_id, and findByIdSiswa reads one row back
 * into a Setting.DataSiswa. The constructor builds the delete adapter once, and each later call
 * reuses it along with the shared database handle. The write runs inside its own transaction. The
 * read runs one query whose cursor and pooled statement are freed in a finally block.
 */
package com.allaro.models;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SettingSettingDao_Impl implements Setting.SettingDao {
  private final RoomDatabase __db;

  private final EntityDeletionOrUpdateAdapter<Setting.DataSiswa> __deletionAdapterOfDataSiswa;

  public SettingSettingDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__deletionAdapterOfDataSiswa = new EntityDeletionOrUpdateAdapter<Setting.DataSiswa>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `setting` WHERE `siswa_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Setting.DataSiswa value) {
        // Only siswa_id is bound, so the other three values of the passed object play no part in
        // which row is removed.
        stmt.bindString(1, value.getSiswa_id());
      }
    };
  }

  @Override
  public void delete(final Setting.DataSiswa dataSiswa) {
    __db.assertNotSuspendingTransaction();
    // The delete commits only if handle returns normally. If it throws, setTransactionSuccessful
    // is skipped and endTransaction in the finally rolls the transaction back.
    __db.beginTransaction();
    try {
      // The affected-row count that handle returns is dropped, so deleting a siswa_id that has no
      // row finishes silently.
      __deletionAdapterOfDataSiswa.handle(dataSiswa);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Setting.DataSiswa findByIdSiswa(final String siswa_id) {
    final String _sql = "SELECT * FROM setting WHERE siswa_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id is bound as SQL NULL, and `siswa_id = NULL` is never true in SQL, so such a call
    // matches no row and returns null.
    if (siswa_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, siswa_id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name, so the column order of SELECT * does not matter,
      // but a missing column throws.
      final int _cursorIndexOfSiswaId = CursorUtil.getColumnIndexOrThrow(_cursor, "siswa_id");
      final int _cursorIndexOfSiswaNotifBayar = CursorUtil.getColumnIndexOrThrow(_cursor, "siswa_notif_bayar");
      final int _cursorIndexOfSiswaNotifTelat = CursorUtil.getColumnIndexOrThrow(_cursor, "siswa_notif_telat");
      final int _cursorIndexOfSiswaNotifAlpa = CursorUtil.getColumnIndexOrThrow(_cursor, "siswa_notif_alpa");
      final Setting.DataSiswa _result;
      // Only the first row is read. The other three columns keep SQL NULL as null, and with no row
      // at all the method returns null rather than throwing.
      if(_cursor.moveToFirst()) {
        final String _tmpSiswa_id;
        _tmpSiswa_id = _cursor.getString(_cursorIndexOfSiswaId);
        final String _tmpSiswa_notif_bayar;
        if (_cursor.isNull(_cursorIndexOfSiswaNotifBayar)) {
          _tmpSiswa_notif_bayar = null;
        } else {
          _tmpSiswa_notif_bayar = _cursor.getString(_cursorIndexOfSiswaNotifBayar);
        }
        final String _tmpSiswa_notif_telat;
        if (_cursor.isNull(_cursorIndexOfSiswaNotifTelat)) {
          _tmpSiswa_notif_telat = null;
        } else {
          _tmpSiswa_notif_telat = _cursor.getString(_cursorIndexOfSiswaNotifTelat);
        }
        final String _tmpSiswa_notif_alpa;
        if (_cursor.isNull(_cursorIndexOfSiswaNotifAlpa)) {
          _tmpSiswa_notif_alpa = null;
        } else {
          _tmpSiswa_notif_alpa = _cursor.getString(_cursorIndexOfSiswaNotifAlpa);
        }
        _result = new Setting.DataSiswa(_tmpSiswa_id,_tmpSiswa_notif_bayar,_tmpSiswa_notif_telat,_tmpSiswa_notif_alpa);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
