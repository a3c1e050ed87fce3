/*
 * Declares one contract for six kinds of lookup data, each with a get and save pair, shared by an
 * in-memory cache and a network source. Values travel as the whole NetworkResponse, error case
 * included, not just the list, and every value is nullable so null can mean nothing is available.
 * The shown local store keeps what is saved, while the shown remote store fetches on get and
 * ignores save.
 */
package com.allaro.datastore.general

import com.haroldadmin.cnradapter.NetworkResponse
import com.allaro.models.response.AgamaResponse
import com.allaro.models.response.CityResponse
import com.allaro.models.response.ErrorResponse
import com.allaro.models.response.MonthFilterResponse
import com.allaro.models.response.ProvinceResponse
import com.allaro.models.response.SchoolYearFilterResponse

interface GeneralDataStore {
    suspend fun getProvince(): NetworkResponse<List<ProvinceResponse>, ErrorResponse>?
    suspend fun saveProvince(data: NetworkResponse<List<ProvinceResponse>, ErrorResponse>?)

    /**
     * City data is the only kind scoped by a key, so implementations treat each idProvince as its
     * own entry.
     */
    suspend fun getCity(idProvince: Int): NetworkResponse<List<CityResponse>, ErrorResponse>?
    suspend fun saveCity(idProvince: Int, data: NetworkResponse<List<CityResponse>, ErrorResponse>?)

    suspend fun getAgama(): NetworkResponse<List<AgamaResponse>, ErrorResponse>?
    suspend fun saveAgama(data: NetworkResponse<List<AgamaResponse>, ErrorResponse>?)

    suspend fun getSchoolYear(): NetworkResponse<List<SchoolYearFilterResponse>, ErrorResponse>?
    suspend fun saveSchoolYear(data: NetworkResponse<List<SchoolYearFilterResponse>, ErrorResponse>?)

    suspend fun getYear(): NetworkResponse<List<String>, ErrorResponse>?
    suspend fun saveYear(data: NetworkResponse<List<String>, ErrorResponse>?)

    suspend fun getMonth(): NetworkResponse<List<MonthFilterResponse>, ErrorResponse>?
    suspend fun saveMonth(data: NetworkResponse<List<MonthFilterResponse>, ErrorResponse>?)

}
