package com.allaro.view.menu.setting

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.preference.PreferenceManager
import com.allaro.BaseApplication
import com.allaro.models.Setting
import com.allaro.repository.DataDepRepository
import com.allaro.repository.FcmTokenRepository
import com.allaro.repository.MenuRepository
import com.allaro.repository.NotificationRepository
import com.allaro.repository.SchoolConfigRepository
import com.allaro.repository.SettingRepository
import com.allaro.repository.StudentProfileRepository
import com.haroldadmin.cnradapter.NetworkResponse
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The setting screen: the three notification flags, the accounts stored on this device, the
 * drawer menu, switching to another account and logging out. Loaded data stays in the state (an
 * answer can arrive before the screen observes); messages are delivered once and then cleared.
 */
class SettingViewModel(
    private val dataDepRepo: DataDepRepository,
    private val schoolConfigRepo: SchoolConfigRepository,
    private val studentProfileRepo: StudentProfileRepository,
    private val fcmTokenRepo: FcmTokenRepository,
    private val settingRepo: SettingRepository,
    private val notificationRepo: NotificationRepository,
    private val menuRepo: MenuRepository
) : ViewModel() {

    private val mViewState = MutableLiveData(SettingState())

    val viewState: LiveData<SettingState>
        get() = mViewState

    /** The flags first, then the stored accounts, then the school config and its drawer menu. */
    fun getSetting(idSiswa: String, context: Context): Job = viewModelScope.launch {
        mViewState.value = mViewState.value?.copy(loading = true, error = null)
        val setting = settingRepo.getSetting(idSiswa, context)
        if (setting is NetworkResponse.Success) {
            mViewState.value = mViewState.value?.copy(data = Setting(setting.body))
        } else showError(setting)
        mViewState.value = mViewState.value?.copy(accounts = studentProfileRepo.getStudentProfileSqliteAll(context))
        val config = schoolConfigRepo.getSchoolConfig(idSiswa, context)
        if (config is NetworkResponse.Success) {
            mViewState.value = mViewState.value?.copy(schoolConfig = config.body)
            val menu = menuRepo.getmenu(config.body.id_sem.toString())
            if (menu is NetworkResponse.Success) {
                mViewState.value = mViewState.value?.copy(menu = menu.body)
            } else showError(menu)
        } else showError(config)
        mViewState.value = mViewState.value?.copy(loading = false)
    }

    fun getNotifCount(idSiswa: String): Job = viewModelScope.launch {
        val count = notificationRepo.getCountNotification(idSiswa)
        if (count is NetworkResponse.Success) {
            mViewState.value = mViewState.value?.copy(countNotif = count.body)
        } else showError(count)
    }

    /** Sends all three flags of the stored student; the server's refusal is shown as an error. */
    fun saveSetting(current: Setting, context: Context): Job = viewModelScope.launch {
        val idSiswa = PreferenceManager.getDefaultSharedPreferences(context).getString("idSiswa", null) ?: return@launch
        mViewState.value = mViewState.value?.copy(loading = true, error = null)
        val response = settingRepo.saveSetting(idSiswa, context, current)
        mViewState.value = mViewState.value?.copy(loading = false)
        if (response is NetworkResponse.Success) {
            if (response.body.error) {
                mViewState.value = mViewState.value?.copy(error = response.body.message)
                mViewState.value = mViewState.value?.copy(error = null)
            }
        } else showError(response)
    }

    /**
     * Looks the school up by its code and points the app at it, as login does. The caller stores
     * the new student id itself, so nothing here reads it. On a switch the screen then leaves for
     * home; loading is not turned off first, or the bar would be set up for this screen again.
     */
    fun getDataDep(depKode: String, context: Context, switch: Boolean, nama: String): Job = viewModelScope.launch {
        mViewState.value = mViewState.value?.copy(loading = true, error = null)
        val response = dataDepRepo.getDataDep(depKode)
        if (response is NetworkResponse.Success && response.body.auth == true) {
            val depUrl = response.body.dep_url
            PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("depUrl", depUrl)
                .putString("paymentUrl", response.body.base_url_payment)
                .putString("paymentUrlV2", response.body.get_route_payment_v2)
                .putString("walletUrl", response.body.get_route_wallet)
                .putString("elearningUrl", response.body.base_url_elearning)
                .putString("depkode", depKode)
                .commit()
            BaseApplication.initRepo("$depUrl/v3/rest/")
            BaseApplication.initElearningRepo("$depUrl/v3/rest/ssapi_elearning/")
            if (switch) {
                mViewState.value = mViewState.value?.copy(switch = "Beralih ke $nama")
                mViewState.value = mViewState.value?.copy(switch = null)
            } else mViewState.value = mViewState.value?.copy(loading = false)
        } else if (response is NetworkResponse.Success) {
            mViewState.value = mViewState.value?.copy(loading = false, error = "Kode Sekolah Tidak Ditemukan")
            mViewState.value = mViewState.value?.copy(error = null)
        } else {
            mViewState.value = mViewState.value?.copy(loading = false)
            showError(response)
        }
    }

    /**
     * Removes this device's push token for the student, then the session keys and the stored data
     * of every account on this device, so each can log in again. A refused token removal keeps the
     * session.
     */
    fun logout(idSiswa: String, androidId: String, context: Context): Job = viewModelScope.launch {
        mViewState.value = mViewState.value?.copy(loading = true, error = null)
        val response = fcmTokenRepo.deleteFcmToken(siswa_id = idSiswa, device = androidId)
        if (response is NetworkResponse.Success && !response.body.error) {
            PreferenceManager.getDefaultSharedPreferences(context).edit()
                .remove("depAuth")
                .remove("fcmTokenOld")
                .remove("idSiswa")
                .remove("idAkt")
                .remove("fcmTokenNew")
                .remove("depUrl")
                .remove("depkode")
                .remove("elearningUrl")
                .remove("paymentUrl")
                .commit()
            studentProfileRepo.getStudentProfileSqliteAll(context)?.forEach {
                settingRepo.deleteData(it.siswa_id, context)
                schoolConfigRepo.deleteData(it.siswa_id, context)
                studentProfileRepo.deleteData(it.siswa_id, context)
            }
            mViewState.value = mViewState.value?.copy(success = "logout sukses")
            mViewState.value = mViewState.value?.copy(success = null)
        } else if (response is NetworkResponse.Success) {
            mViewState.value = mViewState.value?.copy(loading = false, error = "logout gagal!")
            mViewState.value = mViewState.value?.copy(error = null)
        } else {
            mViewState.value = mViewState.value?.copy(loading = false)
            showError(response)
        }
    }

    private fun showError(response: NetworkResponse<*, *>?) {
        val error = when (response) {
            is NetworkResponse.ServerError -> "Internal Server Error!"
            is NetworkResponse.NetworkError -> "Koneksi tidak stabil, Gagal Memuat data!"
            is NetworkResponse.UnknownError -> "Terjadi Kesalahan!"
            else -> return
        }
        mViewState.value = mViewState.value?.copy(error = error)
        mViewState.value = mViewState.value?.copy(error = null)
    }
}
