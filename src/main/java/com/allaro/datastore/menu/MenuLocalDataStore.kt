/*
 * Holds menu responses in memory per idSem: saveMenu stores one, and getMenu returns it, or null
 * if that idSem was never saved.
 */
package com.allaro.datastore.menu

import com.haroldadmin.cnradapter.NetworkResponse
import com.allaro.models.response.ErrorResponse
import com.allaro.models.response.MenuResponse

class MenuLocalDataStore : MenuDataStore {
    private val caches: MutableMap<String, NetworkResponse<MenuResponse, ErrorResponse>> =
        LinkedHashMap()

    override suspend fun getMenu(idSem: String): NetworkResponse<MenuResponse, ErrorResponse>? {
        return caches[idSem]
    }

    override suspend fun saveMenu(idSem: String, data: NetworkResponse<MenuResponse, ErrorResponse>) {
        // Saving the same idSem again replaces the earlier response.
        caches[idSem] = data
    }

}
