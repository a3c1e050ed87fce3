/*
 * Sends push-token registration and removal through AllaRoService and returns each service
 * response unchanged, unlike the local store, which answers null.
 */
package com.allaro.datastore.datadep

import com.haroldadmin.cnradapter.NetworkResponse
import com.allaro.models.response.ErrorResponse
import com.allaro.models.response.GeneralResponse
import com.allaro.services.webservices.client.AllaRoService

class FcmTokenRemoteDataStore(private val ssService: AllaRoService) : FcmTokenDataStore {
    /**
     * Passes the student id, the device and fcm_code to the service in that order.
     */
    override suspend fun saveFcmToken(siswa_id: String, device: String, fcm_code: String): NetworkResponse<GeneralResponse, ErrorResponse>? {
        return ssService.saveFcmToken(siswa_id, device, fcm_code)
    }

    /**
     * Removal is keyed by student id and device only; no token value is sent.
     */
    override suspend fun deleteFcmToken(siswa_id: String, device: String): NetworkResponse<GeneralResponse, ErrorResponse>? {
        return ssService.deleteFcmToken(siswa_id, device)
    }
}
