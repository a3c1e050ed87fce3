/*
 * Implements the depKode contract over AllaRoService: getDataDep hands the code straight to the
 * service and returns its response unchanged.
 */
package com.allaro.datastore.datadep

import com.haroldadmin.cnradapter.NetworkResponse
import com.allaro.models.response.ErrorResponse
import com.allaro.models.response.GetDepResponse
import com.allaro.services.webservices.client.AllaRoService

/** Asks the central school lookup for the school with this code. */
class DataDepRemoteDataStore(private val ssService: AllaRoService) : DataDepDataStore {
    override suspend fun getDataDep(depKode: String): NetworkResponse<GetDepResponse, ErrorResponse>? {
        return ssService.getDataDep(depKode)
    }

    /**
     * The body is empty, so a result passed here is dropped and nothing is kept for the code.
     */
    override suspend fun saveDepUrl(depKode: String, data: NetworkResponse<GetDepResponse, ErrorResponse>) {
    }
}
