/*
 * Loads the wallet for a department code and a student id in a coroutine and folds the answer into
 * one LiveData state. Each failure goes through showError.
 */
package com.allaro.view.menu.homeMenu.wallet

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
 * Asks for the student's wallet page. The answer is kept, so a screen that observes later
 * still loads it; each error is emitted once, then cleared.
 */
class WalletViewModel(private val billsRepo: BillsRepository) : ViewModel() {
    private val mViewState = MutableLiveData(WalletState(loading = false))
    val viewState: LiveData<WalletState> = mViewState

    fun getData(depkode: String, idSiswa: String): Job = viewModelScope.launch {
        // The previous wallet answer stays in the state while the new request runs.
        mViewState.value = mViewState.value?.copy(loading = true, error = null)
        when (val response = billsRepo.getWallet(depkode, idSiswa)) {
            is NetworkResponse.Success -> {
                mViewState.value = mViewState.value?.copy(loading = false, error = null, data = response.body)
            }
            is NetworkResponse.ServerError -> showError("Internal Server Error!", response.error)
            is NetworkResponse.NetworkError -> showError("Koneksi tidak stabil, Gagal Memuat data!", response.error)
            is NetworkResponse.UnknownError -> showError("Terjadi Kesalahan!", response.error)
            // A null answer leaves loading on, since nothing here sets it off.
            null -> {}
        }
    }

    private fun showError(message: String, cause: Throwable) {
        // Logged under the tag "error"; a cause with no message logs the text "null".
        Log.e("error", cause.message.toString())
        mViewState.value = mViewState.value?.copy(loading = false, error = message)
        // Emitted right after the message, so only an observer active at that moment sees the
        // error.
        mViewState.value = mViewState.value?.copy(loading = false, error = null)
    }
}
