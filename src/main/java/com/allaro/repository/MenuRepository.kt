/*
 * Loads the menu for an idSem from the local data store first and asks the remote data store only
 * when the local one returns nothing. One lazily built shared instance serves all callers.
 */
package com.allaro.repository

import com.haroldadmin.cnradapter.NetworkResponse
import com.allaro.datastore.menu.MenuDataStore
import com.allaro.models.response.ErrorResponse
import com.allaro.models.response.MenuResponse

class MenuRepository : BaseRepository<MenuDataStore>() {

    companion object {
        val instance : MenuRepository by lazy { MenuRepository() }
        @JvmName("sharedInstance") fun getInstance() = instance
    }

    suspend fun getmenu(idSem: String): NetworkResponse<MenuResponse, ErrorResponse> ?{

        val  local = this.localDataStore

        if (local != null) {

            val response = local.getMenu(idSem)
            if (response != null) {
                return response
            }

        }

        val  remote = this.remoteDataStore
        val  getMenuResponse = remote?.getMenu(idSem)

        // The remote response is saved locally under the same idSem, so a later getmenu call for
        // it can be answered from the local store.
        val  localAfterFetch = this.localDataStore

        if (localAfterFetch != null) {
            localAfterFetch.saveMenu(idSem , getMenuResponse!!)
        }

        return getMenuResponse

    }

}
