/*
 * Loads a student's profile, the school configuration, the menu and the notification count from
 * repositories, and uploads a profile photo, publishing every result through one LiveData state
 * object. Each operation runs in viewModelScope, matches on the NetworkResponse variant and copies
 * the current state with the new fields. Results and messages are set and then cleared straight
 * away, so each one reaches observers once. In getData the menu request depends on the school
 * configuration: it runs only after that request succeeds and uses its id_sem.
 */
package com.allaro.view.menu.profile

import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.haroldadmin.cnradapter.NetworkResponse
import com.allaro.models.Image
import com.allaro.models.response.MenuResponse
import com.allaro.repository.MenuRepository
import com.allaro.repository.NotificationRepository
import com.allaro.repository.SchoolConfigRepository
import com.allaro.repository.StudentProfileRepository
import java.io.ByteArrayOutputStream
import java.util.Calendar
import kotlinx.coroutines.launch

/**
 * Holds one immutable ProfileFragmentState and replaces it through copy. Every method changes only
 * the fields it names, so a loading flag or notifCount set by one call survives an update from
 * another.
 */
class ProfileFragmentViewModel(
        private val studentRepo: StudentProfileRepository,
        private val schoolConfigRepo: SchoolConfigRepository,
        private val notificationRepo: NotificationRepository,
        private val menuRepo: MenuRepository
) : ViewModel() {
    /**
     * Starts with isLoading false. Every update uses mViewState.value?.copy, so if this value were
     * ever null all updates would do nothing.
     */
    private val mViewState = MutableLiveData(ProfileFragmentState(isLoading = false))

    /**
     * Exposes the state as read-only, so only this class can emit new states.
     */
    val viewState: LiveData<ProfileFragmentState>
        get() = mViewState

    /**
     * Runs three steps one after another in a single coroutine: the cached student profile, then
     * the school config, then the menu. Each suspend call finishes before the next starts.
     * Failures in one step do not stop the later steps, and each failure emits its own error
     * message.
     */
    fun getData(idSiswa: String, context: Context) = viewModelScope.launch {
        // viewModelScope runs on the main dispatcher, so setting value directly here and below is
        // allowed.
        mViewState.value = mViewState.value?.copy(isLoading = true)
        val studentResponse = studentRepo.getStudentProfileCache(idSiswa, context)
        val schoolResponse = schoolConfigRepo.getSchoolConfig(idSiswa, context)
        // Stays null unless the school config succeeds. The third when then reaches its null
        // branch and emits nothing.
        var menuData: NetworkResponse<MenuResponse, *>? = null
        when (studentResponse) {
            is NetworkResponse.Success -> {
                Log.e("profile", studentResponse.body.toString())
                    // Persists the profile before it is shown, while still inside the coroutine.
                    studentRepo.saveStudentProfile(idSiswa, context, studentResponse.body)
                // Defers the update by 500 ms on the main looper. The runnable reads
                // mViewState.value when it runs, not when it is posted, so it keeps any fields
                // changed in the meantime.
                Handler(Looper.getMainLooper()).postDelayed({
                    // Sets isLoading false even if the school and menu steps are still running.
                    mViewState.value = mViewState.value?.copy(
                            isLoading = false,
                            errorMessage = null,
                            studentProfile = studentResponse.body
                    )
                    // Clears studentProfile right after publishing it. LiveData setValue notifies
                    // active observers synchronously, so they see the profile and then null; an
                    // observer that subscribes later sees only null.
                    mViewState.value = mViewState.value?.copy(
                            isLoading = false,
                            errorMessage = null,
                            studentProfile = null
                    )
                }, 500)
            }
            is NetworkResponse.ServerError -> {
                Log.e("error", studentResponse.error.message.toString())
                // Sets the error and then clears it in the next statement, so the message is
                // delivered as a one-time event. The same pair follows in every error branch of
                // this file.
                mViewState.value = mViewState.value?.copy(
                        isLoading = false,
                        errorMessage = "Internal Server Error!"
                )
                mViewState.value = mViewState.value?.copy(
                        isLoading = false,
                        errorMessage = null
                )
            }
            is NetworkResponse.NetworkError -> {
                Log.e("error", studentResponse.error.message.toString())
                mViewState.value = mViewState.value?.copy(
                        isLoading = false,
                        errorMessage = "Koneksi tidak stabil, Gagal Memuat data!"
                )
                mViewState.value = mViewState.value?.copy(
                        isLoading = false,
                        errorMessage = null
                )
            }
            is NetworkResponse.UnknownError -> {
                Log.e("error", studentResponse.error.message.toString())
                mViewState.value = mViewState.value?.copy(
                        isLoading = false,
                        errorMessage = "Terjadi Kesalahan!"
                )
                mViewState.value = mViewState.value?.copy(
                        isLoading = false,
                        errorMessage = null
                )
            }
            // A null response from the repository leaves the state unchanged, including isLoading,
            // which stays true.
            null -> {}
        }

        when (schoolResponse) {
            is NetworkResponse.Success -> {
                // Saves the config locally before the menu request, which uses a field of the same
                // body.
                schoolConfigRepo.saveSchoolConfigSqlite(idSiswa, context, schoolResponse.body)
                Log.e("profile", schoolResponse.body.toString())
                // Suspends until the menu response arrives, so the school runnable below is posted
                // only after this call returns.
                menuData = menuRepo.getmenu(schoolResponse.body.id_sem.toString())
                // Waits 1000 ms. The menu runnable is posted later with the same delay, so the
                // school config reaches observers before the menu. With the 500 ms profile delay,
                // the profile normally appears first, though the network time of each step also
                // shifts these times.
                Handler(Looper.getMainLooper()).postDelayed({
                    mViewState.value = mViewState.value?.copy(
                            isLoading = false,
                            errorMessage = null,
                            schoolConfig = schoolResponse.body
                    )
                    mViewState.value = mViewState.value?.copy(
                            isLoading = false,
                            errorMessage = null,
                            schoolConfig = null
                    )
                }, 1000)
            }
            is NetworkResponse.ServerError -> {
                Log.e("error", schoolResponse.error.message.toString())
                mViewState.value = mViewState.value?.copy(
                        isLoading = false,
                        errorMessage = "Internal Server Error!"
                )
                mViewState.value = mViewState.value?.copy(
                        isLoading = false,
                        errorMessage = null
                )
            }
            is NetworkResponse.NetworkError -> {
                Log.e("error", schoolResponse.error.message.toString())
                mViewState.value = mViewState.value?.copy(
                        isLoading = false,
                        errorMessage = "Koneksi tidak stabil, Gagal Memuat data!"
                )
                mViewState.value = mViewState.value?.copy(
                        isLoading = false,
                        errorMessage = null
                )
            }
            is NetworkResponse.UnknownError -> {
                Log.e("error", schoolResponse.error.message.toString())
                mViewState.value = mViewState.value?.copy(
                        isLoading = false,
                        errorMessage = "Terjadi Kesalahan!"
                )
                mViewState.value = mViewState.value?.copy(
                        isLoading = false,
                        errorMessage = null
                )
            }
            null -> {}
        }

        // Kotlin smart-casts the local var here because nothing captures it for writing, so
        // menuData.body can be read in the Success branch.
        when (menuData) {
            is NetworkResponse.Success -> {
                // Publishes the menu after 1000 ms and clears it at once, following the same
                // one-time pattern as schoolConfig above.
                Handler(Looper.getMainLooper()).postDelayed({
                    mViewState.value = mViewState.value?.copy(
                            isLoading = false,
                            errorMessage = null,
                            menuResponse = menuData.body
                    )
                    mViewState.value = mViewState.value?.copy(
                            isLoading = false,
                            errorMessage = null,
                            menuResponse = null
                    )
                }, 1000)
            }
            is NetworkResponse.ServerError -> {
                Log.e("error", menuData.error.message.toString())
                mViewState.value = mViewState.value?.copy(
                        isLoading = false,
                        errorMessage = "Internal Server Error!"
                )
                mViewState.value = mViewState.value?.copy(
                        isLoading = false,
                        errorMessage = null
                )
            }
            is NetworkResponse.NetworkError -> {
                Log.e("error", menuData.error.message.toString())
                mViewState.value = mViewState.value?.copy(
                        isLoading = false,
                        errorMessage = "Koneksi tidak stabil, Gagal Memuat data!"
                )
                mViewState.value = mViewState.value?.copy(
                        isLoading = false,
                        errorMessage = null
                )
            }
            is NetworkResponse.UnknownError -> {
                Log.e("error", menuData.error.message.toString())
                mViewState.value = mViewState.value?.copy(
                        isLoading = false,
                        errorMessage = "Terjadi Kesalahan!"
                )
                mViewState.value = mViewState.value?.copy(
                        isLoading = false,
                        errorMessage = null
                )
            }
            null -> {}
        }
    }

    /**
     * Fetches the notification count on its own, without touching isLoading on success.
     */
    fun getNotifCount(idSiswa: String) = viewModelScope.launch {
        // Clears any previous count first, so a repeated result is still seen as a new emission.
        mViewState.value = mViewState.value?.copy(
                notifCount = null
        )
        when (val response = notificationRepo.getCountNotification(idSiswa)) {
            is NetworkResponse.Success -> {
                // Publishes the count and clears it in the next statement. Observers receive the
                // number once and then null.
                mViewState.value = mViewState.value?.copy(
                        errorMessage = null,
                        notifCount = response.body
                )
                mViewState.value = mViewState.value?.copy(
                        errorMessage = null,
                        notifCount = null
                )
            }
            is NetworkResponse.ServerError -> {
                // The error branches also set isLoading false, even though this method never set
                // it to true.
                Log.e("error", response.error.message.toString())
                mViewState.value = mViewState.value?.copy(
                        isLoading = false,
                        errorMessage = "Internal Server Error!"
                )
                mViewState.value = mViewState.value?.copy(
                        isLoading = false,
                        errorMessage = null
                )
            }
            is NetworkResponse.NetworkError -> {
                Log.e("error", response.error.message.toString())
                mViewState.value = mViewState.value?.copy(
                        isLoading = false,
                        errorMessage = "Koneksi tidak stabil, Gagal Memuat data!"
                )
                mViewState.value = mViewState.value?.copy(
                        isLoading = false,
                        errorMessage = null
                )
            }
            is NetworkResponse.UnknownError -> {
                Log.e("error", response.error.message.toString())
                mViewState.value = mViewState.value?.copy(
                        isLoading = false,
                        errorMessage = "Terjadi Kesalahan!"
                )
                mViewState.value = mViewState.value?.copy(
                        isLoading = false,
                        errorMessage = null
                )
            }
            // A null response leaves notifCount null from the reset above.
            null -> {}
        }
    }

    /**
     * Encodes the bitmap as Base64 JPEG text and sends it with a generated name. The result is
     * reported through successMessage or errorMessage.
     */
    fun uploadImage(bitmap: Bitmap, idSiswa: String, context: Context) = viewModelScope.launch {
        // Also clears schoolConfig, so no stale config is emitted together with the loading state.
        mViewState.value = mViewState.value?.copy(isLoading = true, schoolConfig = null)
        val bos = ByteArrayOutputStream()
        // Quality 100 gives the least lossy and largest JPEG. The whole image is held in memory in
        // bos and byteArray.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos)
        val byteArray = bos.toByteArray()
        // With Base64.DEFAULT, Android inserts line breaks into the output at fixed intervals.
        // NO_WRAP would be needed for a single line.
        val data = Base64.encodeToString(byteArray, Base64.DEFAULT)
        // Uses the current time in milliseconds since the epoch as a decimal string, so two
        // uploads in the same millisecond get the same name.
        val fileName = Calendar.getInstance().timeInMillis.toString()
        when (val response = studentRepo.uploadImage(idSiswa, Image(name = fileName, data = data))) {
            is NetworkResponse.Success -> {
                Log.d("upload", response.body.toString())
                // Shows the server's message from the response body, then clears it in the next
                // statement.
                mViewState.value = mViewState.value?.copy(
                        isLoading = false,
                        errorMessage = null,
                        successMessage = response.body.message
                )
                mViewState.value = mViewState.value?.copy(
                        isLoading = false,
                        errorMessage = null,
                        successMessage = null
                )
            }
            is NetworkResponse.ServerError -> {
                Log.e("error", response.error.message.toString())
                mViewState.value = mViewState.value?.copy(
                        isLoading = false,
                        errorMessage = "Internal Server Error!"
                )
                mViewState.value = mViewState.value?.copy(
                        isLoading = false,
                        errorMessage = null
                )
            }
            is NetworkResponse.NetworkError -> {
                Log.e("error", response.error.message.toString())
                mViewState.value = mViewState.value?.copy(
                        isLoading = false,
                        errorMessage = "Koneksi tidak stabil, Gagal Memuat data!"
                )
                mViewState.value = mViewState.value?.copy(
                        isLoading = false,
                        errorMessage = null
                )
            }
            is NetworkResponse.UnknownError -> {
                Log.e("error", response.error.message.toString())
                mViewState.value = mViewState.value?.copy(
                        isLoading = false,
                        errorMessage = "Terjadi Kesalahan!"
                )
                mViewState.value = mViewState.value?.copy(
                        isLoading = false,
                        errorMessage = null
                )
            }
            // A null result leaves isLoading true, because no branch resets it.
            null -> {}
        }
    }
}
