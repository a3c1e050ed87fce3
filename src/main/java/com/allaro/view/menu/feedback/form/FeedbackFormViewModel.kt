/*
 * Sends all three feedback requests through send on viewModelScope and reports each through
 * viewState. send marks loading, awaits the request and clears loading. It then posts the body and
 * any error message, setting each one and clearing it right away, so the observer sees it in one
 * emission.
 */
package com.allaro.view.menu.feedback.form

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.allaro.models.response.ErrorResponse
import com.allaro.models.response.GeneralResponse
import com.allaro.repository.StudentProfileRepository
import com.haroldadmin.cnradapter.NetworkResponse
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Sends a new feedback, an edit or a deletion. The server's answer is delivered once as data; the
 * screen reads its error flag.
 */
class FeedbackFormViewModel(private val studentProfileRepo: StudentProfileRepository) : ViewModel() {

    private val mViewState = MutableLiveData(FeedbackFormState())

    val viewState: LiveData<FeedbackFormState>
        get() = mViewState

    fun createFeedback(idSiswa: String, depkode: String, message: String): Job =
        send { studentProfileRepo.createFeedback(idSiswa, depkode, message) }

    fun updateFeedback(idSiswa: String, depkode: String, feedbackId: String, message: String): Job =
        send { studentProfileRepo.updateFeedback(idSiswa, depkode, feedbackId, message) }

    fun deleteFeedback(idSiswa: String, depkode: String, feedbackId: String): Job =
        send { studentProfileRepo.deleteFeedback(idSiswa, depkode, feedbackId) }

    private fun send(request: suspend () -> NetworkResponse<GeneralResponse, ErrorResponse>?): Job =
        viewModelScope.launch {
            mViewState.value = mViewState.value?.copy(loading = true, error = null)
            val response = request()
            // Loading is cleared before data or error is set, so the states that carry them
            // already have loading false.
            mViewState.value = mViewState.value?.copy(loading = false)
            val error = when (response) {
                is NetworkResponse.Success -> {
                    // A Success can still report failure: when body.error is set, the body's
                    // message becomes the error.
                    if (response.body.error) response.body.message else null
                }
                is NetworkResponse.ServerError -> "Internal Server Error!"
                is NetworkResponse.NetworkError -> "Koneksi tidak stabil, Gagal Memuat data!"
                is NetworkResponse.UnknownError -> "Terjadi Kesalahan!"
                // A null response sets neither data nor error, and only the loading flag changes.
                null -> null
            }
            if (response is NetworkResponse.Success) {
                mViewState.value = mViewState.value?.copy(data = response.body)
                // Clearing on the very next line means an active observer gets the body once, and
                // an observer that subscribes later sees data as null.
                mViewState.value = mViewState.value?.copy(data = null)
            }
            // On a Success with body.error set, the data has already been posted above, and this
            // error follows it.
            if (error != null) {
                mViewState.value = mViewState.value?.copy(error = error)
                mViewState.value = mViewState.value?.copy(error = null)
            }
        }
}
