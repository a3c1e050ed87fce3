/*
 * Loads a student profile and saves parent data through the repository, publishing every result
 * through one LiveData of ParentState. Both methods launch in viewModelScope, set isLoading and
 * clear studentProfile, await the repository call, then map each NetworkResponse case onto the
 * state. Every update copies the current state, so fields that are not named carry over between
 * calls. Error messages are set and then cleared at once, so an observer gets each message as a
 * single event rather than as lasting state.
 */
package com.allaro.view.menu.profileMenu.parents

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.haroldadmin.cnradapter.NetworkResponse
import com.allaro.models.post.ParentPost
import com.allaro.repository.StudentProfileRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class ParentsViewModel(
    private val studentProfileRepo: StudentProfileRepository
) : ViewModel() {

    /**
     * Starts non-null, and every update uses `?.copy`. Only the named fields change, and the
     * others, such as successMessage, persist.
     */
    private val mViewState: MutableLiveData<ParentState> = MutableLiveData(ParentState(isLoading = false))
    val viewState: LiveData<ParentState> = mViewState

    fun getData(idSiswa: String, context: Context) = viewModelScope.launch {
        // Clearing studentProfile first means an observer never sees an older profile while the
        // new request is loading.
        mViewState.value = mViewState.value?.copy(isLoading = true, studentProfile = null)

        when (val response = studentProfileRepo.getStudentProfile(idSiswa, context)) {
            is NetworkResponse.Success -> {
                // The success state is posted to the main looper 1000 ms later. Until then
                // isLoading stays true.
                val handler = Handler(Looper.getMainLooper())
                handler.postDelayed({
                    // Deliver the profile once, then clear it so it isn't delivered again
                    mViewState.value = mViewState.value?.copy(
                        isLoading = false,
                        errorMessage = null,
                        studentProfile = response.body,
                    )
                    mViewState.value = mViewState.value?.copy(
                        isLoading = false,
                        errorMessage = null,
                        studentProfile = null,
                    )
                }, 1000)
            }
            is NetworkResponse.ServerError -> {
                // `toString()` logs a null message as the text "null" instead of throwing.
                Log.e("error", response.error.message.toString())
                // The message is published here and reset by the next assignment. Because setValue
                // notifies active observers right away, they receive it once, and a later
                // subscriber sees errorMessage as null.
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
            // A null response from the repository leaves the state as it was set above.
            null -> {}
        }
    }

    fun saveParentsData(data: ParentPost, context: Context) = viewModelScope.launch {
        // This mirrors getData's loading step. successMessage from an earlier save is not reset
        // here.
        mViewState.value = mViewState.value?.copy(
            isLoading = true,
            studentProfile = null
        )

        when (val response = studentProfileRepo.saveParentsData(data, context)) {
            is NetworkResponse.Success -> {
                val generalResponse = response.body
                // A response that arrives as Success but whose body has status "error" is treated
                // as a failure. For example, status "error" with message "X" publishes
                // errorMessage "X" and then clears it.
                if (generalResponse.status == "error") {
                    // This only marks the coroutine's Job as cancelled. No suspension point
                    // follows, so the state updates below still run.
                    cancel("gagal menyimpan data")
                    mViewState.value = mViewState.value?.copy(
                        isLoading = false,
                        errorMessage = generalResponse.message
                    )
                    mViewState.value = mViewState.value?.copy(isLoading = false, errorMessage = null)
                } else {
                    // Unlike errorMessage, successMessage is not cleared afterwards. It stays in
                    // the state across later copies.
                    mViewState.value = mViewState.value?.copy(
                        isLoading = false,
                        errorMessage = null,
                        successMessage = generalResponse.message
                    )
                }
            }
            is NetworkResponse.ServerError -> {
                // The ServerError, NetworkError and UnknownError branches all follow the same
                // pattern: log the error, publish a fixed message, then clear it.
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
            null -> {}
        }
    }
}
