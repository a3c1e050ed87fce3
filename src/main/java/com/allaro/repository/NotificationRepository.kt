/*
 * Passes notification reads, counts and read marks straight to the remote data store, and returns
 * null when no remote store is set. Deleting is the one compound step: it removes a notification
 * remotely, fetches the student's list again and caches that list locally.
 */
package com.allaro.repository

import com.haroldadmin.cnradapter.NetworkResponse
import com.allaro.datastore.notification.NotificationDataStore
import com.allaro.models.response.CountNotifResponse
import com.allaro.models.response.ErrorResponse
import com.allaro.models.response.GeneralResponse
import com.allaro.models.response.NotificationResponse

class NotificationRepository : BaseRepository<NotificationDataStore>() {

    companion object {
        val instance: NotificationRepository by lazy { NotificationRepository() }
        @JvmName("sharedInstance") fun getInstance() = instance
    }

    suspend fun getNotification(idSiswa: String) : NetworkResponse<List<NotificationResponse>, ErrorResponse>  ? {
        return this.remoteDataStore?.getNotification(idSiswa)
    }

    suspend fun getCountNotification(idSiswa: String) : NetworkResponse<CountNotifResponse, ErrorResponse>  ? {
        return this.remoteDataStore?.getCountNotification(idSiswa)
    }

    /**
     * Both ids are needed: notifId picks the notification to delete, and idSiswa picks whose list
     * is fetched afterwards.
     */
    suspend fun deleteNotification(idSiswa : String , notifId : String) : NetworkResponse<List<NotificationResponse>, ErrorResponse>  ? {
        this.remoteDataStore?.deleteNotification(notifId)

        val  remote = this.remoteDataStore
        // The list is fetched only after the delete call has finished, so the list that is
        // returned and saved locally is the one seen after the delete.
        val  responseGetNotif = remote?.getNotification(idSiswa)

        val  local = this.localDataStore
        local?.saveNotification(idSiswa , responseGetNotif!!)

        return responseGetNotif
    }

    suspend fun readNotification(notifId: String) : NetworkResponse<GeneralResponse , ErrorResponse>  ? {
        return this.remoteDataStore?.readNotification(notifId)
    }
}
