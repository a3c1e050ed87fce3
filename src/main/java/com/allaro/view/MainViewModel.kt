/*
 * Drives a main screen's state from network and local storage calls, exposing one MainState
 * through LiveData that every coroutine updates with copy. Each public method launches in
 * viewModelScope and returns the Job, so the caller can wait for it or cancel it, and all work
 * stops when the ViewModel is cleared. Results arrive as NetworkResponse values, and each outcome
 * maps to a state change: data or a message is written, then cleared on the next line, so
 * observers see it once as an event. getData chains the school config into the survey request, and
 * postLogout only continues down its chain when each earlier step succeeds.
 */
package com.allaro.view

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.preference.PreferenceManager
import com.haroldadmin.cnradapter.NetworkResponse
import com.allaro.models.post.ForcePost
import com.allaro.models.response.SurveyResponse
import com.allaro.repository.FcmTokenRepository
import com.allaro.repository.SchoolConfigRepository
import com.allaro.repository.SettingRepository
import com.allaro.repository.StudentProfileRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * The four repositories are injected through the constructor, and all of them are used. The
 * settings repository handles the force-logout status, the token repository handles the push
 * token, the profile repository handles surveys and local student rows, and the school repository
 * handles config.
 */
class MainViewModel constructor(
    private val settingRepo: SettingRepository,
    private val fcmTokenRepo: FcmTokenRepository,
    private val studentProfileRepo: StudentProfileRepository,
    private val schoolConfigRepo: SchoolConfigRepository
) : ViewModel() {
    /**
     * This is the only mutable holder of screen state. Writes go through copy on its current
     * value, so every field not named in a copy keeps its previous value.
     */
    private val mViewState:MutableLiveData<MainState> = MutableLiveData()


    init {
        // Seeding a default MainState matters, because every later update uses value?.copy. If the
        // value were null, each copy would produce null and the state would never fill in.
        mViewState.value = MainState()
    }
    /**
     * Exposes the state as read-only LiveData, so observers cannot write it.
     */
    val viewState: LiveData<MainState>
        get() = mViewState

    // Loads the force-logout status, the school config and the surveys that are still to show
    fun getData(idSiswa: String, context: Context): Job {
        // viewModelScope runs on the main dispatcher, which lets the body assign mViewState.value
        // directly.
        return viewModelScope.launch {
            // Inside apply, the unqualified getForce call is made on settingRepo.
            settingRepo.apply {
                val responseForce = getForce(idSiswa = idSiswa)
                // The school config is fetched before the force response is examined, so this
                // request runs whatever the first one returned. Both results are then handled in
                // turn.
                val responseSchool = schoolConfigRepo.getNewSchoolConfig(idSiswa, context)
                // The when has a null branch, so the response can be null, and in that case
                // nothing changes.
                when (responseForce) {
                    is NetworkResponse.Success ->
                        if (responseForce.body.error == false) {
                            // The body is published and then cleared on the next line. LiveData
                            // setValue dispatches to active observers synchronously, so each of
                            // them receives the force-session body once, and a later subscriber
                            // does not see it replayed.
                            mViewState.value =
                                mViewState.value?.copy(responseForceSession = responseForce.body, message = null)
                            mViewState.value = mViewState.value?.copy(responseForceSession = null, message = null)
                        } else {
                            mViewState.value = mViewState.value?.copy(message = null)
                        }
                    is NetworkResponse.ServerError -> {
                        Log.e(
                            "error",
                            responseForce.error?.message.toString()
                        )
                        // In this branch and the similar ones below, the server error is logged
                        // and a user-facing message is set and then cleared. The message text
                        // depends on whether the failure was a server error, a network error or an
                        // unknown error.
                        mViewState.value = mViewState.value?.copy(message = "Internal Server Error!")
                        mViewState.value = mViewState.value?.copy(message = null)
                    }
                    is NetworkResponse.NetworkError -> {
                        Log.e(
                            "error",
                            responseForce.error.message.toString()
                        )

                        mViewState.value =
                            mViewState.value?.copy(message = "Koneksi tidak stabil, Gagal Memuat data!")
                        mViewState.value = mViewState.value?.copy(message = null)
                    }
                    is NetworkResponse.UnknownError -> {
                        Log.e(
                            "error",
                            responseForce.error.message.toString()
                        )
                        mViewState.value = mViewState.value?.copy(message = "Terjadi Kesalahan!")
                        mViewState.value = mViewState.value?.copy(message = null)
                    }
                    null -> {}
                }

                when (responseSchool) {
                    is NetworkResponse.Success -> {
                        // The school config is delivered once like the force body. dep_id is still
                        // read from this response body, so clearing the state does not affect the
                        // survey request.
                        mViewState.value = mViewState.value?.copy(schoolConfig = responseSchool.body, message = null)
                        mViewState.value = mViewState.value?.copy(schoolConfig = null, message = null)
                        val depId = responseSchool.body.dep_id
                        // The survey request needs a department id. Without one, only a message is
                        // set, and this message stays in the state until a later copy replaces it.
                        if(depId==null){
                            mViewState.value = mViewState.value?.copy(message = "Internal Server Error! dep id not found")

                        }else{
                            studentProfileRepo.apply {
                                // The survey list from the server and the locally dismissed list
                                // are both loaded before any filtering happens.
                                val responseSurvey = getSurvey(idSiswa = idSiswa, depId)
                                val dismissedSurvey = getDismissedSurvey(idSiswa, context)
                                val dismissedSurveyIds = ArrayList<String>()
                                // A null dismissed list leaves the id list empty, so no survey is
                                // filtered out.
                                if (dismissedSurvey != null) {
                                    for (item in dismissedSurvey) {
                                        // Dismissed entries whose id_survey is null are skipped.
                                        item.id_survey?.let { dismissedSurveyIds.add(it) }
                                    }
                                }
                                when (responseSurvey) {
                                    is NetworkResponse.Success -> {
                                        // Dismissed surveys are hidden unless they are mandatory
                                        val newList = ArrayList<SurveyResponse.DataSurvey.ItemSurvey>()
                                        for (item in responseSurvey.body.data.data_survey) {

                                            // A survey is dropped only if it was dismissed and is
                                            // not mandatory. For example, with dismissed ids
                                            // ["7"], survey "7" with survey_wajib_isi "0" is
                                            // removed. Survey "7" with "1" is kept, and survey "8"
                                            // is kept.
                                            if (!(dismissedSurveyIds.contains(item.survey_id) && item.survey_wajib_isi != "1")) {
                                                    newList.add(
                                                        item
                                                    )
                                                }
                                        }
                                        // Here error is a String compared with "false", unlike the
                                        // force response, where it is compared as a Boolean. Any
                                        // other value, including "true", shows the server's own
                                        // message.
                                        if (responseSurvey.body.error == "false") {
                                            // The filtered list is delivered once and then nulled,
                                            // so the screen must consume dataSurvey when it is
                                            // first emitted.
                                            mViewState.value =
                                                mViewState.value?.copy(dataSurvey = newList, message = null)
                                            mViewState.value = mViewState.value?.copy(dataSurvey = null, message = null)
                                        } else {
                                            mViewState.value = mViewState.value?.copy(
                                                message = responseSurvey.body.message
                                            )
                                            mViewState.value = mViewState.value?.copy(message = null)
                                        }
                                    }
                                    is NetworkResponse.ServerError -> {
                                        Log.e(
                                            "error",
                                            responseSurvey.error?.message.toString()
                                        )
                                        mViewState.value = mViewState.value?.copy(message = "Internal Server Error!")
                                        mViewState.value = mViewState.value?.copy(message = null)
                                    }
                                    is NetworkResponse.NetworkError -> {
                                        Log.e(
                                            "error",
                                            responseSurvey.error.message.toString()
                                        )

                                        mViewState.value =
                                            mViewState.value?.copy(message = "Koneksi tidak stabil, Gagal Memuat data!")
                                        mViewState.value = mViewState.value?.copy(message = null)
                                    }
                                    is NetworkResponse.UnknownError -> {
                                        Log.e(
                                            "error",
                                            responseSurvey.error.message.toString()
                                        )
                                        mViewState.value = mViewState.value?.copy(message = "Terjadi Kesalahan!")
                                        mViewState.value = mViewState.value?.copy(message = null)
                                    }
                                    null -> {}
                                }
                            }
                        }
                    }
                    is NetworkResponse.ServerError -> {
                        Log.e(
                            "error",
                            responseSchool.error?.message.toString()
                        )
                        mViewState.value = mViewState.value?.copy(message = "Internal Server Error!")
                        mViewState.value = mViewState.value?.copy(message = null)
                    }
                    is NetworkResponse.NetworkError -> {
                        Log.e(
                            "error",
                            responseSchool.error.message.toString()
                        )

                        mViewState.value =
                            mViewState.value?.copy(message = "Koneksi tidak stabil, Gagal Memuat data!")
                        mViewState.value = mViewState.value?.copy(message = null)
                    }
                    is NetworkResponse.UnknownError -> {
                        Log.e(
                            "error",
                            responseSchool.error.message.toString()
                        )
                        mViewState.value = mViewState.value?.copy(message = "Terjadi Kesalahan!")
                        mViewState.value = mViewState.value?.copy(message = null)
                    }
                    null -> {}
                }
            }
        }
    }

    /**
     * Uploads the push token for this student and device. The context is nullable here and is
     * passed straight to PreferenceManager.
     */
    fun saveToken(idSiswa: String, fcmTokenNew: String, secureId: String, context: Context?): Job {
        return viewModelScope.launch {
            fcmTokenRepo.apply {
                val responseFcm =
                    saveFcmToken(siswa_id = idSiswa, device = secureId, fcm_code = fcmTokenNew)
                // Preferences are opened before the response is checked, but they are only written
                // on success.
                val sharedPreferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
                val editor = sharedPreferences.edit()
                when (responseFcm) {
                    is NetworkResponse.Success -> {
                        // Only a successful upload records the sent token under "fcmTokenOld". On
                        // any failure, the previously stored value stays. apply writes to disk
                        // asynchronously.
                        editor.putString("fcmTokenOld", fcmTokenNew)
                        editor.apply()
                    }
                    is NetworkResponse.ServerError -> {
                        Log.e(
                            "error",
                            responseFcm.error?.message.toString()
                        )
                        // On failure, isLoading is also set to false, although this method never
                        // sets it to true.
                        mViewState.value = mViewState.value?.copy(isLoading = false, message = "Internal Server Error!")
                        mViewState.value = mViewState.value?.copy(isLoading = false, message = null)
                    }
                    is NetworkResponse.NetworkError -> {
                        Log.e(
                            "error",
                            responseFcm.error.message.toString()
                        )

                        mViewState.value =
                            mViewState.value?.copy(isLoading = false, message = "Koneksi tidak stabil, Gagal Memuat data!")
                        mViewState.value = mViewState.value?.copy(isLoading = false, message = null)
                    }
                    is NetworkResponse.UnknownError -> {
                        Log.e(
                            "error",
                            responseFcm.error.message.toString()
                        )
                        mViewState.value = mViewState.value?.copy(isLoading = false, message = "Terjadi Kesalahan!")
                        mViewState.value = mViewState.value?.copy(isLoading = false, message = null)
                    }
                    null -> {}
                }
            }
        }
    }

    /**
     * Logs out in a fixed order, where each step runs only if the previous one succeeded. First
     * the server token for this device is deleted. Then the stored preference keys are removed.
     * Then the local records of every stored student are deleted. Last, the force-logout post is
     * sent.
     */
    fun postLogout(post: ForcePost, secureId: String, context: Context) : Job{
        return viewModelScope.launch {
            // Loading starts before any request and any old message is cleared. Every branch below
            // that finishes sets isLoading back to false.
            mViewState.value = mViewState.value?.copy(isLoading = true, message = null)

            fcmTokenRepo.apply {
                // The token delete uses post.siswa_id, the same student id that the later
                // force-logout post carries.
                when (val responseFcm = deleteFcmToken(siswa_id = post.siswa_id, device = secureId)) {
                    is NetworkResponse.Success -> {
                        // The server reported an error, so local data is kept. cancel marks this
                        // coroutine as cancelled, but the next line still runs, because no
                        // suspension point lies between them.
                        if (responseFcm.body.error) {
                            cancel("error")
                            mViewState.value = mViewState.value?.copy(isLoading = false, message = "logout gagal!")
                        } else {
                            val editor = PreferenceManager.getDefaultSharedPreferences(context).edit()
                            // commit is used instead of apply because it writes synchronously and
                            // returns whether the write succeeded. That result decides whether
                            // local records are deleted and whether the server is told.
                            val committed = editor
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
                            if (committed) {
                                // A null profile list skips the deletions. For each stored
                                // student, the settings rows, the school config rows and the
                                // profile rows are all removed.
                                studentProfileRepo.getStudentProfileSqliteAll(context)?.forEach {
                                    settingRepo.deleteData(it.siswa_id, context)
                                    schoolConfigRepo.deleteData(it.siswa_id, context)
                                    studentProfileRepo.deleteData(it.siswa_id, context)
                                }
                                // Loading ends here, before the force-logout request is sent.
                                // Outcomes of that request do not show a spinner.
                                mViewState.value = mViewState.value?.copy(isLoading = false, message = null)
                                settingRepo.apply {
                                    // postForceLogout is called on settingRepo through apply with
                                    // the same ForcePost. Its result only chooses which message or
                                    // logoutMessage is shown, because local data is already gone
                                    // at this point.
                                    when (val responseForceLogout = postForceLogout(post = post)) {
                                        is NetworkResponse.Success -> {
                                            if (responseForceLogout.body.error == false) {
                                                // The success text goes into logoutMessage, not
                                                // message, so observers can tell a completed logout
                                                // apart from an error message. It is then cleared so
                                                // that it fires once.
                                                mViewState.value = mViewState.value?.copy(
                                                    isLoading = false,
                                                    logoutMessage = "logout sukses"
                                                )
                                                mViewState.value = mViewState.value?.copy(logoutMessage = null)
                                            } else {
                                                // A server-side error flag only clears the message,
                                                // so no text is shown for this case.
                                                mViewState.value = mViewState.value?.copy(message = null)
                                            }
                                        }
                                        is NetworkResponse.ServerError -> {
                                            Log.e(
                                                "error",
                                                responseForceLogout.error?.message.toString()
                                            )
                                            mViewState.value = mViewState.value?.copy(
                                                isLoading = false,
                                                message = "Internal Server Error!"
                                            )
                                            mViewState.value = mViewState.value?.copy(message = null)
                                        }
                                        is NetworkResponse.NetworkError -> {
                                            Log.e(
                                                "error",
                                                responseForceLogout.error.message.toString()
                                            )

                                            mViewState.value = mViewState.value?.copy(
                                                isLoading = false,
                                                message = "Koneksi tidak stabil, Gagal Memuat data!"
                                            )
                                            mViewState.value = mViewState.value?.copy(message = null)
                                        }
                                        is NetworkResponse.UnknownError -> {
                                            Log.e(
                                                "error",
                                                responseForceLogout.error.message.toString()
                                            )
                                            mViewState.value =
                                                mViewState.value?.copy(isLoading = false, message = "Terjadi Kesalahan!")
                                            mViewState.value = mViewState.value?.copy(message = null)
                                        }
                                        null -> {}
                                    }
                                }
                            } else {
                                // A failed commit ends loading with a message, and the server
                                // force-logout is never sent.
                                mViewState.value = mViewState.value?.copy(isLoading = false, message = "logout gagal!")
                                mViewState.value = mViewState.value?.copy(message = null)
                            }
                        }
                    }
                    is NetworkResponse.ServerError -> {
                        // Token-deletion failures end loading with a message and stop the chain.
                        // In these cases, local preferences and records are left untouched.
                        Log.e(
                            "error",
                            responseFcm.error?.message.toString()
                        )
                        mViewState.value = mViewState.value?.copy(isLoading = false, message = "Internal Server Error!")
                        mViewState.value = mViewState.value?.copy(message = null)
                    }
                    is NetworkResponse.NetworkError -> {
                        Log.e(
                            "error",
                            responseFcm.error.message.toString()
                        )

                        mViewState.value = mViewState.value?.copy(isLoading = false, message = "Koneksi tidak stabil, Gagal Memuat data!")
                        mViewState.value = mViewState.value?.copy(message = null)
                    }
                    is NetworkResponse.UnknownError -> {
                        Log.e(
                            "error",
                            responseFcm.error.message.toString()
                        )
                        mViewState.value = mViewState.value?.copy(isLoading = false, message = "Terjadi Kesalahan!")
                        mViewState.value = mViewState.value?.copy(message = null)
                    }
                    null -> {}
                }
            }

        }
    }

    /**
     * The dismissal is recorded through studentProfileRepo. The returned Job lets the caller wait
     * for it before calling getData again, whose filter reads dismissals through
     * getDismissedSurvey on that same repository.
     */
    fun dissmissSurvey(id_siswa: String, id_survey: String, context: Context) : Job{
        return viewModelScope.launch { studentProfileRepo.dismissSurvey(id_siswa, id_survey, context) }
    }

}
