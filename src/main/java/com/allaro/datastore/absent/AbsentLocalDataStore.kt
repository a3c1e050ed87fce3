/*
 * Keeps attendance responses in a map for the life of the instance, keyed by idSiswa, year and
 * month joined with no separator. For example, idSiswa "7", year "2024" and month "03" give
 * "7202403". Error responses are cached and returned just like successes.
 */
package com.allaro.datastore.absent

import com.haroldadmin.cnradapter.NetworkResponse
import com.allaro.models.response.AbsentResponse
import com.allaro.models.response.ErrorResponse

class AbsentLocalDataStore : AbsentDataStore{
    private val caches = mutableMapOf<String,NetworkResponse<List<AbsentResponse>, ErrorResponse>>()
    override suspend fun getAbsent(idSiswa: String, month:String, year:String): NetworkResponse<List<AbsentResponse>, ErrorResponse>? {
        return if(caches.containsKey(idSiswa+year+month)) caches[idSiswa+year+month] else null
    }

    override suspend fun saveAbsent(idSiswa: String, month:String, year:String, data: NetworkResponse<List<AbsentResponse>, ErrorResponse>) {
        caches[idSiswa+year+month] = data
    }
}
