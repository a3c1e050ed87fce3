/*
 * Serves settings from an in-memory map of responses keyed by idSiswa, and removes stored settings
 * from SQLite through AppDatabase's settingDao. The remaining SettingDataStore operations return
 * null here: password change, reset request, force lookups and posts, and saveSetting.
 */
package com.allaro.datastore.setting

import android.content.Context
import com.haroldadmin.cnradapter.NetworkResponse
import com.allaro.models.Setting
import com.allaro.models.post.ChangePasswordPost
import com.allaro.models.post.ForcePost
import com.allaro.models.post.ForgotPasswordPost
import com.allaro.models.response.ErrorResponse
import com.allaro.models.response.ForceResponse
import com.allaro.models.response.ForgotPasswordResponse
import com.allaro.models.response.GeneralResponse
import com.allaro.models.response.StandartResponse
import com.allaro.services.sqliteservices.AppDatabase

class SettingLocalDataStore : SettingDataStore {
    /**
     * Keyed by idSiswa; getSetting returns null for any idSiswa that has no entry.
     */
    private val caches: MutableMap<String, NetworkResponse<Setting.DataSiswa, ErrorResponse>> =
            LinkedHashMap()

    override suspend fun getSetting(
        idSiswa: String,
        context: Context
    ): NetworkResponse<Setting.DataSiswa, ErrorResponse>? {
        return caches[idSiswa]
    }

    /**
     * This and the following force and reset operations return null without reading their
     * argument.
     */
    override suspend fun changePassword(data: ChangePasswordPost): NetworkResponse<StandartResponse, ErrorResponse>? {
        return null
    }

    override suspend fun getForce(idSiswa: String): NetworkResponse<ForceResponse, ErrorResponse>? {
        return null
    }

    override suspend fun postForceLogout(data: ForcePost): NetworkResponse<ForceResponse, ErrorResponse>? {
        return null
    }

    override suspend fun postForceUpdate(data: ForcePost): NetworkResponse<ForceResponse, ErrorResponse>? {
        return null
    }

    override suspend fun requestResetPassword(data: ForgotPasswordPost): NetworkResponse<ForgotPasswordResponse, ErrorResponse>? {
        return null
    }

    /**
     * Returns null without writing data to caches or to SQLite.
     */
    override suspend fun saveSetting(
        idSiswa: String,
        context: Context,
        data: Setting
    ): NetworkResponse<GeneralResponse, ErrorResponse>? {
        return null
    }

    /**
     * Deletes the SQLite row for idSiswa if one exists; a missing row is a no-op. AppDatabase(context)
     * returns the one shared database.
     */
    override suspend fun deleteSetting(idSiswa: String, context: Context) {
        val db = AppDatabase(context)
        val setting = db.settingDao().findByIdSiswa(idSiswa)
        if (setting != null) db.settingDao().delete(setting)
    }

}
