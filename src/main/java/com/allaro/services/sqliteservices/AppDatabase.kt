package com.allaro.services.sqliteservices

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.allaro.BaseApplication
import com.allaro.models.DismissedSurvey
import com.allaro.models.SchoolConfig
import com.allaro.models.Setting
import com.allaro.models.StudentProfile

/**
 * The app's one SQLite database. AppDatabase(context) builds it on the first call and returns the
 * same instance afterwards without touching the context. Queries may run on the main thread.
 */
@Database(
    entities = [SchoolConfig::class, StudentProfile::class, DismissedSurvey::class, Setting.DataSiswa::class],
    version = 1,
    exportSchema = false
)
abstract class AppDatabase : RoomDatabase() {
    abstract fun schoolConfigDao(): SchoolConfig.SchoolConfigDao
    abstract fun studentProfileDao(): StudentProfile.StudentProfileDao
    abstract fun dismissedSurveyDao(): DismissedSurvey.DismissedSurveyDao
    abstract fun settingDao(): Setting.SettingDao

    companion object {
        @Volatile
        private var instance: AppDatabase? = null

        operator fun invoke(context: Context): AppDatabase = instance ?: synchronized(this) {
            instance ?: Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, BaseApplication.DB_NAME)
                .allowMainThreadQueries()
                .build()
                .also { instance = it }
        }
    }
}
