/*
 * Runs the student login as one coroutine that walks a fixed chain of remote calls and publishes
 * each outcome as a LoginState through LiveData. The school code is first resolved to a set of
 * service URLs. These are saved to default SharedPreferences and then used to re-point the API
 * clients before the credentials are checked. After a successful check, the student id is read
 * back from preferences and drives the profile download, an optional push-token upload and the
 * school-config download. Only a school-config success sets a success message, and every failure
 * branch ends the coroutine early except failures of the push-token upload.
 */
package com.allaro.view.login

import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.preference.PreferenceManager
import com.haroldadmin.cnradapter.NetworkResponse
import com.allaro.BaseApplication
import com.allaro.BuildConfig
import com.allaro.repository.DataDepRepository
import com.allaro.repository.FcmTokenRepository
import com.allaro.repository.LoginSiswaRepository
import com.allaro.repository.SchoolConfigRepository
import com.allaro.repository.SettingRepository
import com.allaro.repository.StudentProfileRepository
import com.allaro.services.sqliteservices.AppDatabase
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Repositories are passed in through the constructor. Login calls dataDepRepo, loginRepo,
 * studentProfileRepo, fcmTokenRepo and schoolConfigRepo in that order.
 */
class LoginViewModel(
    private val dataDepRepo: DataDepRepository,
    private val loginRepo: LoginSiswaRepository,
    private val fcmTokenRepo: FcmTokenRepository,
    private val schoolConfigRepo: SchoolConfigRepository,
    private val studentProfileRepo: StudentProfileRepository,
    private val settingRepo: SettingRepository
) : ViewModel() {

    /**
     * Only this class writes this backing state. Every update copies the current LoginState, so
     * fields not named in copy keep their earlier values; for example, success stays unset until
     * the last step writes it.
     */
    private val mViewState = MutableLiveData<LoginState>()

    init {
        // Seeds a non-null state so the ?.copy calls in login have something to copy; without it
        // every update would publish null instead.
        mViewState.value = LoginState(false)
    }

    /**
     * The UI gets a read-only view. Observers see each intermediate value because login sets it
     * with setValue from viewModelScope, which runs on the main thread.
     */
    val viewState: LiveData<LoginState>
        get() = mViewState

    /**
     * Returns the launched Job so a caller can cancel or join it; progress and results arrive only
     * through viewState. nis, password and secureId must be non-null, or the !! after the
     * department lookup throws inside the coroutine. context must be non-null by the time the
     * school-config step is reached.
     */
    fun login(depKode: String, nis: String?, password: String?, secureId: String?, context: Context?): Job =
        viewModelScope.launch {
            // Passes the build's base URL plus the v3/rest/ path to BaseApplication.initRepo
            // before the department lookup, because the school-specific URL is not known until
            // that lookup returns.
            BaseApplication.initRepo(BuildConfig.BASE_URL + "v3/rest/")
            // Starts loading and clears any message left from an earlier attempt.
            mViewState.value = mViewState.value?.copy(isLoading = true, isError = null)

            val prefs = PreferenceManager.getDefaultSharedPreferences(context)
            // Every step below shares this one editor. Each apply() puts the pending edits into
            // the in-memory preferences at once, and the later getString calls rely on that.
            val prefsEditor = prefs.edit()

            // Resolves depKode to service URLs. Only an auth flag of true lets the flow continue;
            // false or null stops it with the school-code-not-found message.
            when(val request = dataDepRepo.getDataDep(depKode)){
                is NetworkResponse.Success -> {
                    if (request.body.auth == true) {
                        prefsEditor.putString("depUrl", request.body.dep_url)
                        prefsEditor.putString("paymentUrl", request.body.base_url_payment)
                        prefsEditor.putString("paymentUrlV2", request.body.get_route_payment_v2)
                        prefsEditor.putString("walletUrl", request.body.get_route_wallet)
                        prefsEditor.putString("elearningUrl", request.body.base_url_elearning)
                        prefsEditor.putString("depkode", depKode)
                        // Must run before the depUrl read-back below, which takes the URL from
                        // preferences rather than from the response.
                        prefsEditor.apply()
                    } else {
                        mViewState.value = mViewState.value?.copy(
                            isLoading = false,
                            isError = "Kode Sekolah Tidak Ditemukan"
                        )
                        return@launch
                    }
                }
                is NetworkResponse.ServerError -> {
                    Log.e("error", request.error.message.toString())
                    // Each transport-failure branch logs the error, publishes a message and then
                    // clears it at once. An observer sees the message a single time, and the state
                    // that stays is not loading and has no error.
                    mViewState.value = mViewState.value?.copy(
                        isLoading = false,
                        isError = "Internal Server Error!"
                    )
                    mViewState.value = mViewState.value?.copy(
                        isLoading = false,
                        isError = null
                    )
                    return@launch
                }
                is NetworkResponse.NetworkError -> {
                    Log.e("error", request.error.message.toString())
                    mViewState.value = mViewState.value?.copy(
                        isLoading = false,
                        isError = "Koneksi tidak stabil, Gagal Memuat data!"
                    )
                    mViewState.value = mViewState.value?.copy(
                        isLoading = false,
                        isError = null
                    )
                    return@launch
                }
                is NetworkResponse.UnknownError -> {
                    Log.e("error", request.error.message.toString())
                    mViewState.value = mViewState.value?.copy(
                        isLoading = false,
                        isError = "Terjadi Kesalahan!"
                    )
                    mViewState.value = mViewState.value?.copy(
                        isLoading = false,
                        isError = null
                    )
                    return@launch
                }
                // Reached only when the repository returns null. The flow then goes on with
                // whatever depUrl preferences already hold.
                null -> {}
            }

            val depUrl = prefs.getString("depUrl", null)
            // Re-initialises the clients with the school's URL. For example, a stored depUrl of X
            // gives X/v3/rest/ here and X/v3/rest/ssapi_elearning/ for e-learning.
            BaseApplication.initRepo("$depUrl/v3/rest/")
            BaseApplication.initElearningRepo("$depUrl/v3/rest/ssapi_elearning/")

            // Checks the credentials against the school's server, now that the clients point at
            // it.
            when(val request = loginRepo.getAuth(nis!!, password!!, secureId!!)){
                is NetworkResponse.Success -> {
                    if (request.body.auth == true) {
                        val idSiswa = request.body.id_siswa
                        // Stops a second login with an account that already has a profile in the
                        // local database. A null or empty id skips this check.
                        if (!idSiswa.isNullOrEmpty()) {
                            // context!! makes a null context throw here whenever the returned id
                            // is non-empty.
                            val siswaProfile = AppDatabase(context!!)
                                .studentProfileDao()
                                .findByIdSiswa(idSiswa.toString())

                            if (siswaProfile?.siswa_id != null) {
                                mViewState.value = mViewState.value?.copy(
                                    isLoading = false,
                                    isError = "Anda telah login menggunakan akun ini silahkan ganti akun di pengaturan"
                                )
                                return@launch
                            }
                        }

                        // Stored before the profile, token and config steps, because those read
                        // idSiswa back from preferences rather than from this response.
                        prefsEditor.putString("idSiswa", request.body.id_siswa)
                        // auth is known to be true here. depAuth is written as true again after
                        // the school config succeeds.
                        prefsEditor.putBoolean("depAuth", request.body.auth!!)
                        // The response token is kept as fcmTokenOld. The token uploaded below is
                        // read from fcmTokenNew, which this class only reads and never writes.
                        prefsEditor.putString("fcmTokenOld", request.body.token)
                        prefsEditor.apply()
                    } else {
                        mViewState.value = mViewState.value?.copy(
                            isLoading = false,
                            isError = "username / password salah"
                        )
                        return@launch
                    }
                }
                is NetworkResponse.ServerError -> {
                    Log.e("error", request.error.message.toString())
                    mViewState.value = mViewState.value?.copy(
                        isLoading = false,
                        isError = "Internal Server Error!"
                    )
                    mViewState.value = mViewState.value?.copy(
                        isLoading = false,
                        isError = null
                    )
                    return@launch
                }
                is NetworkResponse.NetworkError -> {
                    Log.e("error", request.error.message.toString())
                    mViewState.value = mViewState.value?.copy(
                        isLoading = false,
                        isError = "Koneksi tidak stabil, Gagal Memuat data!"
                    )
                    mViewState.value = mViewState.value?.copy(
                        isLoading = false,
                        isError = null
                    )
                    return@launch
                }
                is NetworkResponse.UnknownError -> {
                    Log.e("error", request.error.message.toString())
                    mViewState.value = mViewState.value?.copy(
                        isLoading = false,
                        isError = "Terjadi Kesalahan!"
                    )
                    mViewState.value = mViewState.value?.copy(
                        isLoading = false,
                        isError = null
                    )
                    return@launch
                }
                // As with the department lookup, a null result falls through, and the steps below
                // use whatever idSiswa preferences already hold.
                null -> {}
            }

            val idSiswa = prefs.getString("idSiswa", null)
            val fcmTokenNew = prefs.getString("fcmTokenNew", null)

            // The profile download runs only when a non-blank id is stored and a context is
            // available. Otherwise it is skipped without a message and the flow goes on.
            if (!idSiswa.isNullOrBlank()) {
                if (context != null) {
                    when(val siswaProfile = studentProfileRepo.getStudentProfile(idSiswa, context)){
                        is NetworkResponse.Success -> {
                            // On success the profile is saved under idSiswa, and the state stays
                            // loading for the later steps.
                            studentProfileRepo.saveStudentProfile(idSiswa, context, siswaProfile.body)
                        }
                        is NetworkResponse.ServerError -> {
                            Log.e("error", siswaProfile.error.message.toString())
                            mViewState.value = mViewState.value?.copy(
                                isLoading = false,
                                isError = "Internal Server Error!"
                            )
                            mViewState.value = mViewState.value?.copy(
                                isLoading = false,
                                isError = null
                            )
                            return@launch
                        }
                        is NetworkResponse.NetworkError -> {
                            Log.e("error", siswaProfile.error.message.toString())
                            mViewState.value = mViewState.value?.copy(
                                isLoading = false,
                                isError = "Koneksi tidak stabil, Gagal Memuat data!"
                            )
                            mViewState.value = mViewState.value?.copy(
                                isLoading = false,
                                isError = null
                            )
                            return@launch
                        }
                        is NetworkResponse.UnknownError -> {
                            Log.e("error", siswaProfile.error.message.toString())
                            mViewState.value = mViewState.value?.copy(
                                isLoading = false,
                                isError = "Terjadi Kesalahan!"
                            )
                            mViewState.value = mViewState.value?.copy(
                                isLoading = false,
                                isError = null
                            )
                            return@launch
                        }
                        null -> {}
                    }
                }
            }

            // Uploads the push token only when a non-blank one is stored. In that case idSiswa!!
            // throws if no student id is stored.
            if (!fcmTokenNew.isNullOrBlank()) {
                when(val request = fcmTokenRepo.saveFcmToken(idSiswa!!, secureId!!, fcmTokenNew)){
                    is NetworkResponse.Success -> {
                        // A server-reported error sets a message but does not stop the flow, and
                        // no branch of this when returns. A later school-config success therefore
                        // replaces the message with null.
                        if (request.body.error) {
                            mViewState.value = mViewState.value?.copy(
                                isLoading = false,
                                isError = "error saat menyimpan token"
                            )
                        }
                    }
                    is NetworkResponse.ServerError -> {
                        Log.e("error", request.error.message.toString())
                        mViewState.value = mViewState.value?.copy(
                            isLoading = false,
                            isError = "Internal Server Error!"
                        )
                        mViewState.value = mViewState.value?.copy(
                            isLoading = false,
                            isError = null
                        )
                    }
                    is NetworkResponse.NetworkError -> {
                        Log.e("error", request.error.message.toString())
                        mViewState.value = mViewState.value?.copy(
                            isLoading = false,
                            isError = "Koneksi tidak stabil, Gagal Memuat data!"
                        )
                        mViewState.value = mViewState.value?.copy(
                            isLoading = false,
                            isError = null
                        )
                    }
                    is NetworkResponse.UnknownError -> {
                        Log.e("error", request.error.message.toString())
                        mViewState.value = mViewState.value?.copy(
                            isLoading = false,
                            isError = "Terjadi Kesalahan!"
                        )
                        mViewState.value = mViewState.value?.copy(
                            isLoading = false,
                            isError = null
                        )
                    }
                    null -> {}
                }
            }

            // Final step; idSiswa and context must both be non-null here, or !! throws.
            when(val request = schoolConfigRepo.getSchoolConfig(idSiswa!!, context!!)){
                is NetworkResponse.Success -> {
                    schoolConfigRepo.saveSchoolConfigSqlite(idSiswa, context, request.body)
                    // Overwrites the depkode saved from user input with the code that the school
                    // config reports.
                    prefsEditor.putString("depkode", request.body.dep_kode)
                    // id_akt must be present; it is converted to Int before it is stored.
                    prefsEditor.putInt("idAkt", request.body.id_akt!!.toInt())
                    prefsEditor.putBoolean("depAuth", true)
                    prefsEditor.apply()

                    // The only place success is set. It also clears any message left by the token
                    // step.
                    mViewState.value = mViewState.value?.copy(
                        isLoading = false,
                        isError = null,
                        success = "Sukses Login"
                    )
                }
                is NetworkResponse.ServerError -> {
                    Log.e("error", request.error.message.toString())
                    mViewState.value = mViewState.value?.copy(
                        isLoading = false,
                        isError = "Internal Server Error!"
                    )
                    mViewState.value = mViewState.value?.copy(
                        isLoading = false,
                        isError = null
                    )
                    return@launch
                }
                is NetworkResponse.NetworkError -> {
                    Log.e("error", request.error.message.toString())
                    mViewState.value = mViewState.value?.copy(
                        isLoading = false,
                        isError = "Koneksi tidak stabil, Gagal Memuat data!"
                    )
                    mViewState.value = mViewState.value?.copy(
                        isLoading = false,
                        isError = null
                    )
                    return@launch
                }
                is NetworkResponse.UnknownError -> {
                    Log.e("error", request.error.message.toString())
                    mViewState.value = mViewState.value?.copy(
                        isLoading = false,
                        isError = "Terjadi Kesalahan!"
                    )
                    mViewState.value = mViewState.value?.copy(
                        isLoading = false,
                        isError = null
                    )
                    return@launch
                }
                // A null result ends the coroutine with the state still loading, since nothing
                // after the loading flag was set has reset it.
                null -> {}
            }
        }

}
