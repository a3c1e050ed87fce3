/*
 * Passes push-token calls straight to the remote store; the local store is never read or written,
 * so nothing is cached.
 */
package com.allaro.repository

import com.haroldadmin.cnradapter.NetworkResponse
import com.allaro.datastore.datadep.FcmTokenDataStore
import com.allaro.models.response.ErrorResponse
import com.allaro.models.response.GeneralResponse

/** Registers the device's push token for a student with the school's server, and removes it. */
class FcmTokenRepository : BaseRepository<FcmTokenDataStore>() {

    /**
     * Before init the remote store is null and this returns null without sending anything.
     */
    suspend fun saveFcmToken(siswa_id: String, device: String, fcm_code: String): NetworkResponse<GeneralResponse, ErrorResponse>? {
        return remoteDataStore?.saveFcmToken(siswa_id, device, fcm_code)
    }

    suspend fun deleteFcmToken(siswa_id: String, device: String): NetworkResponse<GeneralResponse, ErrorResponse>? {
        return remoteDataStore?.deleteFcmToken(siswa_id, device)
    }

    companion object {
        val instance: FcmTokenRepository by lazy { FcmTokenRepository() }
        @JvmName("sharedInstance") fun getInstance() = instance
    }
}
