/*
 * Shared contract for the in-memory cache and the remote service that supply a student's
 * attendance list for one month and year. getAbsent may return null.
 */
package com.allaro.datastore.absent

import com.haroldadmin.cnradapter.NetworkResponse
import com.allaro.models.response.AbsentResponse
import com.allaro.models.response.ErrorResponse

interface AbsentDataStore {
    suspend fun getAbsent(idSiswa: String, month:String, year:String): NetworkResponse<List<AbsentResponse>, ErrorResponse>?
    suspend fun saveAbsent(idSiswa: String, month:String, year:String, data: NetworkResponse<List<AbsentResponse>, ErrorResponse>)
}
