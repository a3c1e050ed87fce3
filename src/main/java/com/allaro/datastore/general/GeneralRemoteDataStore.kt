/*
 * Answers every get by calling the injected AllaRoService and returning its response unchanged,
 * with no caching or retry. Every save method is empty, so data handed to this source is dropped
 * and keeping results falls to another store. Three of the calls send a freshly built request
 * object with default values.
 */
package com.allaro.datastore.general

import com.haroldadmin.cnradapter.NetworkResponse
import com.allaro.models.post.MonthPost
import com.allaro.models.post.SchoolYearPost
import com.allaro.models.post.YearPost
import com.allaro.models.response.AgamaResponse
import com.allaro.models.response.CityResponse
import com.allaro.models.response.ErrorResponse
import com.allaro.models.response.MonthFilterResponse
import com.allaro.models.response.ProvinceResponse
import com.allaro.models.response.SchoolYearFilterResponse
import com.allaro.services.webservices.client.AllaRoService

class GeneralRemoteDataStore(
    private val ssService: AllaRoService): GeneralDataStore {

    override suspend fun getProvince(): NetworkResponse<List<ProvinceResponse>, ErrorResponse>? {
        return ssService.getProvince()
    }

    /**
     * Does nothing with data, so saving here and then calling getProvince goes to the service
     * again.
     */
    override suspend fun saveProvince(data: NetworkResponse<List<ProvinceResponse>, ErrorResponse>?) {
    }

    override suspend fun getCity(idProvince: Int): NetworkResponse<List<CityResponse>, ErrorResponse>? {
        // idProvince is passed straight through with no check on its value.
        return ssService.getCity(idProvince)
    }

    override suspend fun saveCity(
        idProvince: Int,
        data: NetworkResponse<List<CityResponse>, ErrorResponse>?
    ) {

    }

    override suspend fun getAgama(): NetworkResponse<List<AgamaResponse>, ErrorResponse>? {
        return ssService.getAgama()
    }

    override suspend fun saveAgama(data: NetworkResponse<List<AgamaResponse>, ErrorResponse>?) {
    }

    override suspend fun getSchoolYear(): NetworkResponse<List<SchoolYearFilterResponse>, ErrorResponse>? {
        // A new SchoolYearPost is built on each call, so nothing carries over between requests;
        // getYear and getMonth below follow the same pattern.
        return ssService.getSchoolYear(SchoolYearPost())
    }

    override suspend fun saveSchoolYear(data: NetworkResponse<List<SchoolYearFilterResponse>, ErrorResponse>?) {
    }

    override suspend fun getYear(): NetworkResponse<List<String>, ErrorResponse>? {
        return ssService.getYear(YearPost())
    }

    override suspend fun saveYear(data: NetworkResponse<List<String>, ErrorResponse>?) {
    }

    override suspend fun getMonth(): NetworkResponse<List<MonthFilterResponse>, ErrorResponse>? {
        return ssService.getMonth(MonthPost())
    }

    override suspend fun saveMonth(data: NetworkResponse<List<MonthFilterResponse>, ErrorResponse>?) {}

}
