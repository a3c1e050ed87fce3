package com.allaro.datastore.datadep

import com.haroldadmin.cnradapter.NetworkResponse
import com.allaro.models.response.ErrorResponse
import com.allaro.models.response.GeneralResponse

/** Registering a token is a remote action: this store has no answer and returns null. */
class FcmTokenLocalDataStore : FcmTokenDataStore {
    override suspend fun saveFcmToken(siswa_id: String, device: String, fcm_code: String): NetworkResponse<GeneralResponse, ErrorResponse>? {
        return null
    }

    override suspend fun deleteFcmToken(siswa_id: String, device: String): NetworkResponse<GeneralResponse, ErrorResponse>? {
        return null
    }
}
