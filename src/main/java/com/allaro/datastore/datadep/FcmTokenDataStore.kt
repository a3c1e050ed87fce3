package com.allaro.datastore.datadep

import com.haroldadmin.cnradapter.NetworkResponse
import com.allaro.models.response.ErrorResponse
import com.allaro.models.response.GeneralResponse

/** The device's push token, registered with and removed from the school's server. */
interface FcmTokenDataStore {
    suspend fun saveFcmToken(siswa_id: String, device: String, fcm_code: String): NetworkResponse<GeneralResponse, ErrorResponse>?
    suspend fun deleteFcmToken(siswa_id: String, device: String): NetworkResponse<GeneralResponse, ErrorResponse>?
}
