/*
 * Declares a menu fetch for an idSem value, yielding a network result or null, and a save of such
 * a result under the same idSem.
 */
package com.allaro.datastore.menu

import com.haroldadmin.cnradapter.NetworkResponse
import com.allaro.models.response.ErrorResponse
import com.allaro.models.response.MenuResponse

interface MenuDataStore {
    suspend fun getMenu(idSem: String): NetworkResponse<MenuResponse, ErrorResponse>?
    suspend fun saveMenu(idSem: String, data: NetworkResponse<MenuResponse, ErrorResponse>)
}
