/*
 * Drives the payment report screen. getSchoolYear loads the list of school years, selectedItem
 * records the chosen year's position, and getData loads the bill counts for a student and a year
 * id. Each request sets the loading flag and awaits a repository call in viewModelScope. It ends
 * either in a copy that carries the result or in showError, which logs the cause and emits the
 * message for one emission only.
 */
package com.allaro.view.menu.homeMenu.paymentReport

import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.haroldadmin.cnradapter.NetworkResponse
import com.allaro.repository.BillsRepository
import com.allaro.repository.GeneralRepository
import com.allaro.repository.SchoolConfigRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The school years, the chosen year's position and the last counts are kept in the state, because
 * the screen hides its result cards on every state that carries no counts; each error is emitted
 * once, then cleared.
 */
class PaymentReportViewModel(
    private val generalRepo: GeneralRepository,
    private val billsRepo: BillsRepository,
    private val schoolConfigRepo: SchoolConfigRepository
) : ViewModel() {
    private val mViewState = MutableLiveData(PaymentReportState(loading = false))
    val viewState: LiveData<PaymentReportState> = mViewState

    fun getSchoolYear(context: Context, idSiswa: String): Job = viewModelScope.launch {
        mViewState.value = mViewState.value?.copy(loading = true, error = null)
        // The when covers the three failure types and null; a null answer emits nothing further.
        when (val response = generalRepo.getSchoolYear()) {
            is NetworkResponse.Success ->
                mViewState.value = mViewState.value?.copy(loading = false, error = null, schoolYear = response.body)
            is NetworkResponse.ServerError -> showError("Internal Server Error!", response.error)
            is NetworkResponse.NetworkError -> showError("Koneksi tidak stabil, Gagal Memuat data!", response.error)
            is NetworkResponse.UnknownError -> showError("Terjadi Kesalahan!", response.error)
            null -> {}
        }
    }

    fun selectedItem(position: Int) {
        // Unlike the error, the position is kept, so a later observer still sees the chosen year.
        mViewState.value = mViewState.value?.copy(position = position)
    }

    fun getData(idSiswa: String, idAkt: String): Job = viewModelScope.launch {
        // The data is dropped as the request starts, so the previous year's counts are gone while
        // the new ones load. They stay gone if the request fails, because showError does not
        // restore them.
        mViewState.value = mViewState.value?.copy(loading = true, error = null, data = null)
        when (val response = billsRepo.getCountBillReport(idSiswa, idAkt)) {
            is NetworkResponse.Success ->
                mViewState.value = mViewState.value?.copy(loading = false, error = null, data = response.body)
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
        mViewState.value = mViewState.value?.copy(loading = false, error = message)
        // This second emission clears the error; the loading flag stays off.
        mViewState.value = mViewState.value?.copy(loading = false, error = null)
    }
}
