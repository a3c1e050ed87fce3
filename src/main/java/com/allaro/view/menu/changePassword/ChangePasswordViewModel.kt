/*
 * Runs the change-password request in viewModelScope and turns each NetworkResponse outcome into
 * ChangePasswordState updates on a LiveData the fragment observes. A success body with status true
 * yields a success message, status false yields the server's message as an error, and server,
 * network and unknown errors map to fixed texts. Every update copies the current state, so fields
 * not named keep their values.
 */
package com.allaro.view.menu.changePassword

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.haroldadmin.cnradapter.NetworkResponse
import com.allaro.models.post.ChangePasswordPost
import com.allaro.repository.SettingRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ChangePasswordViewModel (private val settingRepo: SettingRepository) : ViewModel(){
    /**
     * Seeded with a default state so the ?.copy calls have a value to copy; if it were null, every
     * update would be dropped.
     */
    private val mViewState = MutableLiveData<ChangePasswordState>().apply {
        value = ChangePasswordState()
    }

    val viewState: LiveData<ChangePasswordState> get() = mViewState

    // Each message is emitted once and then cleared so it is not shown again
    fun changePassword(data: ChangePasswordPost): Job {
        // Returns the Job so a caller can cancel or await it. viewModelScope runs on the main
        // dispatcher, which allows the direct value assignments below.
        return viewModelScope.launch {
            when (val response = settingRepo.changePassword(data)) {
                is NetworkResponse.Success -> {
                    // status is the server's own verdict inside an HTTP success.
                    if (response.body.status) {
                        mViewState.value = mViewState.value?.copy(loading = false, error = null, success = response.body.message)
                        mViewState.value = mViewState.value?.copy(loading = false, error = null, success = null)
                    } else {
                        mViewState.value = mViewState.value?.copy(loading = false, error = response.body.message, success = null)
                        mViewState.value = mViewState.value?.copy(loading = false, error = null, success = null)
                    }
                }
                is NetworkResponse.ServerError -> {
                    Log.e("error", response.error.message.toString())
                    mViewState.value =
                            mViewState.value?.copy(loading = false, error = "Internal Server Error!")
                    mViewState.value = mViewState.value?.copy(loading = false, error = null)
                }
                is NetworkResponse.NetworkError -> {
                    Log.e("error", response.error.message.toString())
                    mViewState.value =
                            mViewState.value?.copy(loading = false, error = "Koneksi tidak stabil, Gagal Memuat data!")
                    mViewState.value = mViewState.value?.copy(loading = false, error = null)
                }
                is NetworkResponse.UnknownError -> {
                    Log.e("error", response.error.message.toString())
                    mViewState.value =
                            mViewState.value?.copy(loading = false, error = "Terjadi Kesalahan!")
                    mViewState.value = mViewState.value?.copy(loading = false, error = null)
                }
                // A null result from the repository leaves the state unchanged.
                null -> {}
            }
        }
    }
}
