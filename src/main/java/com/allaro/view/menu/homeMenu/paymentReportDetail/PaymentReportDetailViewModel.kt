/*
 * Fetches one student's bills report for a year id from BillsRepository. It exposes the outcome as
 * PaymentReportDetailState through a read-only LiveData, setting the loading flag around the call.
 */
package com.allaro.view.menu.homeMenu.paymentReportDetail

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.haroldadmin.cnradapter.NetworkResponse
import com.allaro.repository.BillsRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Loads the bills paid in one school year. The list is kept, so a screen that observes after a
 * cached answer still gets it; each error is emitted once, then cleared.
 */
class PaymentReportDetailViewModel(private val billsRepo: BillsRepository) : ViewModel() {
    private val mViewState = MutableLiveData(PaymentReportDetailState(loading = false))
    val viewState: LiveData<PaymentReportDetailState> = mViewState

    fun getData(idSiswa: String, idAkt: String): Job = viewModelScope.launch {
        // The previous data is not cleared here, so the old list stays in the state while the new
        // one loads and after a failure.
        mViewState.value = mViewState.value?.copy(loading = true, error = null)
        when (val response = billsRepo.getBillsReport(idSiswa, idAkt)) {
            is NetworkResponse.Success -> {
                mViewState.value = mViewState.value?.copy(loading = false, error = null, data = response.body)
            }
            is NetworkResponse.ServerError -> showError("Internal Server Error!", response.error)
            is NetworkResponse.NetworkError -> showError("Koneksi tidak stabil, Gagal Memuat data!", response.error)
            is NetworkResponse.UnknownError -> showError("Terjadi Kesalahan!", response.error)
            // A null answer emits nothing further.
            null -> {}
        }
    }

    private fun showError(message: String, cause: Throwable) {
        // When the cause has no message, toString logs the text "null".
        Log.e("error", cause.message.toString())
        // There are two emissions: first the message with the loading flag off, then the same
        // state with the error cleared.
        mViewState.value = mViewState.value?.copy(loading = false, error = message)
        mViewState.value = mViewState.value?.copy(loading = false, error = null)
    }
}
