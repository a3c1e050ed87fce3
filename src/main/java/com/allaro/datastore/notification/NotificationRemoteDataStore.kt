/*
 * Fulfils NotificationDataStore by calling AllaRoService: the two getters pass idSiswa straight
 * through, while delete and read wrap the notification id in a post object first. The two save
 * methods have empty bodies, so saving through this store has no effect.
 */
package com.allaro.datastore.notification

import com.haroldadmin.cnradapter.NetworkResponse
import com.allaro.models.post.DeleteNotifPost
import com.allaro.models.post.ReadedNotifPost
import com.allaro.models.response.CountNotifResponse
import com.allaro.models.response.ErrorResponse
import com.allaro.models.response.GeneralResponse
import com.allaro.models.response.NotificationResponse
import com.allaro.services.webservices.client.AllaRoService

/**
 * Every call goes straight to AllaRoService, and nothing is kept between calls.
 */
class NotificationRemoteDataStore(private val ssService: AllaRoService) :
    NotificationDataStore {

    override suspend fun getNotification(idSiswa: String): NetworkResponse<List<NotificationResponse>, ErrorResponse>? {
        // The service's NetworkResponse is returned as it is, error variants included, and is not
        // stored.
        return ssService.getNotification(idSiswa)
    }

    /**
     * The body is empty, so the data is dropped, and a later getNotification here calls the
     * service again.
     */
    override suspend fun saveNotification(
        idSiswa: String,
        data: NetworkResponse<List<NotificationResponse>, ErrorResponse>
    ) {

    }

    override suspend fun getCountNotification(idSiswa: String): NetworkResponse<CountNotifResponse, ErrorResponse>? {
        return ssService.getCountNotification(idSiswa)
    }

    override suspend fun saveCountNotification(
        idSiswa: String,
        data: NetworkResponse<CountNotifResponse, ErrorResponse>
    ) {

    }

    override suspend fun deleteNotification(idNotification: String): NetworkResponse<GeneralResponse, ErrorResponse>? {
        // The id is wrapped in a DeleteNotifPost before the service call, rather than being passed
        // as a bare string.
        return ssService.deleteNotification(DeleteNotifPost(idNotification))
    }

    override suspend fun readNotification(idNotification: String): NetworkResponse<GeneralResponse, ErrorResponse>? {
        // Follows the same pattern as deleteNotification, with ReadedNotifPost as the wrapper.
        return ssService.readNotification(ReadedNotifPost(idNotification))
    }

}
