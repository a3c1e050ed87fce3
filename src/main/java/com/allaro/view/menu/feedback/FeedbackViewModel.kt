/*
 * Holds the feedback screen's state as a single FeedbackState in LiveData and fills it from
 * StudentProfileRepository. getFeedback marks the state as loading, awaits the repository and maps
 * each NetworkResponse kind onto the state with copy, so fields not named keep their earlier
 * values. Error kinds log the cause, publish a message and then clear it again.
 */
package com.allaro.view.menu.feedback

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.haroldadmin.cnradapter.NetworkResponse
import com.allaro.repository.StudentProfileRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class FeedbackViewModel(
    private val studentProfileRepo: StudentProfileRepository
) : ViewModel() {

    /**
     * Only this class writes the state, and the init block gives it a value, so the copy calls
     * below have a state to copy from.
     */
    private val mViewState = MutableLiveData<FeedbackState>()

    val viewState: LiveData<FeedbackState> get() = mViewState


    init {
        mViewState.value = FeedbackState(isLoading = false)
    }

    /**
     * The returned Job lets a caller wait for or cancel the load, and viewModelScope cancels it
     * when the ViewModel is cleared.
     */
    fun getFeedback(idSiswa: String, depkode: String): Job =
        viewModelScope.launch {
            // Clearing errorMessage here keeps an earlier failure from showing while the new
            // request runs.
            mViewState.value = mViewState.value?.copy(isLoading = true, errorMessage = null)
            val response = studentProfileRepo.getFeedback(idSiswa,depkode)
            when (response) {
                is NetworkResponse.Success -> {
                    mViewState.value = mViewState.value?.copy(
                        isLoading = false,
                        errorMessage = null,
                        data = response.body
                    )
                }

                is NetworkResponse.ServerError -> {
                    Log.e("error", response.error.message.toString())
                    // setValue notifies active observers at once, so they get this message before
                    // the next assignment clears it. An observer that subscribes later sees null
                    // instead. data keeps its earlier value.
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
