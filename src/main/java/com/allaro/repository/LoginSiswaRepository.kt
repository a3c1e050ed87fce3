/*
 * Authenticates a student through remoteDataStore only, without checking for a stored result
 * first. It passes any non-null response to localDataStore keyed by secureId before returning it,
 * and a shared instance is built lazily.
 */
package com.allaro.repository

import com.haroldadmin.cnradapter.NetworkResponse
import com.allaro.datastore.login.LoginDataStore
import com.allaro.models.response.ErrorResponse
import com.allaro.models.response.LoginSiswaResponse

class LoginSiswaRepository : BaseRepository<LoginDataStore>() {

    suspend fun getAuth(
        username: String,
        password: String,
        secureId: String
    ): NetworkResponse<LoginSiswaResponse, ErrorResponse>? {
        val response = remoteDataStore?.getAuth(username, password, secureId)

        // The result is saved under secureId even when it is an error.
        response?.let { localDataStore?.saveAuth(secureId, it) }

        return response
    }

    companion object {
        val instance by lazy { LoginSiswaRepository() }
        @JvmName("sharedInstance") fun getInstance() = instance
    }

}
