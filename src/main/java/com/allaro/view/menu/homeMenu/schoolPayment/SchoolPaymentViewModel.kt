/*
 * Keeps the state of the bill-count screen in LiveData and fills it from the bills repository. The
 * init block seeds the state so that every later update can copy it. getData starts a coroutine in
 * viewModelScope that marks the state as loading and awaits getCountBills. It then turns each
 * NetworkResponse variant into a new copy of the state: the count on success, or a fixed message
 * for each failure kind.
 */
package com.allaro.view.menu.homeMenu.schoolPayment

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
 * Holds the bill-count screen state. Each fetch sets loading, then keeps the result; an error is
 * published once, then cleared.
 */
class SchoolPaymentViewModel(
    private val billsRepo: BillsRepository
) : ViewModel() {

    private val mViewState = MutableLiveData<SchoolPaymentState>()

    val viewState: LiveData<SchoolPaymentState>
        get() = mViewState

    init {
        // Every later update goes through value?.copy, so without this seed each update would stay
        // null and no observer would ever get a state.
        mViewState.value = SchoolPaymentState(loading = false)
    }

    fun getData(idSiswa: String): Job = viewModelScope.launch {
        // The data from an earlier fetch is kept here, so the screen keeps showing the old count
        // while the refresh runs.
        mViewState.value = mViewState.value?.copy(loading = true, error = null)

        when (val response = billsRepo.getCountBills(idSiswa)) {
            is NetworkResponse.Success -> {
                // The count is kept, so a screen that observes later (a recreated view) shows it.
                mViewState.value = mViewState.value?.copy(
                    data = response.body,
                    loading = false,
                    error = null
                )
            }
            is NetworkResponse.ServerError -> {
                // The message text is logged as the string "null" when the error carries no
                // message.
                Log.e("error", response.error.message.toString())
                // Both setValue calls run on the main thread. LiveData sends each one to active
                // observers at once, so they see the message and then the cleared state. An
                // observer that becomes active later gets only the latest value, which has no
                // error.
                mViewState.value = mViewState.value?.copy(
                    loading = false,
                    error = "Internal Server Error!",
                )
                mViewState.value = mViewState.value?.copy(
                    loading = false,
                    error = null,
                )
            }
            is NetworkResponse.NetworkError -> {
                Log.e("error", response.error.message.toString())
                mViewState.value = mViewState.value?.copy(
                    loading = false,
                    error = "Koneksi tidak stabil, Gagal Memuat data!",
                )
                mViewState.value = mViewState.value?.copy(
                    loading = false,
                    error = null,
                )
            }
            is NetworkResponse.UnknownError -> {
                Log.e("error", response.error.message.toString())
                mViewState.value = mViewState.value?.copy(
                    loading = false,
                    error = "Terjadi Kesalahan!",
                )
                mViewState.value = mViewState.value?.copy(
                    loading = false,
                    error = null,
                )
            }
            null -> {}
        }

    }
}
