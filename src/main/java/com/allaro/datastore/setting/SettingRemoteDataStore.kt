/*
 * Maps each settings call to the AllaRoService method of the same name and returns its response
 * unchanged; no Context argument is passed on to the service.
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
import com.allaro.services.webservices.client.AllaRoService

/** Every call goes to the school's server; deleteSetting only touches the device, so it does nothing here. */
class SettingRemoteDataStore(private val ssService: AllaRoService) : SettingDataStore {
    /**
     * Only idSiswa is sent, and the result is the DataSiswa row itself, not the Setting wrapper.
     */
    override suspend fun getSetting(idSiswa: String, context: Context): NetworkResponse<Setting.DataSiswa, ErrorResponse>? {
        return ssService.getSetting(idSiswa)
    }

    /**
     * changePassword is the only call in this store that answers with a StandartResponse.
     */
    override suspend fun changePassword(data: ChangePasswordPost): NetworkResponse<StandartResponse, ErrorResponse>? {
        return ssService.changePassword(data)
    }

    /**
     * getForce needs only the student id, while the two force posts send a ForcePost body; all
     * three answer with a ForceResponse.
     */
    override suspend fun getForce(idSiswa: String): NetworkResponse<ForceResponse, ErrorResponse>? {
        return ssService.getForce(idSiswa)
    }

    override suspend fun postForceLogout(data: ForcePost): NetworkResponse<ForceResponse, ErrorResponse>? {
        return ssService.postForceLogout(data)
    }

    override suspend fun postForceUpdate(data: ForcePost): NetworkResponse<ForceResponse, ErrorResponse>? {
        return ssService.postForceUpdate(data)
    }

    /**
     * Sends the ForgotPasswordPost as given; it is the only call here that yields a
     * ForgotPasswordResponse.
     */
    override suspend fun requestResetPassword(data: ForgotPasswordPost): NetworkResponse<ForgotPasswordResponse, ErrorResponse>? {
        return ssService.requestResetPassword(data)
    }

    /**
     * Sends idSiswa and the whole Setting, including the null case of data_siswa, without checking
     * either; context is unused.
     */
    override suspend fun saveSetting(idSiswa: String, context: Context, data: Setting): NetworkResponse<GeneralResponse, ErrorResponse>? {
        return ssService.saveSetting(idSiswa, data)
    }

    override suspend fun deleteSetting(idSiswa: String, context: Context) {
    }
}
