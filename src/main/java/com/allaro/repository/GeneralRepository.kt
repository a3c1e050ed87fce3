/*
 * Serves lookup lists (provinces, cities per province, agama, school years, years, months) by
 * trying localDataStore first and returning any non-null result it gives. On a miss, each getter
 * asks remoteDataStore and hands the response to the matching save method before returning it. The
 * save step runs whether that response is a success, an error or null. Both stores are nullable,
 * so with neither present a getter returns null. One shared instance is built lazily through the
 * companion.
 */
package com.allaro.repository

import com.haroldadmin.cnradapter.NetworkResponse
import com.allaro.datastore.general.GeneralDataStore
import com.allaro.models.response.AgamaResponse
import com.allaro.models.response.CityResponse
import com.allaro.models.response.ErrorResponse
import com.allaro.models.response.MonthFilterResponse
import com.allaro.models.response.ProvinceResponse
import com.allaro.models.response.SchoolYearFilterResponse

class GeneralRepository : BaseRepository<GeneralDataStore>() {

    suspend fun getProvince(): NetworkResponse<List<ProvinceResponse>, ErrorResponse>? {
        localDataStore?.getProvince()?.let { return it }

        val response = remoteDataStore?.getProvince()

        // The response is passed on unchecked, so a null or error result reaches saveProvince too;
        // what is kept then depends on the local store.
        localDataStore?.saveProvince(response)

        return response
    }

    suspend fun getCity(idProvince: Int): NetworkResponse<List<CityResponse>, ErrorResponse>? {
        // Both the read and the later save are keyed by idProvince, so each province's city list
        // is cached as its own entry.
        localDataStore?.getCity(idProvince)?.let { return it }

        val response = remoteDataStore?.getCity(idProvince)

        localDataStore?.saveCity(idProvince, response)

        return response
    }

    suspend fun getAgama(): NetworkResponse<List<AgamaResponse>, ErrorResponse>? {
        localDataStore?.getAgama()?.let { return it }

        val response = remoteDataStore?.getAgama()

        localDataStore?.saveAgama(response)

        return response
    }

    suspend fun getSchoolYear(): NetworkResponse<List<SchoolYearFilterResponse>, ErrorResponse>? {
        localDataStore?.getSchoolYear()?.let { return it }

        val response = remoteDataStore?.getSchoolYear()

        localDataStore?.saveSchoolYear(response)

        return response
    }

    suspend fun getYear(): NetworkResponse<List<String>, ErrorResponse>? {
        localDataStore?.getYear()?.let { return it }

        val response = remoteDataStore?.getYear()

        localDataStore?.saveYear(response)

        return response
    }

    suspend fun getMonth(): NetworkResponse<List<MonthFilterResponse>, ErrorResponse>? {
        localDataStore?.getMonth()?.let { return it }

        val response = remoteDataStore?.getMonth()

        localDataStore?.saveMonth(response)

        return response
    }

    companion object {
        /**
         * Kotlin's default lazy mode is synchronized, so concurrent first calls still create a
         * single GeneralRepository.
         */
        val instance by lazy { GeneralRepository() }
        @JvmName("sharedInstance") fun getInstance() = instance
    }

}
