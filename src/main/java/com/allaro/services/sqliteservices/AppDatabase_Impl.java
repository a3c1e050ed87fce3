/*
 * The concrete AppDatabase that Room.databaseBuilder(AppDatabase::class.java) instantiates.
 * createOpenHelper wires a RoomOpenHelper callback that creates the four version-1 tables on a
 * fresh file, notifies registered callbacks on create and on every open, and records the open
 * connection for the invalidation tracker. createInvalidationTracker names the same four tables so
 * change observers hear about writes to them. Each DAO getter builds its DAO once against this
 * database and returns that object on later calls; clearAllTables empties every table and then
 * shrinks the file.
 */
package com.allaro.services.sqliteservices;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.allaro.models.DismissedSurvey;
import com.allaro.models.DismissedSurveyDismissedSurveyDao_Impl;
import com.allaro.models.SchoolConfig;
import com.allaro.models.SchoolConfigSchoolConfigDao_Impl;
import com.allaro.models.Setting;
import com.allaro.models.SettingSettingDao_Impl;
import com.allaro.models.StudentProfile;
import com.allaro.models.StudentProfileStudentProfileDao_Impl;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Each DAO field is volatile so the unlocked null check in its getter sees a fully built DAO
  // published by another thread.
  private volatile SchoolConfig.SchoolConfigDao _schoolConfigDao;

  private volatile StudentProfile.StudentProfileDao _studentProfileDao;

  private volatile DismissedSurvey.DismissedSurveyDao _dismissedSurveyDao;

  private volatile Setting.SettingDao _settingDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Delegate(1) carries schema version 1, matching @Database(version = 1); the two strings
    // passed after the delegate are the identity hashes RoomOpenHelper compares with
    // room_master_table when the file opens.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // school_config holds one row per id_siswa; the three INTEGER NOT NULL columns need a
        // value on every insert, while the REAL coordinates may be NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `school_config` (`id_siswa` TEXT NOT NULL, `dep_id` TEXT, `dep_nama` TEXT, `dep_tingkat_pendidikan` TEXT, `dep_kode` TEXT, `dep_url` TEXT, `dep_member_tipe` TEXT, `dep_enable_paymentgateway` TEXT, `dep_enable_ewallet` TEXT, `enable_qr_absen` TEXT, `enable_gps_absen` TEXT, `dep_lat` REAL, `dep_long` REAL, `id_akt` TEXT, `id_sem` TEXT, `id_kelas` TEXT, `kelas_nama` TEXT, `akt_tahun_ajaran` TEXT, `siswa_nis` TEXT, `siswa_nama` TEXT, `siswa_pin` TEXT, `foto_path` TEXT, `siswa_foto` TEXT, `dep_force_siswa_email_verified` TEXT, `is_available_siswa_email` INTEGER NOT NULL, `is_verified_siswa_email` INTEGER NOT NULL, `siswa_email` TEXT, `siswa_email_verified_at` TEXT, `error` INTEGER NOT NULL, PRIMARY KEY(`id_siswa`))");
        // student_profile keys on siswa_id; every other column is nullable TEXT.
        db.execSQL("CREATE TABLE IF NOT EXISTS `student_profile` (`siswa_id` TEXT NOT NULL, `siswa_nama` TEXT, `siswa_nama_panggilan` TEXT, `siswa_nis` TEXT, `siswa_nisn` TEXT, `id_kelas` TEXT, `siswa_email` TEXT, `siswa_nik` TEXT, `siswa_tempat_lahir` TEXT, `siswa_tanggal_lahir` TEXT, `siswa_jenis_kelamin` TEXT, `siswa_hp` TEXT, `siswa_no_whatsapp` TEXT, `siswa_alamat_sini` TEXT, `siswa_propinsi_luar` TEXT, `siswa_kota_luar` TEXT, `siswa_kodepos_luar` TEXT, `siswa_telp` TEXT, `siswa_gol_darah` TEXT, `siswa_agama` TEXT, `siswa_warganegara` TEXT, `ortu_ayah_nama` TEXT, `ortu_ayah_hp` TEXT, `ortu_ibu_nama` TEXT, `ortu_ibu_hp` TEXT, PRIMARY KEY(`siswa_id`))");
        // The row id comes from AUTOINCREMENT and no unique constraint covers id_siswa and
        // id_survey, so the same pair can be stored more than once.
        db.execSQL("CREATE TABLE IF NOT EXISTS `dismissed_survey` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id_siswa` TEXT, `id_survey` TEXT, `status` INTEGER NOT NULL, `created_at` TEXT)");
        // setting keys on siswa_id; its three other columns are nullable TEXT.
        db.execSQL("CREATE TABLE IF NOT EXISTS `setting` (`siswa_id` TEXT NOT NULL, `siswa_notif_bayar` TEXT, `siswa_notif_telat` TEXT, `siswa_notif_alpa` TEXT, PRIMARY KEY(`siswa_id`))");
        // room_master_table keeps the schema hash so a later open can detect a schema that does
        // not match this code.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6b3f0e0c8a1d4f2e9c7b5a3d1e0f2a4c')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // No table references another, so the drop order does not matter.
        db.execSQL("DROP TABLE IF EXISTS `school_config`");
        db.execSQL("DROP TABLE IF EXISTS `student_profile`");
        db.execSQL("DROP TABLE IF EXISTS `dismissed_survey`");
        db.execSQL("DROP TABLE IF EXISTS `setting`");
        // Registered callbacks learn of the destructive migration only after all four tables are
        // gone.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        // Runs after createAllTables on a brand-new file, not on later opens.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // Recording the connection before starting the tracker lets the tracker and the callbacks
        // below work on it.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Removes any FTS sync triggers before migration steps run.
        DBUtil.dropFtsSyncTriggers(db);
      }
    }, "6b3f0e0c8a1d4f2e9c7b5a3d1e0f2a4c", "0d5c8e2b7f1a3c9e4b6d8f0a2c4e6b8d");
    // The file name is config.name, the name given to Room.databaseBuilder, and the callback above
    // handles create and open.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // No FTS shadow tables or views exist, so both maps are empty and only the four named tables
    // are tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "school_config","student_profile","dismissed_survey","setting");
  }

  @Override
  public void clearAllTables() {
    // The thread check is skipped when the builder allowed main-thread queries, as AppDatabase
    // does.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The four DELETEs commit together or not at all.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `school_config`");
      _db.execSQL("DELETE FROM `student_profile`");
      _db.execSQL("DELETE FROM `dismissed_survey`");
      _db.execSQL("DELETE FROM `setting`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A FULL checkpoint writes the WAL back into the main file so VACUUM can reclaim the freed
      // pages.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so when the caller holds an outer one the
      // tables are emptied but the file is not shrunk.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation reports needing.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(SchoolConfig.SchoolConfigDao.class, SchoolConfigSchoolConfigDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(StudentProfile.StudentProfileDao.class, StudentProfileStudentProfileDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DismissedSurvey.DismissedSurveyDao.class, DismissedSurveyDismissedSurveyDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(Setting.SettingDao.class, SettingSettingDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public SchoolConfig.SchoolConfigDao schoolConfigDao() {
    if (_schoolConfigDao != null) {
      return _schoolConfigDao;
    } else {
      // Locking on the database makes two racing first calls share one DAO object; the second null
      // check stops a second one being built.
      synchronized(this) {
        if(_schoolConfigDao == null) {
          _schoolConfigDao = new SchoolConfigSchoolConfigDao_Impl(this);
        }
        return _schoolConfigDao;
      }
    }
  }

  @Override
  public StudentProfile.StudentProfileDao studentProfileDao() {
    if (_studentProfileDao != null) {
      return _studentProfileDao;
    } else {
      synchronized(this) {
        if(_studentProfileDao == null) {
          _studentProfileDao = new StudentProfileStudentProfileDao_Impl(this);
        }
        return _studentProfileDao;
      }
    }
  }

  @Override
  public DismissedSurvey.DismissedSurveyDao dismissedSurveyDao() {
    if (_dismissedSurveyDao != null) {
      return _dismissedSurveyDao;
    } else {
      synchronized(this) {
        if(_dismissedSurveyDao == null) {
          _dismissedSurveyDao = new DismissedSurveyDismissedSurveyDao_Impl(this);
        }
        return _dismissedSurveyDao;
      }
    }
  }

  @Override
  public Setting.SettingDao settingDao() {
    if (_settingDao != null) {
      return _settingDao;
    } else {
      synchronized(this) {
        if(_settingDao == null) {
          _settingDao = new SettingSettingDao_Impl(this);
        }
        return _settingDao;
      }
    }
  }
}
