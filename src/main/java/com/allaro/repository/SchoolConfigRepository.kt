/*
 * Provides a student's school configuration, keyed by idSiswa and read with an Android Context,
 * through two data stores from BaseRepository. getSchoolConfig prefers the local store and asks
 * the remote store only when the local one returns null, while getNewSchoolConfig always skips the
 * local read. In both, a remote result is written back to the local store so later local-first
 * reads can find it. The remaining methods act on the local store alone and do nothing when it is
 * absent.
 */
package com.allaro.repository

import android.content.Context
import com.haroldadmin.cnradapter.NetworkResponse
import com.allaro.datastore.schoolconfig.SchoolConfigDataStore
import com.allaro.models.SchoolConfig
import com.allaro.models.response.ErrorResponse

class SchoolConfigRepository : BaseRepository<SchoolConfigDataStore>() {

    companion object{
        val instance: SchoolConfigRepository by lazy { SchoolConfigRepository() }
        @JvmName("sharedInstance") fun getInstance() = instance
    }

    suspend fun getSchoolConfig(idSiswa: String, context: Context) : NetworkResponse<SchoolConfig, ErrorResponse>?{
        val local: SchoolConfigDataStore? = this.localDataStore

        if (local != null) {
            val resultLocal = local.getSchoolConfig(idSiswa, context)

            if (resultLocal != null) {

                return resultLocal

            }

        }

        val remote: SchoolConfigDataStore? = this.remoteDataStore
        val resultRemote : NetworkResponse<SchoolConfig, ErrorResponse>? = remote?.getSchoolConfig(idSiswa, context)

        val localAfterFetch : SchoolConfigDataStore? = this.localDataStore
        if (localAfterFetch != null) {
            localAfterFetch.saveSchoolConfig(idSiswa, context, resultRemote!!)
        }

        return resultRemote
    }

    /**
     * Forces a remote fetch even when a local copy exists, then overwrites the local copy with the
     * result.
     */
    suspend fun getNewSchoolConfig(idSiswa: String, context: Context) : NetworkResponse<SchoolConfig, ErrorResponse>?{


        val remote: SchoolConfigDataStore? = this.remoteDataStore
        val resultRemote : NetworkResponse<SchoolConfig, ErrorResponse>? = remote?.getSchoolConfig(idSiswa, context)

        val local : SchoolConfigDataStore? = this.localDataStore
        if (local != null) {

            local.saveSchoolConfig(idSiswa, context, resultRemote!!)

        }
        return resultRemote
    }

    /**
     * Stores an already built SchoolConfig through the local store's saveSchoolSqlite, with no
     * remote call.
     */
    suspend fun saveSchoolConfigSqlite(idSiswa: String, context: Context, config: SchoolConfig){
        val local : SchoolConfigDataStore? = this.localDataStore
        if (local != null) {
            local.saveSchoolSqlite(idSiswa, context, config)
        }
    }

    suspend fun deleteData(idSiswa: String, context: Context){
        val local : SchoolConfigDataStore? = this.localDataStore
        if (local != null) {
            local.deleteData(idSiswa, context)
        }
    }
}
