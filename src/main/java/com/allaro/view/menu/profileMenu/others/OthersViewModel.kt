/*
 * Loads a student's profile and the agama list for a profile screen and saves edits to it,
 * reporting progress through a single LiveData of OthersState. Both public methods set isLoading,
 * await repository calls that return a NetworkResponse, and map its four outcomes onto the state.
 * Results and error messages are written and then immediately overwritten with null, so observers
 * active at that moment receive them once while the stored state ends up cleared. Profile and
 * agama results reach the state after a one-second main-looper delay, while failures are reported
 * at once.
 */
package com.allaro.view.menu.profileMenu.others

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.haroldadmin.cnradapter.NetworkResponse
import com.allaro.models.post.OthersPost
import com.allaro.repository.GeneralRepository
import com.allaro.repository.StudentProfileRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class OthersViewModel (
    private val studentProfileRepo: StudentProfileRepository,
    private val generalRepo: GeneralRepository
) : ViewModel() {
    /**
     * Starts with a non-null state because every update below uses ?.copy, which would turn a null
     * value into another null and lose all fields.
     */
    private val _viewState = MutableLiveData<OthersState>().apply {
        value = OthersState(isLoading = false)
    }
    val viewState: LiveData<OthersState>
        get() = _viewState

    /**
     * The returned Job belongs to the outer coroutine only; the inner launch uses viewModelScope
     * directly, so it is a sibling rather than a child, and the outer Job finishes without waiting
     * for the requests.
     */
    fun getData(idSiswa:String,context: Context) = viewModelScope.launch {
        viewModelScope.launch {
            _viewState.value = _viewState.value?.copy(
                isLoading = true
            )
            // Suspends until the repository returns; the agama request below starts only after
            // this one finishes, whatever its outcome.
            val response = studentProfileRepo.getStudentProfile(idSiswa,context)
            if (response is NetworkResponse.Success) {
                val handler = Handler(Looper.getMainLooper())
                // The runnable runs on the main looper about 1000 ms later, outside
                // viewModelScope, and isLoading stays true until then. For example, if the profile
                // returns at t=200 ms, the student appears at about t=1200 ms, while the agama
                // request is already running.
                handler.postDelayed({
                    _viewState.value = _viewState.value?.copy(
                        isLoading = false,
                        errorMessage = null,
                        student = response.body
                    )
                    // setValue dispatches synchronously to active observers, so they see the
                    // student first; the reset means observers that attach later receive the state
                    // without it.
                    _viewState.value = _viewState.value?.copy(
                        isLoading = false,
                        errorMessage = null,
                        student = null
                    )
                }, 1000)
            } else if (response is NetworkResponse.ServerError) {
                // message may be null; toString on a nullable value then logs the text null
                // instead of throwing.
                Log.e("error", response.error.message.toString())
                _viewState.value = _viewState.value?.copy(
                    isLoading = false,
                    errorMessage = "Internal Server Error!"
                )
                // Clearing the message right after posting makes it a one-shot event that only
                // currently active observers receive.
                _viewState.value = _viewState.value?.copy(
                    isLoading = false,
                    errorMessage = null
                )
            } else if (response is NetworkResponse.NetworkError) {
                Log.e("error", response.error.message.toString())
                _viewState.value = _viewState.value?.copy(
                    isLoading = false,
                    errorMessage = "Koneksi tidak stabil, Gagal Memuat data!"
                )
                _viewState.value = _viewState.value?.copy(
                    isLoading = false,
                    errorMessage = null
                )
            } else if (response is NetworkResponse.UnknownError) {
                Log.e("error", response.error.message.toString())
                _viewState.value = _viewState.value?.copy(
                    isLoading = false,
                    errorMessage = "Terjadi Kesalahan!"
                )
                _viewState.value = _viewState.value?.copy(
                    isLoading = false,
                    errorMessage = null
                )
            }

            // Follows the same pattern as the profile request. A failure here sets isLoading false
            // at once, which can happen before the profile's delayed success update arrives.
            val responseAgama = generalRepo.getAgama()
            if (responseAgama is NetworkResponse.Success) {
                val handler = Handler(Looper.getMainLooper())
                handler.postDelayed({
                    _viewState.value = _viewState.value?.copy(
                        isLoading = false,
                        errorMessage = null,
                        agama = responseAgama.body
                    )
                    _viewState.value = _viewState.value?.copy(
                        isLoading = false,
                        errorMessage = null,
                        agama = null
                    )
                }, 1000)
            } else if (responseAgama is NetworkResponse.ServerError) {
                Log.e("error", responseAgama.error.message.toString())
                _viewState.value = _viewState.value?.copy(
                    isLoading = false,
                    errorMessage = "Internal Server Error!"
                )
                _viewState.value = _viewState.value?.copy(
                    isLoading = false,
                    errorMessage = null
                )
            } else if (responseAgama is NetworkResponse.NetworkError) {
                Log.e("error", responseAgama.error.message.toString())
                _viewState.value = _viewState.value?.copy(
                    isLoading = false,
                    errorMessage = "Koneksi tidak stabil, Gagal Memuat data!"
                )
                _viewState.value = _viewState.value?.copy(
                    isLoading = false,
                    errorMessage = null
                )
            } else if (responseAgama is NetworkResponse.UnknownError) {
                Log.e("error", responseAgama.error.message.toString())
                _viewState.value = _viewState.value?.copy(
                    isLoading = false,
                    errorMessage = "Terjadi Kesalahan!"
                )
                _viewState.value = _viewState.value?.copy(
                    isLoading = false,
                    errorMessage = null
                )
            }
        }

    }
    /**
     * Sets isLoading and clears student before the save request. Every error message is cleared
     * right after it is posted.
     */
    fun saveOthersData(data: OthersPost,context: Context) = viewModelScope.launch {
        _viewState.value = _viewState.value?.copy(
            isLoading = true,
            student = null
        )
        val response = studentProfileRepo.saveOthersData(data,context)
        if (response is NetworkResponse.Success) {
            // The call can succeed at the HTTP level yet report failure in its body; only a status
            // of exactly "error" takes this branch and shows the body's message.
            if (response.body.status == "error"){
                // cancel marks this launched job as cancelled, but the updates below don't
                // suspend, so they still run before the return.
                this.cancel("gagal menyimpan data")
                _viewState.value = _viewState.value?.copy(
                    isLoading = false,
                    errorMessage = response.body.message,
                )
                _viewState.value = _viewState.value?.copy(isLoading = false, errorMessage = null)
                return@launch
            }
            // successMessage is not reset here, so it stays in the state until a later copy
            // overwrites it.
            _viewState.value = _viewState.value?.copy(
                isLoading = false,
                errorMessage = null,
                successMessage = response.body.message
            )

        } else if (response is NetworkResponse.ServerError) {
            Log.e("error", response.error.message.toString())
            _viewState.value = _viewState.value?.copy(
                isLoading = false,
                errorMessage = "Internal Server Error!"
            )
            _viewState.value = _viewState.value?.copy(
                isLoading = false,
                errorMessage = null
            )
        } else if (response is NetworkResponse.NetworkError) {
            Log.e("error", response.error.message.toString())
            _viewState.value = _viewState.value?.copy(
                isLoading = false,
                errorMessage = "Koneksi tidak stabil, Gagal Memuat data!"
            )
            _viewState.value = _viewState.value?.copy(
                isLoading = false,
                errorMessage = null
            )
        } else if (response is NetworkResponse.UnknownError) {
            Log.e("error", response.error.message.toString())
            _viewState.value = _viewState.value?.copy(
                isLoading = false,
                errorMessage = "Terjadi Kesalahan!"
            )
            _viewState.value = _viewState.value?.copy(
                isLoading = false,
                errorMessage = null
            )
        }
    }
}
