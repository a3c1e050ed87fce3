/*
 * Submits a student's survey completion and publishes the outcome as SurveyState through LiveData.
 * submitSurvey runs in viewModelScope, sets loading, calls the repository, and then maps each
 * NetworkResponse kind to a new state. Each new state is built with copy so that fields left
 * unnamed carry over from the previous state.
 */
package com.allaro.view.menu.survey

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.haroldadmin.cnradapter.NetworkResponse
import com.allaro.repository.StudentProfileRepository
import kotlinx.coroutines.launch

class SurveyViewModel(private val studentProfileRepo: StudentProfileRepository) : ViewModel() {
    /**
     * The initial state is not loading and has no error, so the first observer hides the overlay.
     */
    private val mViewState = MutableLiveData<SurveyState>().apply { value = SurveyState(false, null) }


    /**
     * Observers get a read-only view, so only this class changes the state.
     */
    val viewState: LiveData<SurveyState> get() = mViewState




    fun submitSurvey(id_siswa: String,id_survey: String) = viewModelScope.launch {
        // This sets loading and drops any earlier error before the request starts.
        mViewState.value = mViewState.value?.copy(loading = true,error = null)

        val response = studentProfileRepo.submitSurvey(id_siswa,id_survey)
        when (response) {
            is NetworkResponse.Success -> {
                // The comparison is against a nullable flag, so both null and true go to the else
                // branch, which only clears loading.
                if (response.body.error == false) {
                    mViewState.value =
                        mViewState.value?.copy(loading = false, error = null,success = response.body.message )
                    mViewState.value = mViewState.value?.copy(loading = false, error = null)

                } else {
                    mViewState.value = mViewState.value?.copy(
                        loading = false,
                        error = null
                    )

                }

            }
            is NetworkResponse.ServerError -> {
                Log.e("error", response.error.message.toString())
                mViewState.value =
                    mViewState.value?.copy(loading = false, error = "Internal Server Error!")
                // setValue on the main thread notifies active observers synchronously. The
                // activity therefore toasts the error once, and an observer that attaches later
                // gets the cleared state instead of a repeat. The NetworkError and UnknownError
                // branches follow the same pattern.
                mViewState.value = mViewState.value?.copy(loading = false, error = null)
            }
            is NetworkResponse.NetworkError -> {
                Log.e("error", response.error.message.toString())
                mViewState.value = mViewState.value?.copy(
                    loading = false,
                    error = "Koneksi tidak stabil, Gagal Memuat data!"
                )
                mViewState.value = mViewState.value?.copy(loading = false, error = null)
            }
            is NetworkResponse.UnknownError -> {
                Log.e("error", response.error.message.toString())

                mViewState.value = mViewState.value?.copy(
                    loading = false,
                    error = "Terjadi Kesalahan!",
                )
                mViewState.value = mViewState.value?.copy(loading = false, error = null)
            }
            // A null response leaves the state unchanged.
            null -> {}
        }
    }
}
