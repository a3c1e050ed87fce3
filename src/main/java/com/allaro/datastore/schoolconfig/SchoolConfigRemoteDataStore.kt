/*
 * Fetches a student's school config from AllaRoService by idSiswa; the three write members have
 * empty bodies, so calling them on this store changes nothing.
 */
package com.allaro.datastore.schoolconfig

import android.content.Context
import com.haroldadmin.cnradapter.NetworkResponse
import com.allaro.models.SchoolConfig
import com.allaro.models.response.ErrorResponse
import com.allaro.services.webservices.client.AllaRoService

/**
 * Reads the config from the school's server; the saves and the delete belong to the local store.
 */
class SchoolConfigRemoteDataStore(private val ssService: AllaRoService) : SchoolConfigDataStore {
    /**
     * Only idSiswa reaches the service; context is accepted to fit the shared contract and left
     * unused.
     */
    override suspend fun getSchoolConfig(idSiswa: String, context: Context): NetworkResponse<SchoolConfig, ErrorResponse>? {
        return ssService.getSchoolConfig(idSiswa)
    }

    override suspend fun saveSchoolConfig(idSiswa: String, context: Context, data: NetworkResponse<SchoolConfig, ErrorResponse>) {
    }

    override suspend fun saveSchoolSqlite(idSiswa: String, context: Context, data: SchoolConfig) {
    }

    override suspend fun deleteData(idSiswa: String, context: Context) {
    }
}
