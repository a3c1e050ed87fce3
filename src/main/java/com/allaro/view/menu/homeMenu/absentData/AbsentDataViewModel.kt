package com.allaro.view.menu.homeMenu.absentData

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.haroldadmin.cnradapter.NetworkResponse
import com.allaro.repository.AbsentRepository
import com.allaro.repository.GeneralRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Serves the attendance list and the attendance calendar. A list stays in the state until the
 * next search clears it (a cached answer arrives before the screen observes), so later emissions
 * do not refill the spinners.
 */
class AbsentDataViewModel(
    private val generalRepo: GeneralRepository,
    private val absentRepo: AbsentRepository
) : ViewModel() {

    private val mViewState = MutableLiveData(AbsentDataState())

    val viewState: LiveData<AbsentDataState>
        get() = mViewState

    /** The month and year filters. */
    fun getSchoolYear(): Job = viewModelScope.launch {
        mViewState.value = mViewState.value?.copy(loading = true, error = null)
        val months = generalRepo.getMonth()
        if (months is NetworkResponse.Success) {
            mViewState.value = mViewState.value?.copy(month = months.body)
        } else showError(months)
        val years = generalRepo.getYear()
        if (years is NetworkResponse.Success) {
            mViewState.value = mViewState.value?.copy(year = years.body)
        } else showError(years)
        mViewState.value = mViewState.value?.copy(loading = false)
    }

    /** The repository takes the year before the month. */
    fun getAbsent(idSiswa: String, month: String, year: String): Job = viewModelScope.launch {
        mViewState.value = mViewState.value?.copy(loading = true, error = null, month = null, year = null, data = null)
        val response = absentRepo.getAbsent(idSiswa, year, month)
        mViewState.value = mViewState.value?.copy(loading = false, loadingSwipe = false)
        if (response is NetworkResponse.Success) {
            mViewState.value = mViewState.value?.copy(data = response.body.orEmpty())
        } else showError(response)
    }

    private fun showError(response: NetworkResponse<*, *>?) {
        val error = when (response) {
            is NetworkResponse.ServerError -> "Internal Server Error!"
            is NetworkResponse.NetworkError -> "Koneksi tidak stabil, Gagal Memuat data!"
            is NetworkResponse.UnknownError -> "Terjadi Kesalahan!"
            else -> return
        }
        mViewState.value = mViewState.value?.copy(error = error)
        mViewState.value = mViewState.value?.copy(error = null)
    }
}
