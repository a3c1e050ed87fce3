package com.allaro.repository

import com.haroldadmin.cnradapter.NetworkResponse
import com.allaro.datastore.datadep.DataDepDataStore
import com.allaro.models.response.ErrorResponse
import com.allaro.models.response.GetDepResponse

/**
 * The central school lookup. An answer from the server is kept per school code; a failed call is
 * not kept, so the next call asks again.
 */
class DataDepRepository : BaseRepository<DataDepDataStore>() {

    suspend fun getDataDep(depKode: String): NetworkResponse<GetDepResponse, ErrorResponse>? {
        localDataStore?.getDataDep(depKode)?.let { return it }
        val response = remoteDataStore?.getDataDep(depKode)
        if (response is NetworkResponse.Success) localDataStore?.saveDepUrl(depKode, response)
        return response
    }

    companion object {
        val instance: DataDepRepository by lazy { DataDepRepository() }
        @JvmName("sharedInstance") fun getInstance() = instance
    }
}
