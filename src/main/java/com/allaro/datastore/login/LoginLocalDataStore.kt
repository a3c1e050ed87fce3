/*
 * Keeps login responses in memory, keyed by secureId, so a response saved through saveAuth can be
 * read back through getAuth while the same LoginLocalDataStore instance lives.
 */
package com.allaro.datastore.login

import com.haroldadmin.cnradapter.NetworkResponse
import com.allaro.models.response.ErrorResponse
import com.allaro.models.response.LoginSiswaResponse

class LoginLocalDataStore : LoginDataStore {

    private val caches: MutableMap<String, NetworkResponse<LoginSiswaResponse, ErrorResponse>> =
        LinkedHashMap()

    override suspend fun getAuth(
        username: String,
        password: String,
        secureId: String
    ): NetworkResponse<LoginSiswaResponse, ErrorResponse>? {
        // Only secureId selects the entry; username and password play no part, and a secureId
        // never saved yields null.
        return caches[secureId]
    }

    override suspend fun saveAuth(
        secureId: String,
        data: NetworkResponse<LoginSiswaResponse, ErrorResponse>
    ) {
        caches[secureId] = data
    }
}
