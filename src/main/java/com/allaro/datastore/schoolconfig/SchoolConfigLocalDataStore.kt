/*
 * Stores school configuration in two independent places: an in-memory map of network responses
 * keyed by idSiswa, and SQLite rows reached through AppDatabase's schoolConfigDao.
 * saveSchoolSqlite and deleteData work only on the database, and getSchoolConfig reads only the
 * map. So a row written to SQLite is not returned by getSchoolConfig.
 */
package com.allaro.datastore.schoolconfig

import android.content.Context
import com.haroldadmin.cnradapter.NetworkResponse
import com.allaro.models.SchoolConfig
import com.allaro.models.response.ErrorResponse
import com.allaro.services.sqliteservices.AppDatabase

class SchoolConfigLocalDataStore : SchoolConfigDataStore {
    private val cacheSchoolConfig: MutableMap<String, NetworkResponse<SchoolConfig, ErrorResponse>> =
        LinkedHashMap()

    override suspend fun getSchoolConfig(
        idSiswa: String,
        context: Context
    ): NetworkResponse<SchoolConfig, ErrorResponse>? {
        return cacheSchoolConfig[idSiswa]
    }

    override suspend fun saveSchoolConfig(
        idSiswa: String,
        context: Context,
        data: NetworkResponse<SchoolConfig, ErrorResponse>
    ) {
        cacheSchoolConfig[idSiswa] = data
    }

    override suspend fun saveSchoolSqlite(
        idSiswa: String,
        context: Context,
        data: SchoolConfig
    ) {
        // AppDatabase(context) returns the one shared database, built on its first call.
        val db = AppDatabase(context)
        val schoolConfig = db.schoolConfigDao().findByIdSiswa(idSiswa)
        // A row counts as existing only when it is found and its id_siswa is non-null. Both a
        // missing row and a found row whose id_siswa is null lead to insert; otherwise data is
        // passed to updateRow.
        if (schoolConfig?.id_siswa == null) {
            db.schoolConfigDao().insert(data)
        } else {
            db.schoolConfigDao().updateRow(data)
        }
    }

    override suspend fun deleteData(idSiswa: String, context: Context) {
        val db = AppDatabase(context)
        val schoolConfig = db.schoolConfigDao().findByIdSiswa(idSiswa)
        // When no row matches idSiswa, nothing is deleted, and in either case the response cached
        // in cacheSchoolConfig stays.
        if (schoolConfig != null) db.schoolConfigDao().delete(schoolConfig)
    }

}
