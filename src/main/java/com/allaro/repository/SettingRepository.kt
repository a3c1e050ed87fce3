/*
 * Singleton repository that passes student setting, password-reset, password-change and force
 * update/logout requests to the data stores it inherits from BaseRepository. Setting reads try the
 * local store first and fall back to the remote store, while every other request goes only to the
 * remote store. Each call returns null when the store it needs is absent. A save posts to the
 * remote store and then refetches the setting before returning the save result.
 */
package com.allaro.repository

import android.content.Context
import com.haroldadmin.cnradapter.NetworkResponse
import com.allaro.datastore.setting.SettingDataStore
import com.allaro.models.Setting
import com.allaro.models.post.ChangePasswordPost
import com.allaro.models.post.ForcePost
import com.allaro.models.post.ForgotPasswordPost
import com.allaro.models.response.ErrorResponse
import com.allaro.models.response.ForceResponse
import com.allaro.models.response.ForgotPasswordResponse
import com.allaro.models.response.GeneralResponse
import com.allaro.models.response.StandartResponse

class SettingRepository: BaseRepository<SettingDataStore>() {

    companion object {
        /**
         * Built lazily on first access, so all callers share one instance; getInstance exposes it
         * to Java under the name sharedInstance.
         */
        val instance: SettingRepository by lazy {
            SettingRepository()
        }
        @JvmName("sharedInstance") fun getInstance() = instance
    }

    suspend fun getSetting(idSiswa: String, context: Context): NetworkResponse<Setting.DataSiswa, ErrorResponse>? {
        // Remote is asked when localDataStore is null or when its getSetting yields null.
        return localDataStore?.getSetting(idSiswa, context) ?: remoteDataStore?.getSetting(idSiswa, context)
    }

    /**
     * Skips the local store entirely, so the result always reflects the remote store, or is null
     * without one.
     */
    suspend fun getNewSetting(idSiswa: String, context: Context): NetworkResponse<Setting.DataSiswa, ErrorResponse>? {
        return remoteDataStore?.getSetting(idSiswa, context)
    }

    suspend fun requestResetPassword(data: ForgotPasswordPost): NetworkResponse<ForgotPasswordResponse, ErrorResponse>? {
        return remoteDataStore?.requestResetPassword(data)
    }

    suspend fun getForce(idSiswa: String): NetworkResponse<ForceResponse, ErrorResponse>? {
        return remoteDataStore?.getForce(idSiswa)
    }

    suspend fun postForceUpdate(data: ForcePost): NetworkResponse<ForceResponse, ErrorResponse>? {
        return remoteDataStore?.postForceUpdate(data)
    }

    suspend fun postForceLogout(post: ForcePost): NetworkResponse<ForceResponse, ErrorResponse>? {
        return remoteDataStore?.postForceLogout(post)
    }

    suspend fun changePassword(data: ChangePasswordPost): NetworkResponse<StandartResponse, ErrorResponse>? {
        return remoteDataStore?.changePassword(data)
    }

    suspend fun saveSetting(idSiswa: String, context: Context, data: Setting): NetworkResponse<GeneralResponse, ErrorResponse>? {
        val responseData = remoteDataStore?.saveSetting(idSiswa, context, data)

        // Reload data after update data setting
        getNewSetting(idSiswa, context)

        return responseData
    }


    /**
     * Touches only the local store; nothing is sent to the remote store.
     */
    suspend fun deleteData(idSiswa: String, context: Context) {
        localDataStore?.deleteSetting(idSiswa, context)
    }
}
