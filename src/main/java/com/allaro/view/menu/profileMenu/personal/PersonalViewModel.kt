/*
 * Drives the student's personal-data screen. Every public method launches a coroutine in
 * viewModelScope, calls StudentProfileRepository or SchoolConfigRepository, and reports the
 * outcome through the single PersonalState held in mViewState. Each method first sets isLoading,
 * then maps every NetworkResponse variant to state: ServerError passes on the server's error body,
 * NetworkError and UnknownError get fixed messages, and Success yields data. Results go out as
 * one-shot events: a field is set and then at once set back to null, so an observer receives it
 * once. savePersonalData chains a config fetch, the save, an optional verification mail and a
 * config refresh, stopping at the first failure; sendEmailVerif and checkEmail repeat its last
 * steps.
 */
package com.allaro.view.menu.profileMenu.personal

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.haroldadmin.cnradapter.NetworkResponse
import com.allaro.models.post.EmailVerifPost
import com.allaro.models.post.PersonalPost
import com.allaro.models.response.ErrorResponse
import com.allaro.repository.SchoolConfigRepository
import com.allaro.repository.StudentProfileRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Keeps the screen state across configuration changes. The two repositories are its only data
 * sources, and callers pass a Context through to them on every call.
 */
class PersonalViewModel(
    private val studentProfileRepo: StudentProfileRepository,
    private val schoolConfigRepo: SchoolConfigRepository
) : ViewModel() {

    /**
     * Backing state. It starts non-null with isLoading false, and every copy below relies on that,
     * since value?.copy does nothing while value is null. Only this class writes it; views observe
     * viewState.
     */
    private val mViewState =
        MutableLiveData(PersonalState(isLoading = false))
    val viewState: LiveData<PersonalState>
        get() = mViewState

    companion object {
        val TAG = "PersonalViewModel"
    }

    /**
     * Loads the student profile and the school config for idSiswa, one after the other, and
     * publishes each result. It returns the launched Job so the caller can join or cancel it. The
     * two results are handled independently: a failed profile does not stop the config branch.
     */
    fun getData(idSiswa: String, context: Context): Job {
        return viewModelScope.launch {
            // Clears any previous profile while loading so the view shows no stale profile;
            // schoolConfig is left as it is.
            mViewState.value = mViewState.value?.copy(isLoading = true, studentProfile = null)
            val response = studentProfileRepo.getStudentProfile(idSiswa, context)
            // Starts only after the profile call returns, since both are suspending calls made in
            // sequence; the profile result is not inspected until both have finished.
            val configResponse = schoolConfigRepo.getNewSchoolConfig(idSiswa, context)
            when (response) {
                is NetworkResponse.Success -> {
                    // The success state is posted to the main looper to run 1000 ms later instead
                    // of being set now. The runnable is outside the coroutine, so this when and
                    // the config when below finish first, and isLoading stays true until then
                    // unless a config failure sets it false. For example, if the config call
                    // fails, its error reaches observers about one second before the profile does.
                    val handler = Handler(Looper.getMainLooper())
                    handler.postDelayed({
                        // Set, then reset in the same runnable. LiveData dispatches synchronously
                        // on the main thread, so active observers receive the profile on the first
                        // assignment, and the reset keeps an observer that attaches later from
                        // getting it again.
                        mViewState.value =
                            mViewState.value?.copy(
                                isLoading = false,
                                error = null,
                                studentProfile = response.body
                            )
                        mViewState.value =
                            mViewState.value?.copy(isLoading = false, error = null, studentProfile = null)
                    }, 1000)
                }

                is NetworkResponse.ServerError -> {
                    Log.e("error", response.error.message.toString())
                    // ServerError carries the server's own error body, which is published
                    // unchanged.
                    mViewState.value = mViewState.value?.copy(
                        isLoading = false,
                        error = response.body
                    )
                    // Clears the error right after publishing it, so the error acts as a one-shot
                    // event while isLoading stays false.
                    mViewState.value =
                        mViewState.value?.copy(isLoading = false, error = null)
                }

                is NetworkResponse.NetworkError -> {
                    Log.e("error", response.error.message.toString())
                    // A transport failure gets a fixed message instead of a server body.
                    mViewState.value = mViewState.value?.copy(
                        isLoading = false,
                        error = ErrorResponse(
                            message = "Koneksi tidak stabil, Gagal Memuat data!"
                        )
                    )
                    mViewState.value =
                        mViewState.value?.copy(isLoading = false, error = null)
                }

                is NetworkResponse.UnknownError -> {
                    Log.e("error", response.error.message.toString())
                    // Any other failure gets a generic fixed message.
                    mViewState.value = mViewState.value?.copy(
                        isLoading = false,
                        error = ErrorResponse(
                            message = "Terjadi Kesalahan!"
                        )
                    )
                    mViewState.value =
                        mViewState.value?.copy(isLoading = false, error = null)
                }
                // A null response publishes nothing, which leaves isLoading true unless the config
                // branch below resets it.
                null -> {}
            }

            // The config outcome is handled like the profile: success is delayed by 1000 ms and
            // carries schoolConfig, while failures publish and clear an error at once.
            when (configResponse) {
                is NetworkResponse.Success -> {
                    val handler = Handler(Looper.getMainLooper())
                    // Both delayed runnables use the same 1000 ms delay and the profile one was
                    // posted first, so when both calls succeed the profile reaches observers
                    // before the config.
                    handler.postDelayed({
                        mViewState.value =
                            mViewState.value?.copy(
                                isLoading = false,
                                error = null,
                                schoolConfig = configResponse.body
                            )
                        mViewState.value =
                            mViewState.value?.copy(isLoading = false, error = null, schoolConfig = null)
                    }, 1000)
                }

                is NetworkResponse.ServerError -> {
                    mViewState.value = mViewState.value?.copy(
                        isLoading = false,
                        error = configResponse.body
                    )
                    mViewState.value =
                        mViewState.value?.copy(isLoading = false, error = null)
                }

                is NetworkResponse.NetworkError -> {
                    mViewState.value = mViewState.value?.copy(
                        isLoading = false,
                        error = ErrorResponse(
                            message = "Koneksi tidak stabil, Gagal Memuat data!"
                        )
                    )
                    mViewState.value =
                        mViewState.value?.copy(isLoading = false, error = null)
                }

                is NetworkResponse.UnknownError -> {
                    mViewState.value = mViewState.value?.copy(
                        isLoading = false,
                        error = ErrorResponse(
                            message = "Terjadi Kesalahan!"
                        )
                    )
                    mViewState.value =
                        mViewState.value?.copy(isLoading = false, error = null)
                }
                null -> {}
            }
        }
    }

    /**
     * Saves the personal form for data.siswa_id and, when the email needs it, sends a verification
     * mail, then refreshes the config. The steps run in order, and each failure publishes an error
     * and returns, so no later request is made. depKode is used only to build the EmailVerifPost.
     */
    fun savePersonalData(depKode: String, data: PersonalPost, context: Context): Job {
        return viewModelScope.launch {
            mViewState.value = mViewState.value?.copy(isLoading = true, studentProfile = null)
            // The config is fetched before saving and acts as a gate: unless it succeeds, nothing
            // is saved. Its body is also the stored state that the submitted email is compared
            // against further down.
            val responseSC = schoolConfigRepo.getNewSchoolConfig(data.siswa_id.toString(), context)
            // Success falls through with nothing to do. Every other branch returns, so past this
            // chain responseSC is smart-cast to Success and its body can be read below.
            if (responseSC is NetworkResponse.Success) {

            } else if (responseSC is NetworkResponse.ServerError) {
                mViewState.value = mViewState.value?.copy(
                    isLoading = false,
                    error = responseSC.body
                )
                // Stops before the save: the config error is published and cleared, and no save
                // request is made.
                mViewState.value =
                    mViewState.value?.copy(isLoading = false, error = null)
                return@launch
            } else if (responseSC is NetworkResponse.NetworkError) {
                mViewState.value = mViewState.value?.copy(
                    isLoading = false,
                    error = ErrorResponse(
                        message = "Koneksi tidak stabil, Gagal Memuat data!"
                    )
                )
                mViewState.value =
                    mViewState.value?.copy(isLoading = false, error = null)
                return@launch
            } else if (responseSC is NetworkResponse.UnknownError) {
                mViewState.value = mViewState.value?.copy(
                    isLoading = false,
                    error = ErrorResponse(
                        message = "Terjadi Kesalahan!"
                    )
                )
                mViewState.value =
                    mViewState.value?.copy(isLoading = false, error = null)
                return@launch
            } else {
                // A null response, or any variant not listed, stops here with no state change,
                // leaving isLoading true.
                return@launch
            }


            // Runs only once the config gate has passed.
            val response = studentProfileRepo.savePersonalData(data, context)
            // Same pattern: only Success gets past this chain, so response.body is readable
            // afterwards.
            if (response is NetworkResponse.Success) {

            } else if (response is NetworkResponse.ServerError) {
                mViewState.value = mViewState.value?.copy(
                    isLoading = false,
                    error = response.body
                )
                mViewState.value =
                    mViewState.value?.copy(isLoading = false, error = null)
                return@launch
            } else if (response is NetworkResponse.NetworkError) {
                mViewState.value = mViewState.value?.copy(
                    isLoading = false, error = ErrorResponse(
                        message = "Koneksi tidak stabil, Gagal Memuat data!"
                    )
                )
                mViewState.value =
                    mViewState.value?.copy(isLoading = false, error = null)
                return@launch
            } else if (response is NetworkResponse.UnknownError) {
                mViewState.value = mViewState.value?.copy(
                    isLoading = false,
                    error = ErrorResponse(
                        message = "Terjadi Kesalahan!"
                    )
                )
                mViewState.value =
                    mViewState.value?.copy(isLoading = false, error = null)
                return@launch
            } else {
                return@launch
            }

            // A Success can still carry status "error" in its body. cancel marks this job as
            // cancelled but does not stop it, because no suspension point follows. The next check
            // repeats the same condition, so it runs every time this one does and publishes the
            // error.
            if (response.body.status == "error") {
                cancel("gagal menyimpan data")
            }

            if (response.body.status == "error") {
                // The error carries the server's message as its second constructor argument, after
                // a fixed first argument.
                mViewState.value = mViewState.value?.copy(
                    isLoading = false,
                    error = ErrorResponse("Gagal menyimpan data", response.body.message)
                )
                mViewState.value =
                    mViewState.value?.copy(isLoading = false, error = null)
                return@launch
            } else {
                // Built from the submitted email and id. If data_siswa or its email is null,
                // toString gives the text "null". It is built before the check below, which may
                // return without using it.
                val newPost = EmailVerifPost(depKode, data.data_siswa?.siswa_email.toString(), data.siswa_id.toString())
                // Skips verification when the stored email equals the submitted one and is already
                // verified. Example: stored and submitted both email A, with
                // is_verified_siswa_email true, publishes the save message and stops; submitting
                // email B, or a stored flag that is false or null, goes on to send the mail. The
                // stored values come from the config fetched before the save.
                if(responseSC.body?.siswa_email == data.data_siswa?.siswa_email && responseSC.body?.is_verified_siswa_email == true)
                {
                    // The save message is published and then cleared, the same one-shot pattern
                    // the errors use.
                    mViewState.value = mViewState.value?.copy(
                        isLoading = false,
                        message = response.body.message
                    )
                    mViewState.value =
                        mViewState.value?.copy(isLoading = false, message = null)
                    // Returns before the verification mail and the config refresh, so no status
                    // event is emitted on this path.
                    return@launch
                }

                // Sends the verification mail for the submitted email; failures stop the flow as
                // in the earlier steps.
                val verifResponse = studentProfileRepo.sendEmailVerif(newPost, context)
                if (verifResponse is NetworkResponse.Success) {

                } else if (verifResponse is NetworkResponse.ServerError) {
                    mViewState.value = mViewState.value?.copy(
                        isLoading = false,
                        error = verifResponse.body
                    )
                    mViewState.value =
                        mViewState.value?.copy(isLoading = false, error = null)
                    return@launch
                } else if (verifResponse is NetworkResponse.NetworkError) {
                    mViewState.value = mViewState.value?.copy(
                        isLoading = false, error = ErrorResponse(
                            message = "Koneksi tidak stabil, Gagal Memuat data!"
                        )
                    )
                    mViewState.value =
                        mViewState.value?.copy(isLoading = false, error = null)
                    return@launch
                } else if (verifResponse is NetworkResponse.UnknownError) {
                    mViewState.value = mViewState.value?.copy(
                        isLoading = false,
                        error = ErrorResponse(
                            message = "Terjadi Kesalahan!"
                        )
                    )
                    mViewState.value =
                        mViewState.value?.copy(isLoading = false, error = null)
                    return@launch
                } else {
                    return@launch
                }

                // As above, cancel does not stop the following lines, which do not suspend, so the
                // body's message is still published as the error before returning.
                if (verifResponse.body.status == "error") {
                    cancel("gagal menyimpan data")
                    mViewState.value = mViewState.value?.copy(
                        isLoading = false,
                        error = ErrorResponse(message = verifResponse.body.message)
                    )
                    mViewState.value =
                        mViewState.value?.copy(isLoading = false, error = null)
                    return@launch
                } else {
                    // Fetches the config again after a successful send. Its outcome is published
                    // but does not stop the status event below.
                    val configResponse =
                        schoolConfigRepo.getNewSchoolConfig(data.siswa_id.toString(), context)
                    if (configResponse is NetworkResponse.Success) {
                        // Success is delayed by 1000 ms as in getData, so the status event below
                        // reaches observers about one second before the new config.
                        val handler = Handler(Looper.getMainLooper())
                        handler.postDelayed({
                            mViewState.value =
                                mViewState.value?.copy(
                                    isLoading = false,
                                    error = null,
                                    schoolConfig = configResponse.body
                                )
                            mViewState.value =
                                mViewState.value?.copy(isLoading = false, error = null, schoolConfig = null)
                        }, 1000)
                    } else if (configResponse is NetworkResponse.ServerError) {
                        mViewState.value = mViewState.value?.copy(
                            isLoading = false,
                            error = configResponse.body
                        )
                        mViewState.value =
                            mViewState.value?.copy(isLoading = false, error = null)
                    } else if (configResponse is NetworkResponse.NetworkError) {
                        mViewState.value = mViewState.value?.copy(
                            isLoading = false,
                            error = ErrorResponse(
                                message = "Koneksi tidak stabil, Gagal Memuat data!"
                            )
                        )
                        mViewState.value =
                            mViewState.value?.copy(isLoading = false, error = null)
                    } else if (configResponse is NetworkResponse.UnknownError) {
                        mViewState.value = mViewState.value?.copy(
                            isLoading = false,
                            error = ErrorResponse(
                                message = "Terjadi Kesalahan!"
                            )
                        )
                        mViewState.value =
                            mViewState.value?.copy(isLoading = false, error = null)
                    }

                    // Emitted whatever the config result was: observers see the verification
                    // body's status, which is not "error" on this path, and then null.
                    mViewState.value =
                        mViewState.value?.copy(
                            isLoading = false,
                            error = null,
                            status = verifResponse.body.status
                        )
                    mViewState.value =
                        mViewState.value?.copy(isLoading = false, error = null, status = null)
                    return@launch
                }
            }
        }
    }

    /**
     * Sends a verification mail for email without saving anything, then refreshes the config and
     * publishes the send status. It repeats the last steps of savePersonalData, keyed by idSiswa
     * instead of data.siswa_id.
     */
    fun sendEmailVerif(email: String, idSiswa: String, depKode: String, context: Context): Job {
        return viewModelScope.launch {
            mViewState.value = mViewState.value?.copy(isLoading = true, studentProfile = null)
            val post = EmailVerifPost(depKode, email, idSiswa)
            val response = studentProfileRepo.sendEmailVerif(post, context)
            // Only Success gets past this chain; each failure variant publishes its error and
            // returns, and a null response returns with isLoading still true.
            if (response is NetworkResponse.Success) {

            } else if (response is NetworkResponse.ServerError) {
                mViewState.value = mViewState.value?.copy(
                    isLoading = false,
                    error = response.body
                )
                mViewState.value =
                    mViewState.value?.copy(isLoading = false, error = null)
                return@launch
            } else if (response is NetworkResponse.NetworkError) {
                mViewState.value = mViewState.value?.copy(
                    isLoading = false,
                    error = ErrorResponse(
                        message = "Koneksi tidak stabil, Gagal Memuat data!"
                    )
                )
                mViewState.value =
                    mViewState.value?.copy(isLoading = false, error = null)
                return@launch
            } else if (response is NetworkResponse.UnknownError) {
                mViewState.value = mViewState.value?.copy(
                    isLoading = false,
                    error = ErrorResponse(
                        message = "Terjadi Kesalahan!"
                    )
                )
                mViewState.value =
                    mViewState.value?.copy(isLoading = false, error = null)
                return@launch
            } else {
                return@launch
            }

            // A Success body with status "error" is reported as an error carrying the body's
            // message. cancel does not halt the lines after it, since none of them suspend.
            if (response.body.status == "error") {
                cancel("gagal menyimpan data")
                mViewState.value = mViewState.value?.copy(
                    isLoading = false,
                    error = ErrorResponse(message = response.body.message)
                )
                mViewState.value =
                    mViewState.value?.copy(isLoading = false, error = null)
                return@launch
            } else {
                // The config refresh does not gate the status event below; a config failure
                // publishes its error first, and the status follows.
                val configResponse =
                    schoolConfigRepo.getNewSchoolConfig(idSiswa, context)
                if (configResponse is NetworkResponse.Success) {
                    val handler = Handler(Looper.getMainLooper())
                    handler.postDelayed({
                        mViewState.value =
                            mViewState.value?.copy(
                                isLoading = false,
                                error = null,
                                schoolConfig = configResponse.body
                            )
                        mViewState.value =
                            mViewState.value?.copy(isLoading = false, error = null, schoolConfig = null)
                    }, 1000)
                } else if (configResponse is NetworkResponse.ServerError) {
                    mViewState.value = mViewState.value?.copy(
                        isLoading = false,
                        error = configResponse.body
                    )
                    mViewState.value =
                        mViewState.value?.copy(isLoading = false, error = null)
                } else if (configResponse is NetworkResponse.NetworkError) {
                    mViewState.value = mViewState.value?.copy(
                        isLoading = false,
                        error = ErrorResponse(
                            message = "Koneksi tidak stabil, Gagal Memuat data!"
                        )
                    )
                    mViewState.value =
                        mViewState.value?.copy(isLoading = false, error = null)
                } else if (configResponse is NetworkResponse.UnknownError) {
                    mViewState.value = mViewState.value?.copy(
                        isLoading = false,
                        error = ErrorResponse(
                            message = "Terjadi Kesalahan!"
                        )
                    )
                    mViewState.value =
                        mViewState.value?.copy(isLoading = false, error = null)
                }

                // The status is published immediately, about one second before a successful config
                // arrives through the delayed runnable.
                mViewState.value =
                    mViewState.value?.copy(
                        isLoading = false,
                        error = null,
                        status = response.body.status
                    )
                mViewState.value =
                    mViewState.value?.copy(isLoading = false, error = null, status = null)
                return@launch
            }
        }
    }

    /**
     * Calls the repository's checkEmail for email and idSiswa, then refreshes the config and
     * publishes the whole check body as generalResponse rather than only its status.
     */
    fun checkEmail(email: String, idSiswa: String, depKode: String, context: Context): Job {
        return viewModelScope.launch {
            mViewState.value = mViewState.value?.copy(isLoading = true, studentProfile = null)
            val post = EmailVerifPost(depKode, email, idSiswa)
            val response = studentProfileRepo.checkEmail(post, context)
            // Same smart-cast pattern: every non-Success branch returns, so response.body is
            // readable after the chain.
            if (response is NetworkResponse.Success) {

            } else if (response is NetworkResponse.ServerError) {
                mViewState.value = mViewState.value?.copy(
                    isLoading = false,
                    error = response.body
                )
                mViewState.value =
                    mViewState.value?.copy(isLoading = false, error = null)
                return@launch
            } else if (response is NetworkResponse.NetworkError) {
                mViewState.value = mViewState.value?.copy(
                    isLoading = false,
                    error = ErrorResponse(
                        message = "Koneksi tidak stabil, Gagal Memuat data!"
                    )
                )
                mViewState.value =
                    mViewState.value?.copy(isLoading = false, error = null)
                return@launch
            } else if (response is NetworkResponse.UnknownError) {
                mViewState.value = mViewState.value?.copy(
                    isLoading = false,
                    error = ErrorResponse(
                        message = "Terjadi Kesalahan!"
                    )
                )
                mViewState.value =
                    mViewState.value?.copy(isLoading = false, error = null)
                return@launch
            } else {
                return@launch
            }

            // An "error" status publishes the body's message as the error and returns. As
            // elsewhere, cancel does not halt these lines, because none of them suspend.
            if (response.body.status == "error") {
                cancel("gagal menyimpan data")
                mViewState.value = mViewState.value?.copy(
                    isLoading = false,
                    error = ErrorResponse(message = response.body.message)
                )
                mViewState.value =
                    mViewState.value?.copy(isLoading = false, error = null)
                return@launch
            } else {
                // Fetches the config again; its outcome is published independently of the
                // generalResponse event.
                val configResponse =
                    schoolConfigRepo.getNewSchoolConfig(idSiswa, context)
                if (configResponse is NetworkResponse.Success) {
                    // Delayed by 1000 ms, so generalResponse reaches observers before the new
                    // config.
                    val handler = Handler(Looper.getMainLooper())
                    handler.postDelayed({
                        mViewState.value =
                            mViewState.value?.copy(
                                isLoading = false,
                                error = null,
                                schoolConfig = configResponse.body
                            )
                        mViewState.value =
                            mViewState.value?.copy(isLoading = false, error = null, schoolConfig = null)
                    }, 1000)
                } else if (configResponse is NetworkResponse.ServerError) {
                    mViewState.value = mViewState.value?.copy(
                        isLoading = false,
                        error = configResponse.body
                    )
                    mViewState.value =
                        mViewState.value?.copy(isLoading = false, error = null)
                } else if (configResponse is NetworkResponse.NetworkError) {
                    mViewState.value = mViewState.value?.copy(
                        isLoading = false,
                        error = ErrorResponse(
                            message = "Koneksi tidak stabil, Gagal Memuat data!"
                        )
                    )
                    mViewState.value =
                        mViewState.value?.copy(isLoading = false, error = null)
                } else if (configResponse is NetworkResponse.UnknownError) {
                    mViewState.value = mViewState.value?.copy(
                        isLoading = false,
                        error = ErrorResponse(
                            message = "Terjadi Kesalahan!"
                        )
                    )
                    mViewState.value =
                        mViewState.value?.copy(isLoading = false, error = null)
                }
            }

            // Reached only when the check body is not "error", because that branch returns.
            mViewState.value =
                mViewState.value?.copy(
                    isLoading = false,
                    error = null,
                    generalResponse = response.body
                )
            // Cleared at once so the check body is delivered as a single event.
            mViewState.value =
                mViewState.value?.copy(isLoading = false, error = null, generalResponse = null)
        }
    }
}
