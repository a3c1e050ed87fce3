/*
 * Stores and reads StudentProfile rows in the student_profile table through the RoomDatabase
 * handed to the constructor, implementing StudentProfile.StudentProfileDao. The constructor builds
 * three statement adapters once, for insert, delete and update, and each public write method runs
 * one of them inside a transaction of its own. The two reads run a query, turn each cursor row
 * into a StudentProfile with the shared converter, and free the cursor and pooled statement in a
 * finally block. Both the insert and update adapters call __bindStudentProfile to map the 25
 * properties onto placeholders 1 to 25.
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class StudentProfileStudentProfileDao_Impl implements StudentProfile.StudentProfileDao {
  // Shared by all three adapters and every method; all statements and transactions go through it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<StudentProfile> __insertionAdapterOfStudentProfile;

  private final EntityDeletionOrUpdateAdapter<StudentProfile> __deletionAdapterOfStudentProfile;

  // Same adapter type as the delete one, but its SQL is an UPDATE; handle runs whichever statement
  // createQuery gives.
  private final EntityDeletionOrUpdateAdapter<StudentProfile> __updateAdapterOfStudentProfile;

  public StudentProfileStudentProfileDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStudentProfile = new EntityInsertionAdapter<StudentProfile>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE means that when a row with the same siswa_id exists, SQLite removes it
        // and writes the new one. Every column is therefore overwritten, and a null property
        // clears the stored value rather than keeping it.
        return "INSERT OR REPLACE INTO `student_profile` (`siswa_id`,`siswa_nama`,`siswa_nama_panggilan`,`siswa_nis`,`siswa_nisn`,`id_kelas`,`siswa_email`,`siswa_nik`,`siswa_tempat_lahir`,`siswa_tanggal_lahir`,`siswa_jenis_kelamin`,`siswa_hp`,`siswa_no_whatsapp`,`siswa_alamat_sini`,`siswa_propinsi_luar`,`siswa_kota_luar`,`siswa_kodepos_luar`,`siswa_telp`,`siswa_gol_darah`,`siswa_agama`,`siswa_warganegara`,`ortu_ayah_nama`,`ortu_ayah_hp`,`ortu_ibu_nama`,`ortu_ibu_hp`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StudentProfile value) {
        __bindStudentProfile(stmt, value);
      }
    };
    this.__deletionAdapterOfStudentProfile = new EntityDeletionOrUpdateAdapter<StudentProfile>(__db) {
      @Override
      public String createQuery() {
        // Matches on siswa_id alone; the 24 other properties of the passed profile are not looked
        // at.
        return "DELETE FROM `student_profile` WHERE `siswa_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StudentProfile value) {
        // The Kotlin property siswa_id is non-null, so it is bound directly with no null branch.
        stmt.bindString(1, value.getSiswa_id());
      }
    };
    this.__updateAdapterOfStudentProfile = new EntityDeletionOrUpdateAdapter<StudentProfile>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT means a constraint failure stops the statement and throws, leaving the
        // row as it was. The SET list rewrites siswa_id too, but with the same value as the WHERE
        // key, so the key never changes. A profile whose siswa_id has no row updates nothing.
        return "UPDATE OR ABORT `student_profile` SET `siswa_id` = ?,`siswa_nama` = ?,`siswa_nama_panggilan` = ?,`siswa_nis` = ?,`siswa_nisn` = ?,`id_kelas` = ?,`siswa_email` = ?,`siswa_nik` = ?,`siswa_tempat_lahir` = ?,`siswa_tanggal_lahir` = ?,`siswa_jenis_kelamin` = ?,`siswa_hp` = ?,`siswa_no_whatsapp` = ?,`siswa_alamat_sini` = ?,`siswa_propinsi_luar` = ?,`siswa_kota_luar` = ?,`siswa_kodepos_luar` = ?,`siswa_telp` = ?,`siswa_gol_darah` = ?,`siswa_agama` = ?,`siswa_warganegara` = ?,`ortu_ayah_nama` = ?,`ortu_ayah_hp` = ?,`ortu_ibu_nama` = ?,`ortu_ibu_hp` = ? WHERE `siswa_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StudentProfile value) {
        __bindStudentProfile(stmt, value);
        // Placeholder 26 is the WHERE key, after the 25 SET values. For example, for siswa_id "42"
        // both ?1 and ?26 hold "42", so the row keyed "42" is rewritten in place.
        stmt.bindString(26, value.getSiswa_id());
      }
    };
  }

  @Override
  public void insert(final StudentProfile studentProfile) {
    // Room's guard against calling this blocking method from within a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // The order is begin, mark successful, end. If the insert throws, setTransactionSuccessful is
    // skipped and endTransaction in the finally rolls back, so a failed write leaves the table
    // unchanged.
    __db.beginTransaction();
    try {
      // Runs the INSERT OR REPLACE built in the constructor. Calling insert twice with the same
      // siswa_id leaves one row, holding the second profile.
      __insertionAdapterOfStudentProfile.insert(studentProfile);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final StudentProfile studentProfile) {
    __db.assertNotSuspendingTransaction();
    // Same commit-or-roll-back pattern as insert.
    __db.beginTransaction();
    try {
      // Deletes zero rows silently when no row has this siswa_id; the affected count from handle
      // is not returned.
      __deletionAdapterOfStudentProfile.handle(studentProfile);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateRow(final StudentProfile studentProfile) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A profile with no matching row leaves the table unchanged and returns normally; insert is
      // the call that creates a missing row.
      __updateAdapterOfStudentProfile.handle(studentProfile);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<StudentProfile> all() {
    final String _sql = "SELECT * FROM student_profile";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The false argument uses the cursor as returned, without copying it into memory first, and
    // the null passes no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Pre-sizes the list to the row count. An empty table gives an empty list, never null.
      final List<StudentProfile> _result = new ArrayList<StudentProfile>(_cursor.getCount());
      // moveToNext starts before the first row, so each row is visited once, in cursor order.
      while(_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_comAllaroModelsStudentProfile(_cursor));
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the statement back to RoomSQLiteQuery's pool happens even
      // when the converter throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public StudentProfile findByIdSiswa(final String siswa_id) {
    final String _sql = "SELECT * FROM student_profile WHERE siswa_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id would be bound as SQL NULL, and `siswa_id = NULL` is never true, so the result
    // would be null. Kotlin callers cannot pass null here, because the interface declares a
    // non-null String.
    if (siswa_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, siswa_id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final StudentProfile _result;
      // student_profile is keyed by siswa_id, so at most one row matches; with none, null is
      // returned.
      if(_cursor.moveToFirst()) {
        _result = __entityCursorConverter_comAllaroModelsStudentProfile(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // No type converters are needed, because every column is bound and read as a string.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // The insert and the update bind the same columns in the same order: 1 to 25.
  private static void __bindStudentProfile(SupportSQLiteStatement stmt, StudentProfile value) {
    // Each property is bound the same way: SQL NULL for null, its text otherwise. For example, a
    // profile with only siswa_id and siswa_nama set binds text at 1 and 2 and NULL at 3 to 25.
    if (value.getSiswa_id() == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindString(1, value.getSiswa_id());
    }
    if (value.getSiswa_nama() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.getSiswa_nama());
    }
    if (value.getSiswa_nama_panggilan() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.getSiswa_nama_panggilan());
    }
    if (value.getSiswa_nis() == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, value.getSiswa_nis());
    }
    if (value.getSiswa_nisn() == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindString(5, value.getSiswa_nisn());
    }
    // Placeholder 6 is id_kelas, the one column without the siswa_ or ortu_ prefix. Its slot must
    // stay in step with the column list in both SQL strings.
    if (value.getId_kelas() == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindString(6, value.getId_kelas());
    }
    if (value.getSiswa_email() == null) {
      stmt.bindNull(7);
    } else {
      stmt.bindString(7, value.getSiswa_email());
    }
    if (value.getSiswa_nik() == null) {
      stmt.bindNull(8);
    } else {
      stmt.bindString(8, value.getSiswa_nik());
    }
    if (value.getSiswa_tempat_lahir() == null) {
      stmt.bindNull(9);
    } else {
      stmt.bindString(9, value.getSiswa_tempat_lahir());
    }
    if (value.getSiswa_tanggal_lahir() == null) {
      stmt.bindNull(10);
    } else {
      stmt.bindString(10, value.getSiswa_tanggal_lahir());
    }
    if (value.getSiswa_jenis_kelamin() == null) {
      stmt.bindNull(11);
    } else {
      stmt.bindString(11, value.getSiswa_jenis_kelamin());
    }
    if (value.getSiswa_hp() == null) {
      stmt.bindNull(12);
    } else {
      stmt.bindString(12, value.getSiswa_hp());
    }
    if (value.getSiswa_no_whatsapp() == null) {
      stmt.bindNull(13);
    } else {
      stmt.bindString(13, value.getSiswa_no_whatsapp());
    }
    if (value.getSiswa_alamat_sini() == null) {
      stmt.bindNull(14);
    } else {
      stmt.bindString(14, value.getSiswa_alamat_sini());
    }
    if (value.getSiswa_propinsi_luar() == null) {
      stmt.bindNull(15);
    } else {
      stmt.bindString(15, value.getSiswa_propinsi_luar());
    }
    if (value.getSiswa_kota_luar() == null) {
      stmt.bindNull(16);
    } else {
      stmt.bindString(16, value.getSiswa_kota_luar());
    }
    if (value.getSiswa_kodepos_luar() == null) {
      stmt.bindNull(17);
    } else {
      stmt.bindString(17, value.getSiswa_kodepos_luar());
    }
    if (value.getSiswa_telp() == null) {
      stmt.bindNull(18);
    } else {
      stmt.bindString(18, value.getSiswa_telp());
    }
    if (value.getSiswa_gol_darah() == null) {
      stmt.bindNull(19);
    } else {
      stmt.bindString(19, value.getSiswa_gol_darah());
    }
    if (value.getSiswa_agama() == null) {
      stmt.bindNull(20);
    } else {
      stmt.bindString(20, value.getSiswa_agama());
    }
    if (value.getSiswa_warganegara() == null) {
      stmt.bindNull(21);
    } else {
      stmt.bindString(21, value.getSiswa_warganegara());
    }
    // Placeholders 22 to 25 are the ortu_ columns. Changing the order here means changing both
    // column lists in the insert and update SQL.
    if (value.getOrtu_ayah_nama() == null) {
      stmt.bindNull(22);
    } else {
      stmt.bindString(22, value.getOrtu_ayah_nama());
    }
    if (value.getOrtu_ayah_hp() == null) {
      stmt.bindNull(23);
    } else {
      stmt.bindString(23, value.getOrtu_ayah_hp());
    }
    if (value.getOrtu_ibu_nama() == null) {
      stmt.bindNull(24);
    } else {
      stmt.bindString(24, value.getOrtu_ibu_nama());
    }
    // 25 is the last SET value; the update adapter then binds the key at 26.
    if (value.getOrtu_ibu_hp() == null) {
      stmt.bindNull(25);
    } else {
      stmt.bindString(25, value.getOrtu_ibu_hp());
    }
  }

  // Builds one StudentProfile from the cursor's current row. Callers must move the cursor onto a
  // row first, and this method does not advance it.
  private static StudentProfile __entityCursorConverter_comAllaroModelsStudentProfile(Cursor _cursor) {
    // Indexes are resolved by name on every call, so column order in the result set does not
    // matter. A missing column throws IllegalArgumentException.
    final int _cursorIndexOfSiswaId = CursorUtil.getColumnIndexOrThrow(_cursor, "siswa_id");
    final int _cursorIndexOfSiswaNama = CursorUtil.getColumnIndexOrThrow(_cursor, "siswa_nama");
    final int _cursorIndexOfSiswaNamaPanggilan = CursorUtil.getColumnIndexOrThrow(_cursor, "siswa_nama_panggilan");
    final int _cursorIndexOfSiswaNis = CursorUtil.getColumnIndexOrThrow(_cursor, "siswa_nis");
    final int _cursorIndexOfSiswaNisn = CursorUtil.getColumnIndexOrThrow(_cursor, "siswa_nisn");
    final int _cursorIndexOfIdKelas = CursorUtil.getColumnIndexOrThrow(_cursor, "id_kelas");
    final int _cursorIndexOfSiswaEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "siswa_email");
    final int _cursorIndexOfSiswaNik = CursorUtil.getColumnIndexOrThrow(_cursor, "siswa_nik");
    final int _cursorIndexOfSiswaTempatLahir = CursorUtil.getColumnIndexOrThrow(_cursor, "siswa_tempat_lahir");
    final int _cursorIndexOfSiswaTanggalLahir = CursorUtil.getColumnIndexOrThrow(_cursor, "siswa_tanggal_lahir");
    final int _cursorIndexOfSiswaJenisKelamin = CursorUtil.getColumnIndexOrThrow(_cursor, "siswa_jenis_kelamin");
    final int _cursorIndexOfSiswaHp = CursorUtil.getColumnIndexOrThrow(_cursor, "siswa_hp");
    final int _cursorIndexOfSiswaNoWhatsapp = CursorUtil.getColumnIndexOrThrow(_cursor, "siswa_no_whatsapp");
    final int _cursorIndexOfSiswaAlamatSini = CursorUtil.getColumnIndexOrThrow(_cursor, "siswa_alamat_sini");
    final int _cursorIndexOfSiswaPropinsiLuar = CursorUtil.getColumnIndexOrThrow(_cursor, "siswa_propinsi_luar");
    final int _cursorIndexOfSiswaKotaLuar = CursorUtil.getColumnIndexOrThrow(_cursor, "siswa_kota_luar");
    final int _cursorIndexOfSiswaKodeposLuar = CursorUtil.getColumnIndexOrThrow(_cursor, "siswa_kodepos_luar");
    final int _cursorIndexOfSiswaTelp = CursorUtil.getColumnIndexOrThrow(_cursor, "siswa_telp");
    final int _cursorIndexOfSiswaGolDarah = CursorUtil.getColumnIndexOrThrow(_cursor, "siswa_gol_darah");
    final int _cursorIndexOfSiswaAgama = CursorUtil.getColumnIndexOrThrow(_cursor, "siswa_agama");
    final int _cursorIndexOfSiswaWarganegara = CursorUtil.getColumnIndexOrThrow(_cursor, "siswa_warganegara");
    final int _cursorIndexOfOrtuAyahNama = CursorUtil.getColumnIndexOrThrow(_cursor, "ortu_ayah_nama");
    final int _cursorIndexOfOrtuAyahHp = CursorUtil.getColumnIndexOrThrow(_cursor, "ortu_ayah_hp");
    final int _cursorIndexOfOrtuIbuNama = CursorUtil.getColumnIndexOrThrow(_cursor, "ortu_ibu_nama");
    final int _cursorIndexOfOrtuIbuHp = CursorUtil.getColumnIndexOrThrow(_cursor, "ortu_ibu_hp");
    // Each column is checked with isNull first, so SQL NULL becomes a Kotlin null rather than
    // whatever getString returns for it.
    final String _tmpSiswa_id;
    if (_cursor.isNull(_cursorIndexOfSiswaId)) {
      _tmpSiswa_id = null;
    } else {
      _tmpSiswa_id = _cursor.getString(_cursorIndexOfSiswaId);
    }
    final String _tmpSiswa_nama;
    if (_cursor.isNull(_cursorIndexOfSiswaNama)) {
      _tmpSiswa_nama = null;
    } else {
      _tmpSiswa_nama = _cursor.getString(_cursorIndexOfSiswaNama);
    }
    final String _tmpSiswa_nama_panggilan;
    if (_cursor.isNull(_cursorIndexOfSiswaNamaPanggilan)) {
      _tmpSiswa_nama_panggilan = null;
    } else {
      _tmpSiswa_nama_panggilan = _cursor.getString(_cursorIndexOfSiswaNamaPanggilan);
    }
    final String _tmpSiswa_nis;
    if (_cursor.isNull(_cursorIndexOfSiswaNis)) {
      _tmpSiswa_nis = null;
    } else {
      _tmpSiswa_nis = _cursor.getString(_cursorIndexOfSiswaNis);
    }
    final String _tmpSiswa_nisn;
    if (_cursor.isNull(_cursorIndexOfSiswaNisn)) {
      _tmpSiswa_nisn = null;
    } else {
      _tmpSiswa_nisn = _cursor.getString(_cursorIndexOfSiswaNisn);
    }
    final String _tmpId_kelas;
    if (_cursor.isNull(_cursorIndexOfIdKelas)) {
      _tmpId_kelas = null;
    } else {
      _tmpId_kelas = _cursor.getString(_cursorIndexOfIdKelas);
    }
    final String _tmpSiswa_email;
    if (_cursor.isNull(_cursorIndexOfSiswaEmail)) {
      _tmpSiswa_email = null;
    } else {
      _tmpSiswa_email = _cursor.getString(_cursorIndexOfSiswaEmail);
    }
    final String _tmpSiswa_nik;
    if (_cursor.isNull(_cursorIndexOfSiswaNik)) {
      _tmpSiswa_nik = null;
    } else {
      _tmpSiswa_nik = _cursor.getString(_cursorIndexOfSiswaNik);
    }
    final String _tmpSiswa_tempat_lahir;
    if (_cursor.isNull(_cursorIndexOfSiswaTempatLahir)) {
      _tmpSiswa_tempat_lahir = null;
    } else {
      _tmpSiswa_tempat_lahir = _cursor.getString(_cursorIndexOfSiswaTempatLahir);
    }
    final String _tmpSiswa_tanggal_lahir;
    if (_cursor.isNull(_cursorIndexOfSiswaTanggalLahir)) {
      _tmpSiswa_tanggal_lahir = null;
    } else {
      _tmpSiswa_tanggal_lahir = _cursor.getString(_cursorIndexOfSiswaTanggalLahir);
    }
    final String _tmpSiswa_jenis_kelamin;
    if (_cursor.isNull(_cursorIndexOfSiswaJenisKelamin)) {
      _tmpSiswa_jenis_kelamin = null;
    } else {
      _tmpSiswa_jenis_kelamin = _cursor.getString(_cursorIndexOfSiswaJenisKelamin);
    }
    final String _tmpSiswa_hp;
    if (_cursor.isNull(_cursorIndexOfSiswaHp)) {
      _tmpSiswa_hp = null;
    } else {
      _tmpSiswa_hp = _cursor.getString(_cursorIndexOfSiswaHp);
    }
    final String _tmpSiswa_no_whatsapp;
    if (_cursor.isNull(_cursorIndexOfSiswaNoWhatsapp)) {
      _tmpSiswa_no_whatsapp = null;
    } else {
      _tmpSiswa_no_whatsapp = _cursor.getString(_cursorIndexOfSiswaNoWhatsapp);
    }
    final String _tmpSiswa_alamat_sini;
    if (_cursor.isNull(_cursorIndexOfSiswaAlamatSini)) {
      _tmpSiswa_alamat_sini = null;
    } else {
      _tmpSiswa_alamat_sini = _cursor.getString(_cursorIndexOfSiswaAlamatSini);
    }
    final String _tmpSiswa_propinsi_luar;
    if (_cursor.isNull(_cursorIndexOfSiswaPropinsiLuar)) {
      _tmpSiswa_propinsi_luar = null;
    } else {
      _tmpSiswa_propinsi_luar = _cursor.getString(_cursorIndexOfSiswaPropinsiLuar);
    }
    final String _tmpSiswa_kota_luar;
    if (_cursor.isNull(_cursorIndexOfSiswaKotaLuar)) {
      _tmpSiswa_kota_luar = null;
    } else {
      _tmpSiswa_kota_luar = _cursor.getString(_cursorIndexOfSiswaKotaLuar);
    }
    final String _tmpSiswa_kodepos_luar;
    if (_cursor.isNull(_cursorIndexOfSiswaKodeposLuar)) {
      _tmpSiswa_kodepos_luar = null;
    } else {
      _tmpSiswa_kodepos_luar = _cursor.getString(_cursorIndexOfSiswaKodeposLuar);
    }
    final String _tmpSiswa_telp;
    if (_cursor.isNull(_cursorIndexOfSiswaTelp)) {
      _tmpSiswa_telp = null;
    } else {
      _tmpSiswa_telp = _cursor.getString(_cursorIndexOfSiswaTelp);
    }
    final String _tmpSiswa_gol_darah;
    if (_cursor.isNull(_cursorIndexOfSiswaGolDarah)) {
      _tmpSiswa_gol_darah = null;
    } else {
      _tmpSiswa_gol_darah = _cursor.getString(_cursorIndexOfSiswaGolDarah);
    }
    final String _tmpSiswa_agama;
    if (_cursor.isNull(_cursorIndexOfSiswaAgama)) {
      _tmpSiswa_agama = null;
    } else {
      _tmpSiswa_agama = _cursor.getString(_cursorIndexOfSiswaAgama);
    }
    final String _tmpSiswa_warganegara;
    if (_cursor.isNull(_cursorIndexOfSiswaWarganegara)) {
      _tmpSiswa_warganegara = null;
    } else {
      _tmpSiswa_warganegara = _cursor.getString(_cursorIndexOfSiswaWarganegara);
    }
    final String _tmpOrtu_ayah_nama;
    if (_cursor.isNull(_cursorIndexOfOrtuAyahNama)) {
      _tmpOrtu_ayah_nama = null;
    } else {
      _tmpOrtu_ayah_nama = _cursor.getString(_cursorIndexOfOrtuAyahNama);
    }
    final String _tmpOrtu_ayah_hp;
    if (_cursor.isNull(_cursorIndexOfOrtuAyahHp)) {
      _tmpOrtu_ayah_hp = null;
    } else {
      _tmpOrtu_ayah_hp = _cursor.getString(_cursorIndexOfOrtuAyahHp);
    }
    final String _tmpOrtu_ibu_nama;
    if (_cursor.isNull(_cursorIndexOfOrtuIbuNama)) {
      _tmpOrtu_ibu_nama = null;
    } else {
      _tmpOrtu_ibu_nama = _cursor.getString(_cursorIndexOfOrtuIbuNama);
    }
    final String _tmpOrtu_ibu_hp;
    if (_cursor.isNull(_cursorIndexOfOrtuIbuHp)) {
      _tmpOrtu_ibu_hp = null;
    } else {
      _tmpOrtu_ibu_hp = _cursor.getString(_cursorIndexOfOrtuIbuHp);
    }
    // Arguments follow the constructor's parameter order, which matches the column order of the
    // insert SQL. Since all of them are strings, a reordered constructor would silently put values
    // into the wrong properties.
    return new StudentProfile(_tmpSiswa_id,_tmpSiswa_nama,_tmpSiswa_nama_panggilan,_tmpSiswa_nis,_tmpSiswa_nisn,_tmpId_kelas,_tmpSiswa_email,_tmpSiswa_nik,_tmpSiswa_tempat_lahir,_tmpSiswa_tanggal_lahir,_tmpSiswa_jenis_kelamin,_tmpSiswa_hp,_tmpSiswa_no_whatsapp,_tmpSiswa_alamat_sini,_tmpSiswa_propinsi_luar,_tmpSiswa_kota_luar,_tmpSiswa_kodepos_luar,_tmpSiswa_telp,_tmpSiswa_gol_darah,_tmpSiswa_agama,_tmpSiswa_warganegara,_tmpOrtu_ayah_nama,_tmpOrtu_ayah_hp,_tmpOrtu_ibu_nama,_tmpOrtu_ibu_hp);
  }
}
