/*
 * Drives an address-editing screen by turning repository calls into one AddressState held in
 * LiveData. getData loads the student's profile and then chains into getProvince, while getCity
 * and saveAddressData are started separately. Every call runs in viewModelScope and writes the
 * state on the main thread. Most results are pushed as one-shot values: a field or message is set
 * and then cleared at once, so observers active at that moment see it once and later subscribers
 * get the cleared state. All four methods map the library's three error variants to the same three
 * fixed messages.
 */
package com.allaro.view.menu.profileMenu.address

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.haroldadmin.cnradapter.NetworkResponse
import com.allaro.models.post.AddressPost
import com.allaro.repository.GeneralRepository
import com.allaro.repository.StudentProfileRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * studentProfileRepo serves the profile read and the address save, and generalRepo serves the
 * province and city lists.
 */
class AddressViewModel constructor(
    private val studentProfileRepo: StudentProfileRepository,
    private val generalRepo: GeneralRepository
) : ViewModel() {

    /**
     * Only this class writes the state; the view observes the read-only viewState below.
     */
    private val mViewState = MutableLiveData<AddressState>()
    val viewState: LiveData<AddressState> = mViewState

    init {
        // Seeds a non-null state so every later mViewState.value?.copy(...) produces a value;
        // without it each copy would evaluate to null and nothing would ever be emitted.
        mViewState.value = AddressState(
            isLoading = false
        )
    }


    fun getData(idSiswa: String, context: Context) = viewModelScope.launch() {
        // Clearing studentProfile first keeps a profile from an earlier call out of the state
        // while this request runs; context is only passed through to the repository.
        mViewState.value = mViewState.value?.copy(isLoading = true, studentProfile = null)
        val data = studentProfileRepo.getStudentProfile(idSiswa, context)
        when (data) {
            is NetworkResponse.Success -> {
                // On success the result is delivered 300 ms later through a main-looper Handler,
                // and isLoading stays true during that wait. The posted block runs outside the
                // coroutine, so cancelling the job does not stop it.
                val handler = Handler(Looper.getMainLooper())
                handler.postDelayed({
                    mViewState.value = mViewState.value?.copy(
                        isLoading = false,
                        errorMessage = null,
                        studentProfile = data.body
                    )
                    // Set-then-clear: setValue dispatches synchronously to active observers, so
                    // they receive the profile from the previous assignment, and the stored state
                    // no longer holds it afterwards.
                    mViewState.value = mViewState.value?.copy(
                        isLoading = false,
                        errorMessage = null,
                        studentProfile = null
                    )

                    // Province loading is chained here, so it starts only after the profile has
                    // been delivered, about 300 ms after the response.
                    getProvince()
                }, 300)
            }

            is NetworkResponse.ServerError -> {
                // If message is null, toString() logs the text "null" rather than throwing.
                Log.e("error", data.error.message.toString())
                mViewState.value = mViewState.value?.copy(
                    isLoading = false,
                    errorMessage = "Internal Server Error!"
                )
                // Clearing the message right after posting it stops a re-subscribing observer from
                // showing the same error again.
                mViewState.value = mViewState.value?.copy(isLoading = false, errorMessage = null)
            }

            is NetworkResponse.NetworkError -> {
                Log.e("error", data.error.message.toString())
                mViewState.value = mViewState.value?.copy(
                    isLoading = false,
                    errorMessage = "Koneksi tidak stabil, Gagal Memuat data!"
                )
                mViewState.value = mViewState.value?.copy(isLoading = false, errorMessage = null)
            }

            is NetworkResponse.UnknownError -> {
                Log.e("error", data.error.message.toString())
                mViewState.value = mViewState.value?.copy(
                    isLoading = false,
                    errorMessage = "Terjadi Kesalahan!"
                )
                mViewState.value = mViewState.value?.copy(isLoading = false, errorMessage = null)
            }
            // A null response changes no state, so isLoading keeps the true value set at the
            // start.
            null -> {}
        }
    }

    /**
     * Runs after getData's success path and can also be called on its own; a successful list
     * arrives after a 1000 ms delay, during which isLoading stays true.
     */
    fun getProvince() = viewModelScope.launch {
        mViewState.value = mViewState.value?.copy(isLoading = true)
        val data = generalRepo.getProvince()
        when (data) {
            is NetworkResponse.Success -> {
                val handler = Handler(Looper.getMainLooper())
                handler.postDelayed({
                    mViewState.value = mViewState.value?.copy(
                        isLoading = false,
                        errorMessage = null,
                        provinces = data.body
                    )
                    // provinces is emitted once and then nulled, so the view must keep its own
                    // copy of the list.
                    mViewState.value = mViewState.value?.copy(
                        isLoading = false,
                        errorMessage = null,
                        provinces = null
                    )

                }, 1000)
            }

            is NetworkResponse.ServerError -> {
                Log.e("error", data.error.message.toString())
                mViewState.value = mViewState.value?.copy(
                    isLoading = false,
                    errorMessage = "Internal Server Error!"
                )
                mViewState.value = mViewState.value?.copy(isLoading = false, errorMessage = null)
            }

            is NetworkResponse.NetworkError -> {
                Log.e("error", data.error.message.toString())
                mViewState.value = mViewState.value?.copy(
                    isLoading = false,
                    errorMessage = "Koneksi tidak stabil, Gagal Memuat data!"
                )
                mViewState.value = mViewState.value?.copy(isLoading = false, errorMessage = null)
            }

            is NetworkResponse.UnknownError -> {
                Log.e("error", data.error.message.toString())
                mViewState.value = mViewState.value?.copy(
                    isLoading = false,
                    errorMessage = "Terjadi Kesalahan!"
                )
                mViewState.value = mViewState.value?.copy(isLoading = false, errorMessage = null)
            }
            null -> {}
        }
    }

    /**
     * idProvince is passed unchanged to generalRepo.getCity; results follow the same 1000 ms
     * delayed set-then-clear as getProvince.
     */
    fun getCity(idProvince: Int) = viewModelScope.launch {
        // Nulls provinces as well, so a province list still held in the state is not re-emitted
        // with the loading update.
        mViewState.value = mViewState.value?.copy(isLoading = true, provinces = null)
        val data = generalRepo.getCity(idProvince)
        when (data) {
            is NetworkResponse.Success -> {
                val handler = Handler(Looper.getMainLooper())
                handler.postDelayed({
                    mViewState.value = mViewState.value?.copy(
                        isLoading = false,
                        errorMessage = null,
                        cities = data.body
                    )
                    mViewState.value = mViewState.value?.copy(
                        isLoading = false,
                        errorMessage = null,
                        cities = null
                    )

                }, 1000)
            }

            is NetworkResponse.ServerError -> {
                Log.e("error", data.error.message.toString())
                mViewState.value = mViewState.value?.copy(
                    isLoading = false,
                    errorMessage = "Internal Server Error!"
                )
                mViewState.value = mViewState.value?.copy(isLoading = false, errorMessage = null)
            }

            is NetworkResponse.NetworkError -> {
                Log.e("error", data.error.message.toString())
                mViewState.value = mViewState.value?.copy(
                    isLoading = false,
                    errorMessage = "Koneksi tidak stabil, Gagal Memuat data!"
                )
                mViewState.value = mViewState.value?.copy(isLoading = false, errorMessage = null)
            }

            is NetworkResponse.UnknownError -> {
                Log.e("error", data.error.message.toString())
                mViewState.value = mViewState.value?.copy(
                    isLoading = false,
                    errorMessage = "Terjadi Kesalahan!"
                )
                mViewState.value = mViewState.value?.copy(isLoading = false, errorMessage = null)
            }
            null -> {}
        }
    }

    /**
     * The AddressPost is logged in full before sending, and the response is read as a status and
     * message pair.
     */
    fun saveAddressData(data: AddressPost, context: Context) = viewModelScope.launch {
        mViewState.value = mViewState.value?.copy(isLoading = true)
        Log.d("data", data.toString())
        val response = studentProfileRepo.saveAddressData(data, context)
        when (response) {
            is NetworkResponse.Success -> {
                // A transport-level Success can still carry an application failure: a body status
                // equal to "error" is treated as a failed save, and the server's own message is
                // shown as the error.
                if (response.body.status == "error"){
                    // Marks this job as cancelled with the given reason; the state updates that
                    // follow contain no suspension point, so they still run.
                    this.cancel("gagal menyimpan data")
                    mViewState.value = mViewState.value?.copy(
                        isLoading = false,
                        errorMessage = response.body.message
                    )
                    mViewState.value = mViewState.value?.copy(isLoading = false, errorMessage = null)
                    // cancel() does not stop this block by itself
                    return@launch
                }
                // Unlike the other results, successMessage is never reset to null, so it stays in
                // the state, is carried by every later copy, and is replayed to new observers
                // until replaced.
                mViewState.value = mViewState.value?.copy(
                    isLoading = false,
                    errorMessage = null,
                    successMessage = response.body.message
                )
            }

            is NetworkResponse.ServerError -> {
                Log.e("error", response.error.message.toString())
                mViewState.value = mViewState.value?.copy(
                    isLoading = false,
                    errorMessage = "Internal Server Error!"
                )
                mViewState.value = mViewState.value?.copy(isLoading = false, errorMessage = null)
            }

            is NetworkResponse.NetworkError -> {
                Log.e("error", response.error.message.toString())
                mViewState.value = mViewState.value?.copy(
                    isLoading = false,
                    errorMessage = "Koneksi tidak stabil, Gagal Memuat data!"
                )
                mViewState.value = mViewState.value?.copy(isLoading = false, errorMessage = null)
            }

            is NetworkResponse.UnknownError -> {
                Log.e("error", response.error.message.toString())
                mViewState.value = mViewState.value?.copy(
                    isLoading = false,
                    errorMessage = "Terjadi Kesalahan!"
                )
                mViewState.value = mViewState.value?.copy(isLoading = false, errorMessage = null)
            }
            // As in the loaders, a null response leaves isLoading set to true.
            null -> {}
        }
    }
}
