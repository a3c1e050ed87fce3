/*
 * Fetches attendance through AllaRoService, whose getAbsent takes year before month, so the
 * arguments are reordered from this interface's month, year order. saveAbsent has an empty body,
 * so saving through this store has no effect.
 */
package com.allaro.datastore.absent

import com.haroldadmin.cnradapter.NetworkResponse
import com.allaro.models.response.AbsentResponse
import com.allaro.models.response.ErrorResponse
import com.allaro.services.webservices.client.AllaRoService

class AbsentRemoteDataStore(private val ssService: AllaRoService) : AbsentDataStore{
    override suspend fun getAbsent(idSiswa: String, month:String, year:String): NetworkResponse<List<AbsentResponse>, ErrorResponse>? {
        return ssService.getAbsent(idSiswa, year, month)
    }

    override suspend fun saveAbsent(idSiswa: String, month:String, year:String, data: NetworkResponse<List<AbsentResponse>, ErrorResponse>) {

    }
}
