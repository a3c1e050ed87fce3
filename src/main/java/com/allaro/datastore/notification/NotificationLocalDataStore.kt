/*
 * Caches notification lists and notification counts in memory, in two separate maps keyed by
 * idSiswa, filled by the save methods and read back by the matching getters. deleteNotification
 * and readNotification return null and touch neither map.
 */
package com.allaro.datastore.notification

import com.haroldadmin.cnradapter.NetworkResponse
import com.allaro.models.response.CountNotifResponse
import com.allaro.models.response.ErrorResponse
import com.allaro.models.response.GeneralResponse
import com.allaro.models.response.NotificationResponse

class NotificationLocalDataStore : NotificationDataStore {

    /**
     * linkedMapOf gives a LinkedHashMap; an entry stays until a later save for the same idSiswa
     * overwrites it, since nothing here removes entries.
     */
    private val cacheNotif: MutableMap<String, NetworkResponse<List<NotificationResponse>, ErrorResponse>> =
        linkedMapOf()

    /**
     * Kept apart from cacheNotif, so saving a list for an idSiswa leaves that idSiswa's count
     * unchanged, and the reverse.
     */
    private val cacheCountNotif: MutableMap<String, NetworkResponse<CountNotifResponse, ErrorResponse>> =
        linkedMapOf()

    override suspend fun getNotification(idSiswa: String): NetworkResponse<List<NotificationResponse>, ErrorResponse>? {
        return cacheNotif[idSiswa]
    }

    override suspend fun saveNotification(
        idSiswa: String,
        data: NetworkResponse<List<NotificationResponse>, ErrorResponse>
    ) {
        cacheNotif[idSiswa] = data
    }

    override suspend fun getCountNotification(idSiswa: String): NetworkResponse<CountNotifResponse, ErrorResponse>? {
        return cacheCountNotif[idSiswa]
    }

    override suspend fun saveCountNotification(
        idSiswa: String,
        data: NetworkResponse<CountNotifResponse, ErrorResponse>
    ) {
        cacheCountNotif[idSiswa] = data
    }

    /**
     * Returns null without touching either cache, so a notification deleted elsewhere stays in any
     * list already cached here.
     */
    override suspend fun deleteNotification(idNotification: String): NetworkResponse<GeneralResponse, ErrorResponse>? {
        return null
    }

    override suspend fun readNotification(idNotification: String): NetworkResponse<GeneralResponse, ErrorResponse>? {
        return null
    }

}
