package com.allaro.view.scanner

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.haroldadmin.cnradapter.NetworkResponse
import com.allaro.models.post.SubmitAbsenPost
import com.allaro.repository.SchoolConfigRepository
import com.allaro.repository.StudentProfileRepository
import com.allaro.services.webservices.InternetChecker
import kotlinx.coroutines.launch

/**
 * Holds one ScannerState for the scanner screen. Both requests write to it, always through copy of
 * the current value, so any field a copy does not name keeps its last value.
 */
class ScannerViewModel(
    private val schoolConfigRepo: SchoolConfigRepository,
    private val studentProfileRepo: StudentProfileRepository
) : ViewModel() {
    /**
     * Only this class writes the state, and the view reads it through viewState. Every write uses
     * setValue, which works here because viewModelScope runs on the main dispatcher and the
     * delayed blocks run on the main looper.
     */
    private val mViewState = MutableLiveData<ScannerState>()
    val viewState: LiveData<ScannerState>
        get() = mViewState

    init {
        // This must be non-null before any request runs. Every later update is value?.copy(...),
        // which would leave the state null for good if it started null.
        mViewState.value = ScannerState(
            isLoading = true,
            message = null
        )
    }
    /**
     * Returns the checker, which starts its check at once. The school config is fetched only when
     * the check reports a connection. The online branch never sets isLoading itself
     * and relies on the true value from init.
     */
    fun getData(idSiswa: String, context: Context) : InternetChecker {
        return InternetChecker(object : InternetChecker.Consumer {
            override fun accept(internet: Boolean) {
                if (internet) {
                    viewModelScope.launch {
                        // Each result is written twice in a row. setValue delivers to active
                        // observers at once, so they see the payload or message one time. The
                        // second write clears it, so an observer that subscribes again, for
                        // example after rotation, gets the cleared state instead of a replay.
                        try {
                            //fetching school config
                            when (val response = schoolConfigRepo.getNewSchoolConfig(idSiswa, context)) {
                                is NetworkResponse.Success -> {

                                    // data successfully fetched

                                    mViewState.value = mViewState.value?.copy(
                                        isLoading = false,
                                        message = null,
                                        schoolConfig = response.body
                                    )
                                    //to overwrite the state. we need to do it because the element will be look like event life data
                                    mViewState.value = mViewState.value?.copy(
                                        isLoading = false,
                                        message = null,
                                        schoolConfig = null
                                    )

                                }
                                is NetworkResponse.ServerError -> {

                                    //data failed to fetch
                                    Log.e("error", response.error.message.toString())
                                    mViewState.value = mViewState.value?.copy(
                                        isLoading = false,
                                        message = "Internal Server Error!"
                                    )
                                    //to overwrite the state. we need to do it because the element will be look like event life data
                                    mViewState.value = mViewState.value?.copy(
                                        isLoading = false,
                                        message = null
                                    )
                                }
                                is NetworkResponse.NetworkError -> {
                                    // message.toString() turns a null error message into the text
                                    // "null" instead of throwing.
                                    Log.e("error", response.error.message.toString())
                                    mViewState.value = mViewState.value?.copy(
                                        isLoading = false,
                                        message = "Koneksi tidak stabil, Gagal Memuat data!"
                                    )
                                    //to overwrite the state. we need to do it because the element will be look like event life data
                                    mViewState.value = mViewState.value?.copy(
                                        isLoading = false,
                                        message = null
                                    )
                                }
                                is NetworkResponse.UnknownError -> {
                                    //data failed to fetch
                                    Log.e("error", response.error.message.toString())
                                    mViewState.value = mViewState.value?.copy(
                                        isLoading = false,
                                        message = "Terjadi Kesalahan!"
                                    )
                                    //to overwrite the state. we need to do it because the element will be look like event life data
                                    mViewState.value = mViewState.value?.copy(
                                        isLoading = false,
                                        message = null
                                    )
                                }
                                null -> {}
                            }
                        } catch (e: Exception) {
                            //data failed to fetch
                            mViewState.value = mViewState.value?.copy(
                                isLoading = false,
                                message = "koneksi tidak stabil, gagal memuat data !"
                            )
                        }
                    }
                } else {
                    //internet failed, stop the loading anim
                    viewModelScope.launch {
                        // While offline no request is made. The spinner shows for 2000 ms, then
                        // the message is shown once and cleared the same way as a network result.
                        mViewState.value = mViewState.value?.copy(isLoading = true)
                        // The Handler is not tied to viewModelScope, so this block still runs if
                        // the ViewModel is cleared within the 2000 ms.
                        Handler(Looper.getMainLooper()).postDelayed({
                            mViewState.value = mViewState.value?.copy(
                                isLoading = false,
                                message = "koneksi buruk!"
                            )
                            mViewState.value = mViewState.value?.copy(
                                isLoading = false,
                                message = null
                            )
                        }, 2000)
                    }
                }
            }
        })
    }

    /**
     * Same flow as getData, but it posts data to fullUrl through the student profile repository. A
     * successful body arrives once in absenResponse and is then set back to null.
     */
    fun submitAbsen(data: SubmitAbsenPost, fullUrl: String): InternetChecker {
        return InternetChecker(object : InternetChecker.Consumer {
            override fun accept(internet: Boolean) {
                if (internet) {
                    viewModelScope.launch {
                        try {
                            // This is set inside the coroutine, so the spinner turns on only after
                            // the connection check has passed.
                            mViewState.value = mViewState.value?.copy(isLoading = true)
                            //submit absen
                            when (val response = studentProfileRepo.submitAbsen(data, fullUrl)) {
                                is NetworkResponse.Success -> {

                                    // absen successfully submitted

                                    mViewState.value = mViewState.value?.copy(
                                        isLoading = false,
                                        message = null,
                                        absenResponse = response.body
                                    )
                                    //to overwrite the state. we need to do it because the element will be look like event life data
                                    mViewState.value = mViewState.value?.copy(
                                        isLoading = false,
                                        message = null,
                                        absenResponse = null
                                    )

                                }
                                is NetworkResponse.ServerError -> {

                                    //data failed to fetch
                                    Log.e("error", response.error.message.toString())
                                    mViewState.value = mViewState.value?.copy(
                                        isLoading = false,
                                        message = "Internal Server Error!"
                                    )
                                    //to overwrite the state. we need to do it because the element will be look like event life data
                                    mViewState.value = mViewState.value?.copy(
                                        isLoading = false,
                                        message = null
                                    )
                                }
                                is NetworkResponse.NetworkError -> {
                                    Log.e("error", response.error.message.toString())
                                    mViewState.value = mViewState.value?.copy(
                                        isLoading = false,
                                        message = "Koneksi tidak stabil, Gagal Memuat data!"
                                    )
                                    //to overwrite the state. we need to do it because the element will be look like event life data
                                    mViewState.value = mViewState.value?.copy(
                                        isLoading = false,
                                        message = null
                                    )
                                }
                                is NetworkResponse.UnknownError -> {
                                    //data failed to fetch
                                    Log.e("error", response.error.message.toString())
                                    mViewState.value = mViewState.value?.copy(
                                        isLoading = false,
                                        message = "Terjadi Kesalahan!"
                                    )
                                    //to overwrite the state. we need to do it because the element will be look like event life data
                                    mViewState.value = mViewState.value?.copy(
                                        isLoading = false,
                                        message = null
                                    )
                                }
                                null -> {}
                            }
                        } catch (e: Exception) {
                            //data failed to fetch
                            mViewState.value = mViewState.value?.copy(
                                isLoading = false,
                                message = "koneksi tidak stabil, gagal memuat data !"
                            )
                        }
                    }
                } else {
                    //internet failed, stop the loading anim
                    viewModelScope.launch {
                        // Same delayed offline message as in getData.
                        mViewState.value = mViewState.value?.copy(isLoading = true)
                        Handler(Looper.getMainLooper()).postDelayed({
                            mViewState.value = mViewState.value?.copy(
                                isLoading = false,
                                message = "koneksi buruk!"
                            )
                            mViewState.value = mViewState.value?.copy(
                                isLoading = false,
                                message = null
                            )
                        }, 2000)
                    }
                }
            }
        })
    }

}
