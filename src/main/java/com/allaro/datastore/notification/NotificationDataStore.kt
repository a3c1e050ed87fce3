/*
 * Declares the notification operations that the in-memory and service-backed stores share: reading
 * and saving a notification list and a notification count per idSiswa, and deleting or marking as
 * read a single notification by its id.
 */
package com.allaro.datastore.notification

import com.haroldadmin.cnradapter.NetworkResponse
import com.allaro.models.response.CountNotifResponse
import com.allaro.models.response.ErrorResponse
import com.allaro.models.response.GeneralResponse
import com.allaro.models.response.NotificationResponse

interface NotificationDataStore {

    /**
     * Nullable, so an implementation can report that it holds nothing for this idSiswa.
     */
    suspend fun getNotification(idSiswa: String):
            NetworkResponse<List<NotificationResponse>, ErrorResponse>?

    suspend fun saveNotification(
        idSiswa: String,
        data: NetworkResponse<List<NotificationResponse>, ErrorResponse>
    )

    suspend fun getCountNotification(idSiswa: String):
            NetworkResponse<CountNotifResponse, ErrorResponse>?

    suspend fun saveCountNotification(
        idSiswa: String,
        data: NetworkResponse<CountNotifResponse, ErrorResponse>
    )

    /**
     * Addressed by notification id rather than idSiswa; the in-memory store returns null for this
     * call and for readNotification.
     */
    suspend fun deleteNotification(idNotification: String):
            NetworkResponse<GeneralResponse, ErrorResponse>?

    suspend fun readNotification(idNotification: String):
            NetworkResponse<GeneralResponse, ErrorResponse>?
}
