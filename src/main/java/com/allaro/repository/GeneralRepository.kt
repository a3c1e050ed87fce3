package com.allaro.repository

import com.haroldadmin.cnradapter.NetworkResponse
import com.allaro.datastore.general.GeneralDataStore
import com.allaro.models.response.AgamaResponse
import com.allaro.models.response.CityResponse
import com.allaro.models.response.ErrorResponse
import com.allaro.models.response.MonthFilterResponse
import com.allaro.models.response.ProvinceResponse
import com.allaro.models.response.SchoolYearFilterResponse

/**
 * Each getter asks the local store first and only calls the remote store when the local one is
 * absent or returns null.
 */
class GeneralRepository : BaseRepository<GeneralDataStore>() {

    suspend fun getProvince(): NetworkResponse<List<ProvinceResponse>, ErrorResponse>? {
        getLocalDataStore()?.getProvince()?.let { return it }

        val response = getRemoteDataStore()?.getProvince()

        // The remote result is passed to the local store as is, including null or an error
        // response; later calls return whatever that store then yields.
        getLocalDataStore()?.saveProvince(response)

        return response
    }

    /**
     * Cities are read and saved per idProvince, so each province keeps its own entry.
     */
    suspend fun getCity(idProvince: Int): NetworkResponse<List<CityResponse>, ErrorResponse>? {
        getLocalDataStore()?.getCity(idProvince)?.let { return it }

        val response = getRemoteDataStore()?.getCity(idProvince)

        getLocalDataStore()?.saveCity(idProvince, response)

        return response
    }

    suspend fun getAgama(): NetworkResponse<List<AgamaResponse>, ErrorResponse>? {
        getLocalDataStore()?.getAgama()?.let { return it }

        val response = getRemoteDataStore()?.getAgama()

        getLocalDataStore()?.saveAgama(response)

        return response
    }

    suspend fun getSchoolYear(): NetworkResponse<List<SchoolYearFilterResponse>, ErrorResponse>? {
        getLocalDataStore()?.getSchoolYear()?.let { return it }

        val response = getRemoteDataStore()?.getSchoolYear()

        getLocalDataStore()?.saveSchoolYear(response)

        return response
    }

    suspend fun getYear(): NetworkResponse<List<String>, ErrorResponse>? {
        getLocalDataStore()?.getYear()?.let { return it }

        val response = getRemoteDataStore()?.getYear()

        getLocalDataStore()?.saveYear(response)

        return response
    }

    suspend fun getMonth(): NetworkResponse<List<MonthFilterResponse>, ErrorResponse>? {
        getLocalDataStore()?.getMonth()?.let { return it }

        val response = getRemoteDataStore()?.getMonth()

        getLocalDataStore()?.saveMonth(response)

        return response
    }

    companion object {
        /**
         * lazy is synchronized by default, so all callers share one instance.
         */
        val instance by lazy { GeneralRepository() }
        @JvmName("sharedInstance") fun getInstance() = instance
    }

}
