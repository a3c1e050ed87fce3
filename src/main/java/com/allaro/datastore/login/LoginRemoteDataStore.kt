/*
 * Performs the login through AllaRoService, passing the three credentials in the order received
 * and returning the service response as it comes.
 */
package com.allaro.datastore.login

import com.haroldadmin.cnradapter.NetworkResponse
import com.allaro.models.response.ErrorResponse
import com.allaro.models.response.LoginSiswaResponse
import com.allaro.services.webservices.client.AllaRoService

class LoginRemoteDataStore(private val ssService: AllaRoService) : LoginDataStore {
    override suspend fun getAuth(
        username: String,
        password: String,
        secureId: String
    ): NetworkResponse<LoginSiswaResponse, ErrorResponse>? {
        return ssService.getAuth(username, password, secureId)
    }

    /**
     * The body is empty, so the login result given here is not stored by this class.
     */
    override suspend fun saveAuth(secureId: String, data: NetworkResponse<LoginSiswaResponse, ErrorResponse>) {
    }
}
