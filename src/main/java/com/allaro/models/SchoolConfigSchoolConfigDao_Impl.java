/*
 * Stores and reads `SchoolConfig` rows in the SQLite table `school_config` through Room, mapping
 * 29 fields to columns by fixed position. The constructor builds three adapters once: an insert
 * adapter, a delete adapter and an update adapter. Each adapter pairs one SQL string with a `bind`
 * method that fills its placeholders from an entity. `insert`, `delete` and `updateRow` each wrap
 * their adapter call in a transaction of their own on the shared `RoomDatabase`. `findByIdSiswa`
 * reads the first matching row column by column and rebuilds a `SchoolConfig` from it.
 */
package com.allaro.models;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

/**
 * The class has no mutable state beyond the adapters fixed in the constructor, so every method
 * goes through the same database object and the same three SQL shapes.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SchoolConfigSchoolConfigDao_Impl implements SchoolConfig.SchoolConfigDao {
  // This is the one database handle that every adapter and query in this class is built on;
  // transactions begun here cover the adapter work done inside them.
  private final RoomDatabase __db;

  // The insert adapter uses INSERT OR REPLACE, so a row that conflicts on a unique or primary key
  // is replaced rather than rejected.
  private final EntityInsertionAdapter<SchoolConfig> __insertionAdapterOfSchoolConfig;

  // The delete adapter matches rows on `id_siswa` alone, and the other 28 fields of the entity
  // passed in play no part in which row is removed.
  private final EntityDeletionOrUpdateAdapter<SchoolConfig> __deletionAdapterOfSchoolConfig;

  // The update adapter uses UPDATE OR ABORT, so a constraint conflict aborts the statement instead
  // of replacing another row.
  private final EntityDeletionOrUpdateAdapter<SchoolConfig> __updateAdapterOfSchoolConfig;

  // Each adapter is created with the same `__db`, so their statements run against the database
  // that the transactions in the public methods open.
  public SchoolConfigSchoolConfigDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSchoolConfig = new EntityInsertionAdapter<SchoolConfig>(__db) {
      @Override
      public String createQuery() {
        // The 29 placeholders follow the column list in order, and the `bind` method below must
        // fill indexes 1 to 29 in exactly that order; moving a column here without moving its bind
        // call would store values under the wrong column.
        return "INSERT OR REPLACE INTO `school_config` (`id_siswa`,`dep_id`,`dep_nama`,`dep_tingkat_pendidikan`,`dep_kode`,`dep_url`,`dep_member_tipe`,`dep_enable_paymentgateway`,`dep_enable_ewallet`,`enable_qr_absen`,`enable_gps_absen`,`dep_lat`,`dep_long`,`id_akt`,`id_sem`,`id_kelas`,`kelas_nama`,`akt_tahun_ajaran`,`siswa_nis`,`siswa_nama`,`siswa_pin`,`foto_path`,`siswa_foto`,`dep_force_siswa_email_verified`,`is_available_siswa_email`,`is_verified_siswa_email`,`siswa_email`,`siswa_email_verified_at`,`error`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SchoolConfig value) {
        // Each nullable String is checked before binding, because the Android `bindString` does
        // not accept null; a null field is stored as SQL NULL instead.
        if (value.getId_siswa() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId_siswa());
        }
        if (value.getDep_id() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDep_id());
        }
        if (value.getDep_nama() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDep_nama());
        }
        if (value.getDep_tingkat_pendidikan() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDep_tingkat_pendidikan());
        }
        if (value.getDep_kode() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDep_kode());
        }
        if (value.getDep_url() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDep_url());
        }
        if (value.getDep_member_tipe() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDep_member_tipe());
        }
        if (value.getDep_enable_paymentgateway() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDep_enable_paymentgateway());
        }
        if (value.getDep_enable_ewallet() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDep_enable_ewallet());
        }
        if (value.getEnable_qr_absen() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getEnable_qr_absen());
        }
        if (value.getEnable_gps_absen() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getEnable_gps_absen());
        }
        // Latitude and longitude are `Double` objects bound as REAL values. The null check also
        // avoids unboxing a null `Double`, which would throw `NullPointerException`.
        if (value.getDep_lat() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindDouble(12, value.getDep_lat());
        }
        if (value.getDep_long() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindDouble(13, value.getDep_long());
        }
        if (value.getId_akt() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getId_akt());
        }
        if (value.getId_sem() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getId_sem());
        }
        if (value.getId_kelas() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getId_kelas());
        }
        if (value.getKelas_nama() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getKelas_nama());
        }
        if (value.getAkt_tahun_ajaran() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getAkt_tahun_ajaran());
        }
        if (value.getSiswa_nis() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getSiswa_nis());
        }
        if (value.getSiswa_nama() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getSiswa_nama());
        }
        if (value.getSiswa_pin() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getSiswa_pin());
        }
        if (value.getFoto_path() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getFoto_path());
        }
        if (value.getSiswa_foto() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getSiswa_foto());
        }
        if (value.getDep_force_siswa_email_verified() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getDep_force_siswa_email_verified());
        }
        // Primitive booleans have no null case and are stored as integers, so true binds 1 and
        // false binds 0.
        final int _tmp;
        _tmp = value.is_available_siswa_email() ? 1 : 0;
        stmt.bindLong(25, _tmp);
        final int _tmp_1;
        _tmp_1 = value.is_verified_siswa_email() ? 1 : 0;
        stmt.bindLong(26, _tmp_1);
        if (value.getSiswa_email() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getSiswa_email());
        }
        if (value.getSiswa_email_verified_at() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getSiswa_email_verified_at());
        }
        // `error` follows the same 1/0 integer encoding as the two email flags, which matches how
        // the lookup decodes it with `!= 0`.
        final int _tmp_2;
        _tmp_2 = value.getError() ? 1 : 0;
        stmt.bindLong(29, _tmp_2);
      }
    };
    this.__deletionAdapterOfSchoolConfig = new EntityDeletionOrUpdateAdapter<SchoolConfig>(__db) {
      @Override
      public String createQuery() {
        // Because the match is `id_siswa = ?`, an entity whose `id_siswa` is null binds NULL, and
        // `= NULL` is never true in SQL, so such a delete removes no row.
        return "DELETE FROM `school_config` WHERE `id_siswa` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SchoolConfig value) {
        // The only binding here is placeholder 1, the key used in the WHERE clause.
        if (value.getId_siswa() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId_siswa());
        }
      }
    };
    this.__updateAdapterOfSchoolConfig = new EntityDeletionOrUpdateAdapter<SchoolConfig>(__db) {
      @Override
      public String createQuery() {
        // There are 30 placeholders: indexes 1 to 29 supply the new values for every column, and
        // index 30 supplies the `id_siswa` that selects the row. `id_siswa` is itself among the
        // SET columns, so it is rewritten with the value taken from the entity.
        return "UPDATE OR ABORT `school_config` SET `id_siswa` = ?,`dep_id` = ?,`dep_nama` = ?,`dep_tingkat_pendidikan` = ?,`dep_kode` = ?,`dep_url` = ?,`dep_member_tipe` = ?,`dep_enable_paymentgateway` = ?,`dep_enable_ewallet` = ?,`enable_qr_absen` = ?,`enable_gps_absen` = ?,`dep_lat` = ?,`dep_long` = ?,`id_akt` = ?,`id_sem` = ?,`id_kelas` = ?,`kelas_nama` = ?,`akt_tahun_ajaran` = ?,`siswa_nis` = ?,`siswa_nama` = ?,`siswa_pin` = ?,`foto_path` = ?,`siswa_foto` = ?,`dep_force_siswa_email_verified` = ?,`is_available_siswa_email` = ?,`is_verified_siswa_email` = ?,`siswa_email` = ?,`siswa_email_verified_at` = ?,`error` = ? WHERE `id_siswa` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SchoolConfig value) {
        // Indexes 1 to 29 repeat the insert binding exactly, so both statements encode each field
        // the same way, for example true as 1 and a null String as NULL.
        if (value.getId_siswa() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId_siswa());
        }
        if (value.getDep_id() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDep_id());
        }
        if (value.getDep_nama() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDep_nama());
        }
        if (value.getDep_tingkat_pendidikan() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDep_tingkat_pendidikan());
        }
        if (value.getDep_kode() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDep_kode());
        }
        if (value.getDep_url() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDep_url());
        }
        if (value.getDep_member_tipe() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDep_member_tipe());
        }
        if (value.getDep_enable_paymentgateway() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDep_enable_paymentgateway());
        }
        if (value.getDep_enable_ewallet() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDep_enable_ewallet());
        }
        if (value.getEnable_qr_absen() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getEnable_qr_absen());
        }
        if (value.getEnable_gps_absen() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getEnable_gps_absen());
        }
        if (value.getDep_lat() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindDouble(12, value.getDep_lat());
        }
        if (value.getDep_long() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindDouble(13, value.getDep_long());
        }
        if (value.getId_akt() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getId_akt());
        }
        if (value.getId_sem() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getId_sem());
        }
        if (value.getId_kelas() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getId_kelas());
        }
        if (value.getKelas_nama() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getKelas_nama());
        }
        if (value.getAkt_tahun_ajaran() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getAkt_tahun_ajaran());
        }
        if (value.getSiswa_nis() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getSiswa_nis());
        }
        if (value.getSiswa_nama() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getSiswa_nama());
        }
        if (value.getSiswa_pin() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getSiswa_pin());
        }
        if (value.getFoto_path() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getFoto_path());
        }
        if (value.getSiswa_foto() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getSiswa_foto());
        }
        if (value.getDep_force_siswa_email_verified() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getDep_force_siswa_email_verified());
        }
        final int _tmp;
        _tmp = value.is_available_siswa_email() ? 1 : 0;
        stmt.bindLong(25, _tmp);
        final int _tmp_1;
        _tmp_1 = value.is_verified_siswa_email() ? 1 : 0;
        stmt.bindLong(26, _tmp_1);
        if (value.getSiswa_email() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getSiswa_email());
        }
        if (value.getSiswa_email_verified_at() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getSiswa_email_verified_at());
        }
        final int _tmp_2;
        _tmp_2 = value.getError() ? 1 : 0;
        stmt.bindLong(29, _tmp_2);
        // Placeholder 30 binds the same `id_siswa` as placeholder 1, so the key is set to its own
        // value. If it is null, the WHERE clause matches nothing and no row changes.
        if (value.getId_siswa() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getId_siswa());
        }
      }
    };
  }

  // The insert runs in four steps: begin, run the adapter, mark the transaction successful, then
  // end it. If the adapter throws, `setTransactionSuccessful` is skipped and `endTransaction` in
  // the finally block rolls the work back.
  @Override
  public void insert(final SchoolConfig schoolConfig) {
    // This check stops the blocking call from running inside a suspending transaction on the same
    // database.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSchoolConfig.insert(schoolConfig);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // `handle` returns the number of deleted rows, but that count is dropped here, so callers cannot
  // tell whether any row matched.
  @Override
  public void delete(final SchoolConfig schoolConfig) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The delete commits only if `handle` returns normally; an exception leaves the transaction
      // unmarked and it rolls back in the finally block.
      __deletionAdapterOfSchoolConfig.handle(schoolConfig);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Updating an entity whose `id_siswa` matches no row affects zero rows and raises no error, so
  // this method cannot be relied on to create a missing row; `insert` does that.
  @Override
  public void updateRow(final SchoolConfig schoolConfig) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The update and its success flag run inside one transaction, so a constraint abort from
      // UPDATE OR ABORT throws here and nothing is committed.
      __updateAdapterOfSchoolConfig.handle(schoolConfig);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns at most one entity: the first row the cursor yields, or null when no row matches.
  @Override
  public SchoolConfig findByIdSiswa(final String id_siswa) {
    // The match uses LIKE, not `=`, so `%` and `_` in the argument act as wildcards, and SQLite's
    // LIKE ignores case for ASCII letters by default. For example, the argument `a%` can match
    // several rows, and only the first one returned is used.
    final String _sql = "SELECT * FROM school_config WHERE id_siswa LIKE ?";
    // The query object is taken from Room's pool with room for one argument and must be released,
    // which the finally block does after the cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument binds NULL, and `LIKE NULL` is never true, so the lookup then returns null.
    if (id_siswa == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id_siswa);
    }
    __db.assertNotSuspendingTransaction();
    // The query runs without copying the cursor and without a cancellation signal, and the
    // resulting cursor stays open until the finally block.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved by name once, before any row is read.
      // `getColumnIndexOrThrow` fails right away if the table lacks one of these columns, rather
      // than letting a value be read from the wrong position.
      final int _cursorIndexOfIdSiswa = CursorUtil.getColumnIndexOrThrow(_cursor, "id_siswa");
      final int _cursorIndexOfDepId = CursorUtil.getColumnIndexOrThrow(_cursor, "dep_id");
      final int _cursorIndexOfDepNama = CursorUtil.getColumnIndexOrThrow(_cursor, "dep_nama");
      final int _cursorIndexOfDepTingkatPendidikan = CursorUtil.getColumnIndexOrThrow(_cursor, "dep_tingkat_pendidikan");
      final int _cursorIndexOfDepKode = CursorUtil.getColumnIndexOrThrow(_cursor, "dep_kode");
      final int _cursorIndexOfDepUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "dep_url");
      final int _cursorIndexOfDepMemberTipe = CursorUtil.getColumnIndexOrThrow(_cursor, "dep_member_tipe");
      final int _cursorIndexOfDepEnablePaymentgateway = CursorUtil.getColumnIndexOrThrow(_cursor, "dep_enable_paymentgateway");
      final int _cursorIndexOfDepEnableEwallet = CursorUtil.getColumnIndexOrThrow(_cursor, "dep_enable_ewallet");
      final int _cursorIndexOfEnableQrAbsen = CursorUtil.getColumnIndexOrThrow(_cursor, "enable_qr_absen");
      final int _cursorIndexOfEnableGpsAbsen = CursorUtil.getColumnIndexOrThrow(_cursor, "enable_gps_absen");
      final int _cursorIndexOfDepLat = CursorUtil.getColumnIndexOrThrow(_cursor, "dep_lat");
      final int _cursorIndexOfDepLong = CursorUtil.getColumnIndexOrThrow(_cursor, "dep_long");
      final int _cursorIndexOfIdAkt = CursorUtil.getColumnIndexOrThrow(_cursor, "id_akt");
      final int _cursorIndexOfIdSem = CursorUtil.getColumnIndexOrThrow(_cursor, "id_sem");
      final int _cursorIndexOfIdKelas = CursorUtil.getColumnIndexOrThrow(_cursor, "id_kelas");
      final int _cursorIndexOfKelasNama = CursorUtil.getColumnIndexOrThrow(_cursor, "kelas_nama");
      final int _cursorIndexOfAktTahunAjaran = CursorUtil.getColumnIndexOrThrow(_cursor, "akt_tahun_ajaran");
      final int _cursorIndexOfSiswaNis = CursorUtil.getColumnIndexOrThrow(_cursor, "siswa_nis");
      final int _cursorIndexOfSiswaNama = CursorUtil.getColumnIndexOrThrow(_cursor, "siswa_nama");
      final int _cursorIndexOfSiswaPin = CursorUtil.getColumnIndexOrThrow(_cursor, "siswa_pin");
      final int _cursorIndexOfFotoPath = CursorUtil.getColumnIndexOrThrow(_cursor, "foto_path");
      final int _cursorIndexOfSiswaFoto = CursorUtil.getColumnIndexOrThrow(_cursor, "siswa_foto");
      final int _cursorIndexOfDepForceSiswaEmailVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "dep_force_siswa_email_verified");
      final int _cursorIndexOfIsAvailableSiswaEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "is_available_siswa_email");
      final int _cursorIndexOfIsVerifiedSiswaEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "is_verified_siswa_email");
      final int _cursorIndexOfSiswaEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "siswa_email");
      final int _cursorIndexOfSiswaEmailVerifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "siswa_email_verified_at");
      final int _cursorIndexOfError = CursorUtil.getColumnIndexOrThrow(_cursor, "error");
      final SchoolConfig _result;
      // An empty result makes `moveToFirst` return false, which is the path that yields null. Rows
      // after the first are never read.
      if (_cursor.moveToFirst()) {
        final String _tmpId_siswa;
        // Each String column is tested with `isNull` first, so SQL NULL comes back as Java null
        // rather than as whatever `getString` would return for it.
        if (_cursor.isNull(_cursorIndexOfIdSiswa)) {
          _tmpId_siswa = null;
        } else {
          _tmpId_siswa = _cursor.getString(_cursorIndexOfIdSiswa);
        }
        final String _tmpDep_id;
        if (_cursor.isNull(_cursorIndexOfDepId)) {
          _tmpDep_id = null;
        } else {
          _tmpDep_id = _cursor.getString(_cursorIndexOfDepId);
        }
        final String _tmpDep_nama;
        if (_cursor.isNull(_cursorIndexOfDepNama)) {
          _tmpDep_nama = null;
        } else {
          _tmpDep_nama = _cursor.getString(_cursorIndexOfDepNama);
        }
        final String _tmpDep_tingkat_pendidikan;
        if (_cursor.isNull(_cursorIndexOfDepTingkatPendidikan)) {
          _tmpDep_tingkat_pendidikan = null;
        } else {
          _tmpDep_tingkat_pendidikan = _cursor.getString(_cursorIndexOfDepTingkatPendidikan);
        }
        final String _tmpDep_kode;
        if (_cursor.isNull(_cursorIndexOfDepKode)) {
          _tmpDep_kode = null;
        } else {
          _tmpDep_kode = _cursor.getString(_cursorIndexOfDepKode);
        }
        final String _tmpDep_url;
        if (_cursor.isNull(_cursorIndexOfDepUrl)) {
          _tmpDep_url = null;
        } else {
          _tmpDep_url = _cursor.getString(_cursorIndexOfDepUrl);
        }
        final String _tmpDep_member_tipe;
        if (_cursor.isNull(_cursorIndexOfDepMemberTipe)) {
          _tmpDep_member_tipe = null;
        } else {
          _tmpDep_member_tipe = _cursor.getString(_cursorIndexOfDepMemberTipe);
        }
        final String _tmpDep_enable_paymentgateway;
        if (_cursor.isNull(_cursorIndexOfDepEnablePaymentgateway)) {
          _tmpDep_enable_paymentgateway = null;
        } else {
          _tmpDep_enable_paymentgateway = _cursor.getString(_cursorIndexOfDepEnablePaymentgateway);
        }
        final String _tmpDep_enable_ewallet;
        if (_cursor.isNull(_cursorIndexOfDepEnableEwallet)) {
          _tmpDep_enable_ewallet = null;
        } else {
          _tmpDep_enable_ewallet = _cursor.getString(_cursorIndexOfDepEnableEwallet);
        }
        final String _tmpEnable_qr_absen;
        if (_cursor.isNull(_cursorIndexOfEnableQrAbsen)) {
          _tmpEnable_qr_absen = null;
        } else {
          _tmpEnable_qr_absen = _cursor.getString(_cursorIndexOfEnableQrAbsen);
        }
        final String _tmpEnable_gps_absen;
        if (_cursor.isNull(_cursorIndexOfEnableGpsAbsen)) {
          _tmpEnable_gps_absen = null;
        } else {
          _tmpEnable_gps_absen = _cursor.getString(_cursorIndexOfEnableGpsAbsen);
        }
        // The coordinates come back as boxed `Double` values, so a NULL column stays null instead
        // of turning into 0.0.
        final Double _tmpDep_lat;
        if (_cursor.isNull(_cursorIndexOfDepLat)) {
          _tmpDep_lat = null;
        } else {
          _tmpDep_lat = _cursor.getDouble(_cursorIndexOfDepLat);
        }
        final Double _tmpDep_long;
        if (_cursor.isNull(_cursorIndexOfDepLong)) {
          _tmpDep_long = null;
        } else {
          _tmpDep_long = _cursor.getDouble(_cursorIndexOfDepLong);
        }
        final String _tmpId_akt;
        if (_cursor.isNull(_cursorIndexOfIdAkt)) {
          _tmpId_akt = null;
        } else {
          _tmpId_akt = _cursor.getString(_cursorIndexOfIdAkt);
        }
        final String _tmpId_sem;
        if (_cursor.isNull(_cursorIndexOfIdSem)) {
          _tmpId_sem = null;
        } else {
          _tmpId_sem = _cursor.getString(_cursorIndexOfIdSem);
        }
        final String _tmpId_kelas;
        if (_cursor.isNull(_cursorIndexOfIdKelas)) {
          _tmpId_kelas = null;
        } else {
          _tmpId_kelas = _cursor.getString(_cursorIndexOfIdKelas);
        }
        final String _tmpKelas_nama;
        if (_cursor.isNull(_cursorIndexOfKelasNama)) {
          _tmpKelas_nama = null;
        } else {
          _tmpKelas_nama = _cursor.getString(_cursorIndexOfKelasNama);
        }
        final String _tmpAkt_tahun_ajaran;
        if (_cursor.isNull(_cursorIndexOfAktTahunAjaran)) {
          _tmpAkt_tahun_ajaran = null;
        } else {
          _tmpAkt_tahun_ajaran = _cursor.getString(_cursorIndexOfAktTahunAjaran);
        }
        final String _tmpSiswa_nis;
        if (_cursor.isNull(_cursorIndexOfSiswaNis)) {
          _tmpSiswa_nis = null;
        } else {
          _tmpSiswa_nis = _cursor.getString(_cursorIndexOfSiswaNis);
        }
        final String _tmpSiswa_nama;
        if (_cursor.isNull(_cursorIndexOfSiswaNama)) {
          _tmpSiswa_nama = null;
        } else {
          _tmpSiswa_nama = _cursor.getString(_cursorIndexOfSiswaNama);
        }
        final String _tmpSiswa_pin;
        if (_cursor.isNull(_cursorIndexOfSiswaPin)) {
          _tmpSiswa_pin = null;
        } else {
          _tmpSiswa_pin = _cursor.getString(_cursorIndexOfSiswaPin);
        }
        final String _tmpFoto_path;
        if (_cursor.isNull(_cursorIndexOfFotoPath)) {
          _tmpFoto_path = null;
        } else {
          _tmpFoto_path = _cursor.getString(_cursorIndexOfFotoPath);
        }
        final String _tmpSiswa_foto;
        if (_cursor.isNull(_cursorIndexOfSiswaFoto)) {
          _tmpSiswa_foto = null;
        } else {
          _tmpSiswa_foto = _cursor.getString(_cursorIndexOfSiswaFoto);
        }
        final String _tmpDep_force_siswa_email_verified;
        if (_cursor.isNull(_cursorIndexOfDepForceSiswaEmailVerified)) {
          _tmpDep_force_siswa_email_verified = null;
        } else {
          _tmpDep_force_siswa_email_verified = _cursor.getString(_cursorIndexOfDepForceSiswaEmailVerified);
        }
        // The flag is decoded from its stored integer, so any nonzero value counts as true. For
        // example, 1 becomes true, 2 also becomes true, and 0 becomes false.
        final boolean _tmpIs_available_siswa_email;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsAvailableSiswaEmail);
        _tmpIs_available_siswa_email = _tmp != 0;
        final boolean _tmpIs_verified_siswa_email;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsVerifiedSiswaEmail);
        _tmpIs_verified_siswa_email = _tmp_1 != 0;
        final String _tmpSiswa_email;
        if (_cursor.isNull(_cursorIndexOfSiswaEmail)) {
          _tmpSiswa_email = null;
        } else {
          _tmpSiswa_email = _cursor.getString(_cursorIndexOfSiswaEmail);
        }
        final String _tmpSiswa_email_verified_at;
        if (_cursor.isNull(_cursorIndexOfSiswaEmailVerifiedAt)) {
          _tmpSiswa_email_verified_at = null;
        } else {
          _tmpSiswa_email_verified_at = _cursor.getString(_cursorIndexOfSiswaEmailVerifiedAt);
        }
        // `error` is decoded with the same nonzero rule, mirroring the 1/0 encoding used when it
        // is written.
        final boolean _tmpError;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfError);
        _tmpError = _tmp_2 != 0;
        // The 29 values are passed to the constructor by position, in the same column order used
        // by the INSERT and UPDATE, so the constructor's parameter order must stay in step with
        // that list.
        _result = new SchoolConfig(_tmpId_siswa,_tmpDep_id,_tmpDep_nama,_tmpDep_tingkat_pendidikan,_tmpDep_kode,_tmpDep_url,_tmpDep_member_tipe,_tmpDep_enable_paymentgateway,_tmpDep_enable_ewallet,_tmpEnable_qr_absen,_tmpEnable_gps_absen,_tmpDep_lat,_tmpDep_long,_tmpId_akt,_tmpId_sem,_tmpId_kelas,_tmpKelas_nama,_tmpAkt_tahun_ajaran,_tmpSiswa_nis,_tmpSiswa_nama,_tmpSiswa_pin,_tmpFoto_path,_tmpSiswa_foto,_tmpDep_force_siswa_email_verified,_tmpIs_available_siswa_email,_tmpIs_verified_siswa_email,_tmpSiswa_email,_tmpSiswa_email_verified_at,_tmpError);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled statement happen in finally, so both are done
      // even if a column lookup or constructor call throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Room asks for this list of type converters, and it is empty because every column maps directly
  // to a String, a Double or an integer-coded boolean.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
