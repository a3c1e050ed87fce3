/*
 * Declares a student's settings and account calls: reading and saving notification settings,
 * changing and resetting a password, reading the force state and posting a force logout or update,
 * and deleting a student's settings.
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

interface SettingDataStore {
    /**
     * getSetting yields only the DataSiswa row, while saveSetting takes the whole Setting wrapper,
     * so a caller wraps the row again before saving.
     */
    suspend fun getSetting(idSiswa: String, context: Context): NetworkResponse<Setting.DataSiswa, ErrorResponse>?
    suspend fun changePassword(data: ChangePasswordPost): NetworkResponse<StandartResponse, ErrorResponse>?
    suspend fun getForce(idSiswa: String): NetworkResponse<ForceResponse, ErrorResponse>?
    suspend fun postForceLogout(data: ForcePost): NetworkResponse<ForceResponse, ErrorResponse>?
    suspend fun postForceUpdate(data: ForcePost): NetworkResponse<ForceResponse, ErrorResponse>?
    suspend fun requestResetPassword(data: ForgotPasswordPost): NetworkResponse<ForgotPasswordResponse, ErrorResponse>?
    suspend fun saveSetting(idSiswa: String, context: Context, data: Setting): NetworkResponse<GeneralResponse, ErrorResponse>?
    suspend fun deleteSetting(idSiswa: String, context: Context)
}
