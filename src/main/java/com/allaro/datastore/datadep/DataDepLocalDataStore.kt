/*
 * Caches one GetDepResponse result per depKode in memory. getDataDep returns the value last passed
 * to saveDepUrl for that code, or null if none was saved.
 */
package com.allaro.datastore.datadep

import com.haroldadmin.cnradapter.NetworkResponse
import com.allaro.models.response.ErrorResponse
import com.allaro.models.response.GetDepResponse

class DataDepLocalDataStore : DataDepDataStore{

    private val caches = LinkedHashMap<String, NetworkResponse<GetDepResponse, ErrorResponse>>()

    override suspend fun getDataDep(depKode: String): NetworkResponse<GetDepResponse, ErrorResponse>? = if (depKode in caches) caches.get(depKode) else null

    override suspend fun saveDepUrl(depKode: String, data: NetworkResponse<GetDepResponse, ErrorResponse>) {
        // Replaces any earlier response for the same depKode, error responses included.
        caches[depKode] = data
    }
}
