/*
 * Declares two operations keyed by depKode: a fetch that yields a GetDepResponse or ErrorResponse
 * result, or null, and a save that takes such a result.
 */
package com.allaro.datastore.datadep

import com.haroldadmin.cnradapter.NetworkResponse
import com.allaro.models.response.ErrorResponse
import com.allaro.models.response.GetDepResponse

interface DataDepDataStore {
    suspend fun getDataDep(depKode: String): NetworkResponse<GetDepResponse, ErrorResponse>?
    suspend fun saveDepUrl(depKode: String, data: NetworkResponse<GetDepResponse, ErrorResponse>)
}
