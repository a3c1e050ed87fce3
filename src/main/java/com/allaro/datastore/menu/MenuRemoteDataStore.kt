/*
 * Fetches the menu from AllaRoService for the given idSem and returns the service response
 * unchanged.
 */
package com.allaro.datastore.menu

import com.haroldadmin.cnradapter.NetworkResponse
import com.allaro.models.response.ErrorResponse
import com.allaro.models.response.MenuResponse
import com.allaro.services.webservices.client.AllaRoService

class MenuRemoteDataStore(private val ssService: AllaRoService) : MenuDataStore {
    override suspend fun getMenu(idSem: String): NetworkResponse<MenuResponse, ErrorResponse>? {
        return ssService.getMenu(idSem)
    }

    /**
     * The body is empty, so a menu result passed in is discarded.
     */
    override suspend fun saveMenu(idSem: String, data: NetworkResponse<MenuResponse, ErrorResponse>) {
    }
}
