/*
 * Asks the e-learning repository for a page address and keeps the result in one LiveData state.
 * Loading is switched on, the answer is reduced to a url or an error message, and the error is
 * cleared again right away so it shows once.
 */
package com.allaro.view.menu.homeMenu.schoolDutyAndTheory

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.haroldadmin.cnradapter.NetworkResponse
import com.allaro.models.post.DutyTheoryPost
import com.allaro.repository.StudentElearningRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SchoolDutyAndTheoryViewModel(
    private val elearningRepo: StudentElearningRepository
) : ViewModel() {

    private val mViewState = MutableLiveData(SchoolDutyAndTheoryState())

    val viewState: LiveData<SchoolDutyAndTheoryState>
        get() = mViewState

    /** The e-learning server answers the address of the page for that menu. */
    fun getUrl(data: DutyTheoryPost): Job = viewModelScope.launch {
        mViewState.value = mViewState.value?.copy(loading = true, error = null)
        val response = elearningRepo.getDutyTheoryUrl(data)
        // Only a Success whose body has status true yields a url. A null body or status false
        // leaves url null, and that null is written to the state, so a failed call also clears an
        // earlier url.
        val url = (response as? NetworkResponse.Success)?.body?.takeIf { it.status }?.url
        // Example: a Success with status false is neither of the two named failures, so it gets
        // the generic message, as an unknown error does.
        val error = when {
            url != null -> null
            response is NetworkResponse.NetworkError -> "Koneksi tidak stabil, Gagal Memuat data!"
            response is NetworkResponse.ServerError -> "Internal Server Error!"
            else -> "Terjadi Kesalahan!"
        }
        mViewState.value = mViewState.value?.copy(loading = false, url = url, error = error)
        mViewState.value = mViewState.value?.copy(error = null)
    }
}
