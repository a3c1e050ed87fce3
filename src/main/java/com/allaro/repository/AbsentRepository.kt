/*
 * Serves a student's monthly absence list by reading the local store first and falling back to the
 * remote store. A remote result is then written locally, and callers share one lazily built
 * instance.
 */
package com.allaro.repository

import com.haroldadmin.cnradapter.NetworkResponse
import com.allaro.datastore.absent.AbsentDataStore
import com.allaro.models.response.AbsentResponse
import com.allaro.models.response.ErrorResponse

class AbsentRepository : BaseRepository<AbsentDataStore>() {

    suspend fun getAbsent(
        idSiswa: String,
        year: String,
        month: String
    ): NetworkResponse<List<AbsentResponse>?, ErrorResponse>? {
        return with(localDataStore?.getAbsent(idSiswa, month, year)) {
            // A null local result means nothing is cached, and a non-null one is returned without
            // a remote call.
            if (this == null) {
                // Any remote result, even an error, is saved locally.
                remoteDataStore?.getAbsent(idSiswa, month, year).also {
                    localDataStore?.saveAbsent(
                        idSiswa,
                        month,
                        year,
                        it ?: return@also
                    )
                }
            } else {
                this
            }
        }
    }

    companion object {
        val instance: AbsentRepository by lazy { AbsentRepository() }
        /**
         * The instance property's getter already compiles to getInstance on the JVM, so this
         * function needs another JVM name.
         */
        @JvmName("sharedInstance") fun getInstance() = instance
    }
}
