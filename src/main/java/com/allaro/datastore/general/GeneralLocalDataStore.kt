/*
 * Holds the most recently saved response of each kind in memory, so a get returns what the last
 * accepted save stored, or null before any save. Each kind has its own field, and cities are held
 * per province id in a map. State lasts only as long as this instance and never expires, and a
 * cached error response is returned just like a success.
 */
package com.allaro.datastore.general

import com.haroldadmin.cnradapter.NetworkResponse
import com.allaro.models.response.AgamaResponse
import com.allaro.models.response.CityResponse
import com.allaro.models.response.ErrorResponse
import com.allaro.models.response.MonthFilterResponse
import com.allaro.models.response.ProvinceResponse
import com.allaro.models.response.SchoolYearFilterResponse

class GeneralLocalDataStore:GeneralDataStore {

    private var cacheProvince: NetworkResponse<List<ProvinceResponse>, ErrorResponse>? = null
    /**
     * One entry per province id; unlike the single-value fields, an entry may hold null because
     * saveCity stores whatever it is given.
     */
    private var cacheCity: MutableMap<Int, NetworkResponse<List<CityResponse>, ErrorResponse>?> = mutableMapOf()
    private var cacheAgama: NetworkResponse<List<AgamaResponse>, ErrorResponse>? = null
    private var cacheSchoolYear: NetworkResponse<List<SchoolYearFilterResponse>, ErrorResponse>? = null
    private var cacheYear: NetworkResponse<List<String>, ErrorResponse>? = null
    private var cacheMonth: NetworkResponse<List<MonthFilterResponse>, ErrorResponse>? = null

    override suspend fun getProvince(): NetworkResponse<List<ProvinceResponse>, ErrorResponse>? {
        return cacheProvince
    }

    override suspend fun saveProvince(data: NetworkResponse<List<ProvinceResponse>, ErrorResponse>?) {
        // A null argument leaves the earlier cached value in place, so a null result cannot clear
        // the cache; every single-value save below follows the same rule.
        if (data != null) {
            cacheProvince = data
        }
    }

    override suspend fun getCity(idProvince: Int): NetworkResponse<List<CityResponse>, ErrorResponse>? {
        // Returns null both for an id never saved and for an id saved as null; for example, after
        // saveCity(5, null), getCity(5) gives null just as an unknown id would.
        return if(cacheCity.containsKey(idProvince)){
            cacheCity[idProvince]
        } else {
            null
        }
    }

    override suspend fun saveCity(
        idProvince: Int,
        data: NetworkResponse<List<CityResponse>, ErrorResponse>?
    ) {
        // There is no null check here, so saving null replaces any earlier entry for that id.
        cacheCity[idProvince] = data
    }

    override suspend fun getAgama(): NetworkResponse<List<AgamaResponse>, ErrorResponse>? {
        return cacheAgama
    }

    override suspend fun saveAgama(data: NetworkResponse<List<AgamaResponse>, ErrorResponse>?) {
        if (data != null) {
            cacheAgama = data
        }
    }

    override suspend fun getSchoolYear(): NetworkResponse<List<SchoolYearFilterResponse>, ErrorResponse>? {
        return cacheSchoolYear
    }

    override suspend fun saveSchoolYear(data: NetworkResponse<List<SchoolYearFilterResponse>, ErrorResponse>?) {
        if (data != null) {
            cacheSchoolYear = data
        }
    }

    override suspend fun getYear(): NetworkResponse<List<String>, ErrorResponse>? {
        return cacheYear
    }

    override suspend fun saveYear(data: NetworkResponse<List<String>, ErrorResponse>?) {
        if (data != null) {
            cacheYear = data
        }
    }

    override suspend fun getMonth(): NetworkResponse<List<MonthFilterResponse>, ErrorResponse>? {
        return cacheMonth
    }

    override suspend fun saveMonth(data: NetworkResponse<List<MonthFilterResponse>, ErrorResponse>?) {
        if (data != null) {
            cacheMonth = data
        }
    }


}
