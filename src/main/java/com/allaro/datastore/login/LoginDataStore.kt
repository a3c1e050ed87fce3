/*
 * Declares a login fetch from username, password and secureId that yields a LoginSiswaResponse or
 * ErrorResponse result, or null, and a save of that result under secureId.
 */
package com.allaro.datastore.login

import com.haroldadmin.cnradapter.NetworkResponse
import com.allaro.models.response.ErrorResponse
import com.allaro.models.response.LoginSiswaResponse

interface LoginDataStore {
    suspend fun getAuth(username: String, password: String, secureId: String): NetworkResponse<LoginSiswaResponse, ErrorResponse>?
    suspend fun saveAuth(secureId: String, data: NetworkResponse<LoginSiswaResponse, ErrorResponse>)
}
