/*
 * Loads school payment bills through BillsRepository and publishes progress as
 * SchoolPaymentV2State LiveData. getData runs in viewModelScope, sets loading, then maps each
 * NetworkResponse case onto the state. Every update copies the current value, so fields not named
 * carry over.
 */
package com.allaro.view.menu.homeMenu.SchoolPaymentV2

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.haroldadmin.cnradapter.NetworkResponse
import com.allaro.repository.BillsRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SchoolPaymentV2ViewModel(private val billsRepo: BillsRepository): ViewModel() {
    private val mViewState: MutableLiveData<SchoolPaymentV2State> = MutableLiveData(SchoolPaymentV2State(loading = false))
    val viewState: LiveData<SchoolPaymentV2State> = mViewState

    fun getData(depkode: String, idSiswa: String, url: String): Job = viewModelScope.launch{
        // Starts from the previous state, so earlier data stays visible while the new request is
        // loading.
        mViewState.value = viewState.value?.copy(loading = true, error = null)

        val response = billsRepo.getWebviewBills(depkode, idSiswa, url)
        when(response){
            is NetworkResponse.Success -> {
                // Anything other than true counts as failure, including a null status if the field
                // allows one.
                if (response.body.status != true) {
                    mViewState.value = viewState.value?.copy(
                        loading = false,
                        error = "terjadi kesalahan"
                    )
                } else {
                    // Data is replaced only here, so the error branches keep whatever data a
                    // previous success stored.
                    mViewState.value = viewState.value?.copy(loading = false, error = null, data = response.body)
                }
            }
            is NetworkResponse.ServerError -> {
                Log.e("error", response.error.message.toString())
                mViewState.value = viewState.value?.copy(
                    loading = false,
                    error = "Internal Server Error!"
                )
                // setValue dispatches synchronously, so active observers get the error state first
                // and then this cleared one. Observers that are inactive at that moment see only
                // the cleared state.
                mViewState.value = viewState.value?.copy(loading = false, error = null)
            }
            is NetworkResponse.NetworkError -> {
                Log.e("error", response.error.message.toString())
                mViewState.value = viewState.value?.copy(
                    loading = false,
                    error = "Koneksi tidak stabil, Gagal Memuat data!"
                )
                mViewState.value = viewState.value?.copy(loading = false, error = null)
            }
            is NetworkResponse.UnknownError -> {
                Log.e("error", response.error.message.toString())
                mViewState.value = viewState.value?.copy(
                    loading = false,
                    error = "Terjadi Kesalahan!"
                )
                mViewState.value = viewState.value?.copy(loading = false, error = null)
            }
            // State is left as set on entry, so loading stays true.
            null -> {}
        }
    }
}
