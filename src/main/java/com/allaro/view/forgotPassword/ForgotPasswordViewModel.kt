/*
 * Runs a two-step password reset and exposes its progress as LiveData. The first step looks up the
 * code in `data.dep_kode` through `dataDepRepo`. On success, `BaseApplication.initRepo` receives a
 * base URL built from the returned `dep_url`, and only then is the reset sent through
 * `settingRepo`. Every finished outcome is written to the shared state twice in a row: first the
 * result or message, then a copy with data and error cleared. Active observers therefore see each
 * result once, not again on later updates.
 */
package com.allaro.view.forgotPassword

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.haroldadmin.cnradapter.NetworkResponse
import com.allaro.BaseApplication
import com.allaro.models.post.ForgotPasswordPost
import com.allaro.repository.DataDepRepository
import com.allaro.repository.SettingRepository
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Both repositories are supplied by the caller. `settingRepo` is used only after `initRepo` has
 * been called within the same request.
 */
class ForgotPasswordViewModel(private val dataDepRepo: DataDepRepository, private val settingRepo: SettingRepository): ViewModel()  {
    // Create a LiveData with a ForgotPasswordState
    private val mViewState = MutableLiveData<ForgotPasswordState>()
    /**
     * Read-only view of `mViewState`, so only this class can change the state.
     */
    val viewState: LiveData<ForgotPasswordState>
        get() = mViewState

    /**
     * Gives `mViewState` a non-null value. Every later update uses `value?.copy(...)`, which would
     * yield null and leave the state null if this were missing.
     */
    init {
        // Set the initial state
        mViewState.value = ForgotPasswordState(
            isLoading = false
        )
    }

    /**
     * Returns the launched Job. The work runs in `viewModelScope`, so it is cancelled when the
     * ViewModel is cleared.
     */
    fun requestResetPassword(data:ForgotPasswordPost) = viewModelScope.launch {
        // Shows loading and drops any error left from an earlier request before the first network
        // call starts.
        mViewState.value = mViewState.value?.copy(
            isLoading = true,
            error = null
        )

        // Each `NetworkResponse` subtype gets its own branch. A `ServerError`, `NetworkError` or
        // `UnknownError` from this lookup ends the request without contacting `settingRepo`.
        when (val response = dataDepRepo.getDataDep(data.dep_kode)) {
            is NetworkResponse.Success -> {
                //Tembak API reset password dengan URL yang sudah di inisialisasi
                var SENKOLA_URL = response.body.dep_url + "/v3/rest/"
                // Only an `auth` of exactly false is treated as an unknown code. Any other value
                // goes on to the reset call.
                if (response.body.auth == false) {
                    //Respon auth false maka dep_kode tidak dikenali
                    mViewState.value = mViewState.value?.copy(
                        isLoading = false,
                        error = "Kode Sekolah Tidak Dikenali"
                    )
                    // Cancels this launched coroutine's job after the error state has been set.
                    cancel()
                } else {
                    // Logs the built base URL, which is `dep_url` followed by the `/v3/rest/`
                    // suffix.
                    Log.d("tag",  SENKOLA_URL)
                    // Must run before the reset call on the next line, so that the call uses the
                    // URL looked up for this code.
                    BaseApplication.initRepo(SENKOLA_URL)
                      when (val responseReset = settingRepo.requestResetPassword(data)) {
                        is NetworkResponse.Success -> {
                            // Delivers the response body to observers. The second assignment right
                            // after it clears `data` and `error` again.
                            mViewState.value = mViewState.value?.copy(
                                isLoading = false,
                                data = responseReset.body,
                                error = null
                            )

                            //Setelah Menggunakan state, set kosong kembali.
                            mViewState.value = mViewState.value?.copy(
                                data = null,
                                isLoading = false,
                                error = null
                            )
                        }
                        is NetworkResponse.ServerError -> {
                            // `toString()` turns a null exception message into the text "null"
                            // rather than failing.
                            Log.e("error", responseReset.error.message.toString())
                            mViewState.value = mViewState.value?.copy(
                                isLoading = false,
                                error = "Internal Server Error!"
                            )

                            //Setelah Menggunakan state, set kosong kembali.
                            mViewState.value = mViewState.value?.copy(
                                isLoading = false,
                                error = null
                            )
                        }
                        is NetworkResponse.NetworkError -> {
                            // The message shown to the user here differs from the server-error
                            // message, so the two failure kinds can be told apart.
                            Log.e("error", responseReset.error.message.toString())
                            mViewState.value = mViewState.value?.copy(
                                isLoading = false,
                                error = "Koneksi tidak stabil, Gagal Memuat data!"
                            )

                            //Setelah Menggunakan state, set kosong kembali.
                            mViewState.value = mViewState.value?.copy(
                                isLoading = false,
                                error = null
                            )
                        }
                        is NetworkResponse.UnknownError -> {
                            // Any other failure maps to the generic "Terjadi Kesalahan!" message,
                            // followed by the same clearing step.
                            Log.e("error", responseReset.error.message.toString())
                            mViewState.value = mViewState.value?.copy(
                                isLoading = false,
                                error = "Terjadi Kesalahan!"
                            )

                            //Setelah Menggunakan state, set kosong kembali.
                            mViewState.value = mViewState.value?.copy(
                                isLoading = false,
                                error = null
                            )
                        }
                        null -> {}
                    }
                }
            }
            is NetworkResponse.ServerError -> {
                // A lookup failure uses the same message and clearing pattern as a failure of the
                // reset call.
                Log.e("error", response.error.message.toString())
                mViewState.value = mViewState.value?.copy(
                    isLoading = false,
                    error = "Internal Server Error!"
                )
                //Setelah Menggunakan state, set kosong kembali.
                mViewState.value = mViewState.value?.copy(
                    isLoading = false,
                    error = null
                )
            }
            is NetworkResponse.NetworkError -> {
                // Connection failures during the lookup report the unstable-connection message.
                Log.e("error", response.error.message.toString())
                mViewState.value = mViewState.value?.copy(
                    isLoading = false,
                    error = "Koneksi tidak stabil, Gagal Memuat data!"
                )
                //Setelah Menggunakan state, set kosong kembali.
                mViewState.value = mViewState.value?.copy(
                    isLoading = false,
                    error = null
                )
            }
            is NetworkResponse.UnknownError -> {
                // Unknown lookup failures log the exception message and show the generic error.
                Log.e("error", response.error.message.toString())
                mViewState.value = mViewState.value?.copy(
                    isLoading = false,
                    error = "Terjadi Kesalahan!"
                )
                //Setelah Menggunakan state, set kosong kembali.
                mViewState.value = mViewState.value?.copy(
                    isLoading = false,
                    error = null
                )
            }
            // A null response matches no other branch and makes no further change to the state.
            null -> {}
        }
    }
}
