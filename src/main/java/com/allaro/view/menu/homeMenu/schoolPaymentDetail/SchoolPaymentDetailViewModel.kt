/*
 * Runs the bills request and then the config request in one coroutine, writing each result into a
 * single LiveData state. Failures go through showError, which logs the cause and flashes the
 * message.
 */
package com.allaro.view.menu.homeMenu.schoolPaymentDetail

import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.haroldadmin.cnradapter.NetworkResponse
import com.allaro.repository.BillsRepository
import com.allaro.repository.SchoolConfigRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Loads the student's open bills, then the school's config (which says whether online payment is
 * on). The results are kept, so a screen that observes after a cached answer still gets them;
 * each error is emitted once, then cleared.
 */
class SchoolPaymentDetailViewModel(
    private val billsRepo: BillsRepository,
    private val schoolConfigRepo: SchoolConfigRepository
) : ViewModel() {
    private val mViewState = MutableLiveData(SchoolPaymentDetailState(loading = false))
    val viewState: LiveData<SchoolPaymentDetailState> = mViewState

    fun getData(idSiswa: String, context: Context): Job = viewModelScope.launch {
        // Only loading and error change here, so bills and config from an earlier call stay in the
        // state while the new ones load.
        mViewState.value = mViewState.value?.copy(loading = true, error = null)
        when (val response = billsRepo.getBills(idSiswa)) {
            is NetworkResponse.Success -> {
                // loading already goes false here, before the config request below has answered.
                mViewState.value = mViewState.value?.copy(loading = false, error = null, data = response.body)
            }
            is NetworkResponse.ServerError -> showError("Internal Server Error!", response.error)
            is NetworkResponse.NetworkError -> showError("Koneksi tidak stabil, Gagal Memuat data!", response.error)
            is NetworkResponse.UnknownError -> showError("Terjadi Kesalahan!", response.error)
            // A null answer changes nothing, so loading stays on until the config step sets it
            // off.
            null -> {}
        }
        // Runs even when the bills step failed, with the same student id.
        when (val response = schoolConfigRepo.getSchoolConfig(idSiswa, context)) {
            is NetworkResponse.Success -> {
                mViewState.value = mViewState.value?.copy(loading = false, error = null, schoolConfig = response.body)
            }
            is NetworkResponse.ServerError -> showError("Internal Server Error!", response.error)
            is NetworkResponse.NetworkError -> showError("Koneksi tidak stabil, Gagal Memuat data!", response.error)
            is NetworkResponse.UnknownError -> showError("Terjadi Kesalahan!", response.error)
            null -> {}
        }
    }

    private fun showError(message: String, cause: Throwable) {
        // A cause without a message is logged as the text "null".
        Log.e("error", cause.message.toString())
        mViewState.value = mViewState.value?.copy(loading = false, error = message)
        // Set right after the message, so an observer active at that moment gets the error once
        // and a later observer sees only null.
        mViewState.value = mViewState.value?.copy(loading = false, error = null)
    }
}
