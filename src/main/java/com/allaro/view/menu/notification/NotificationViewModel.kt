/*
 * Backs a notification screen with one NotificationState LiveData that the screen observes.
 * getDataDep looks up the student's stored school record in Room, asks the server for that
 * school's URLs, saves them to the default SharedPreferences, points the repositories at the
 * school host and then starts getNotification and getNotifCount. getNotification loads the school
 * config, then the menu for that config's id_sem, then the notifications. getNotifCount and
 * deleteNotification each update their own slice of the same state. Most results are sent as
 * one-shot events: the state is set with the value and then set again with that field cleared, so
 * active observers get the value once and later copy() calls don't carry it forward.
 */
package com.allaro.view.menu.notification

import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.preference.PreferenceManager
import com.haroldadmin.cnradapter.NetworkResponse
import com.allaro.BaseApplication
import com.allaro.BuildConfig
import com.allaro.repository.DataDepRepository
import com.allaro.repository.MenuRepository
import com.allaro.repository.NotificationRepository
import com.allaro.repository.SchoolConfigRepository
import com.allaro.services.sqliteservices.AppDatabase
import kotlinx.coroutines.launch

/**
 * Takes its four repositories as constructor arguments. All work runs in viewModelScope, which
 * uses the main dispatcher, so the code can assign mViewState.value directly.
 */
class NotificationViewModel(
    private val notificationRepo: NotificationRepository,
    private val schoolConfigRepo: SchoolConfigRepository,
    private val menuRepo: MenuRepository,
    private val dataDepRepo: DataDepRepository
) : ViewModel() {

    /**
     * Starts non-null, so every later `value?.copy(...)` gets a state to copy. Each update keeps
     * all fields it doesn't name.
     */
    private val mViewState = MutableLiveData(NotificationState(isLoading = false))

    val viewState: LiveData<NotificationState>
        get() = mViewState

    /**
     * Switches the app to the given student's school. Success depends on the server answering with
     * auth == true and on commit() returning true; only then are the notification loads started.
     */
    fun getDataDep(idSiswa: String, context: Context) = viewModelScope.launch {
        // Sets the repositories to the build's base URL before the school lookup. The
        // school-specific URL is only applied further down, after a successful response.
        BaseApplication.initRepo(BuildConfig.BASE_URL + "v3/rest/")
        val sharedPref = PreferenceManager.getDefaultSharedPreferences(context)
        val edit = sharedPref.edit()
        // room is null when no config is stored for idSiswa. In that case
        // `room?.dep_kode.toString()` sends the text "null" as the code.
        val room = AppDatabase(context).schoolConfigDao().findByIdSiswa(idSiswa)

        val response = dataDepRepo.getDataDep(room?.dep_kode.toString())
        // These puts are only staged in the editor. They reach the preferences only through the
        // apply/commit in the auth branch, so every other outcome drops them.
        edit.putInt("idAkt", room?.id_akt?.toInt() ?: 0)
        edit.putString("depkode", room?.dep_kode)
        when(response) {
            is NetworkResponse.Success -> {
                // Comparing with true treats a null auth the same as false.
                if(response.body.auth == true) {
                    edit.putString("depUrl", response.body.dep_url)
                    edit.putString("paymentUrl", response.body.base_url_payment)
                    edit.putString("paymentUrlV2", response.body.get_route_payment_v2)
                    edit.putString("elearningUrl", response.body.base_url_elearning)
                    edit.putString("walletUrl", response.body.get_route_wallet)
                    edit.putString("idSiswa", idSiswa)
                    // apply() updates the in-memory preferences at once, so the getString just
                    // below already sees the new depUrl.
                    edit.apply()

                    // Point the repositories at the school's own API host
                    val depUrl = sharedPref.getString("depUrl", null)
                    // Both repositories share the school host taken from depUrl. The e-learning
                    // one adds its own sub-path.
                    BaseApplication.initRepo(depUrl + "/v3/rest/")
                    BaseApplication.initElearningRepo(depUrl + "/v3/rest/ssapi_elearning/")

                    // commit() writes synchronously and returns whether it succeeded. The switch
                    // message and the follow-up loads run only when it returns true.
                    if(edit.commit()) {
                        // Shows the switch message with the student's name from the Room record,
                        // then clears it in the next assignment so it isn't shown again.
                        mViewState.value = mViewState.value?.copy(
                            isLoading = false,
                            errorMessage = null,
                            message = "Beralih ke "+ room?.siswa_nama
                        )
                        mViewState.value = mViewState.value?.copy(
                            isLoading = false,
                            errorMessage = null,
                            message = null
                        )
                        // getNotification and getNotifCount each launch their own coroutine
                        // without waiting on the other. Their state writes interleave in whatever
                        // order their responses arrive.
                        getNotification(idSiswa, context)
                        getNotifCount(idSiswa)
                    }
                }
                else {
                    // Unlike the network-failure branches, this message is not cleared right away.
                    // It stays in the state until a later copy overwrites errorMessage.
                    mViewState.value = mViewState.value?.copy(
                        isLoading = false,
                        errorMessage = "Kode Sekolah Tidak Ditemukan"
                    )
                }
            }
            is NetworkResponse.ServerError -> {
                // error is nullable here, so the log may read "null". The message is published and
                // then cleared at once, the same pattern the other failure branches use.
                Log.e("error", response.error?.message.toString())
                mViewState.value = mViewState.value?.copy(
                    isLoading = false,
                    errorMessage = "Internal Server Error!"
                )
                mViewState.value = mViewState.value?.copy(
                    isLoading = false,
                    errorMessage = null
                )
            }
            is NetworkResponse.NetworkError -> {
                Log.e("error", response.error.message.toString())
                mViewState.value = mViewState.value?.copy(
                    isLoading = false,
                    errorMessage = "Koneksi tidak stabil, Gagal Memuat data!"
                )
                mViewState.value = mViewState.value?.copy(
                    isLoading = false,
                    errorMessage = null
                )
            }
            is NetworkResponse.UnknownError -> {
                Log.e("error", response.error?.message.toString())
                mViewState.value =
                    mViewState.value?.copy(isLoading = false, errorMessage = "Terjadi Kesalahan!")
                mViewState.value =
                    mViewState.value?.copy(isLoading = false, errorMessage = null)
            }
            // The response type is nullable. A null response changes nothing, so an isLoading flag
            // set elsewhere stays as it was.
            null -> {}
        }
    }

    /**
     * Runs its requests one after another: notifications, then school config, then the menu, which
     * needs the config's id_sem. The notifications are published last, whatever happened to the
     * config.
     */
    fun getNotification(idSiswa: String, context: Context) = viewModelScope.launch {
        // Turns on loading. A later success or failure branch turns it off again, but a null
        // school config together with a null notification response would leave it on.
        mViewState.value = mViewState.value?.copy(isLoading = true, errorMessage = null)
        val notifResponse = notificationRepo.getNotification(idSiswa)
        // Takes the Context, unlike the notification call, and may use it to read local data.
        val schoolConfig = schoolConfigRepo.getSchoolConfig(idSiswa, context)


        when (schoolConfig){
            is NetworkResponse.Success -> {

                // The menu is only requested after the config succeeds. If the config fails, no
                // menu request is made and the menu field stays untouched.
                val menuResponse = menuRepo.getmenu(schoolConfig.body.id_sem.toString())
                // Sends the config as an event, then clears it so a later copy doesn't deliver it
                // again.
                mViewState.value =
                    mViewState.value?.copy(isLoading = false, errorMessage = null, schoolConfig = schoolConfig.body)
                mViewState.value =
                    mViewState.value?.copy(isLoading = false, errorMessage = null, schoolConfig = null)


                // A menu failure sets and clears errorMessage. It doesn't stop the notification
                // result from being published afterwards.
                when (menuResponse) {
                    is NetworkResponse.Success -> {
                        mViewState.value =
                            mViewState.value?.copy(isLoading = false, errorMessage = null, menu = menuResponse.body)
                        mViewState.value =
                            mViewState.value?.copy(isLoading = false, errorMessage = null, menu = null)

                    }
                    is NetworkResponse.ServerError -> {
                        Log.e("error", menuResponse.error?.message.toString())
                        mViewState.value = mViewState.value?.copy(
                            isLoading = false,
                            errorMessage = "Internal Server Error!"
                        )
                        mViewState.value = mViewState.value?.copy(
                            isLoading = false,
                            errorMessage = null
                        )
                    }
                    is NetworkResponse.NetworkError -> {
                        Log.e("error", menuResponse.error.message.toString())
                        mViewState.value = mViewState.value?.copy(
                            isLoading = false,
                            errorMessage = "Koneksi tidak stabil, Gagal Memuat data!"
                        )
                        mViewState.value = mViewState.value?.copy(
                            isLoading = false,
                            errorMessage = null
                        )
                    }
                    is NetworkResponse.UnknownError -> {
                        Log.e("error", menuResponse.error?.message.toString())
                        mViewState.value =
                            mViewState.value?.copy(isLoading = false, errorMessage = "Terjadi Kesalahan!")
                        mViewState.value =
                            mViewState.value?.copy(isLoading = false, errorMessage = null)
                    }
                    // A null menu response publishes nothing for the menu.
                    null -> {}
                }



            }
            is NetworkResponse.ServerError -> {
                // Example: a ServerError here with a successful notification response publishes
                // "Internal Server Error!", clears it, and then still delivers the notification
                // list below.
                Log.e("error", schoolConfig.error?.message.toString())
                mViewState.value = mViewState.value?.copy(
                    isLoading = false,
                    errorMessage = "Internal Server Error!"
                )
                mViewState.value = mViewState.value?.copy(
                    isLoading = false,
                    errorMessage = null
                )
            }
            is NetworkResponse.NetworkError -> {
                Log.e("error", schoolConfig.error.message.toString())
                mViewState.value = mViewState.value?.copy(
                    isLoading = false,
                    errorMessage = "Koneksi tidak stabil, Gagal Memuat data!"
                )
                mViewState.value = mViewState.value?.copy(
                    isLoading = false,
                    errorMessage = null
                )
            }
            is NetworkResponse.UnknownError -> {
                Log.e("error", schoolConfig.error?.message.toString())
                mViewState.value =
                    mViewState.value?.copy(isLoading = false, errorMessage = "Terjadi Kesalahan!")
                mViewState.value =
                    mViewState.value?.copy(isLoading = false, errorMessage = null)
            }
            null -> {}
        }
        
        // notifResponse was fetched before the config, so this branch runs after every config
        // outcome.
        when (notifResponse) {
            is NetworkResponse.Success -> {
                // Like the other fields, the list is delivered once and then cleared to null.
                mViewState.value =
                    mViewState.value?.copy(isLoading = false, errorMessage = null, notifications = notifResponse.body)
                mViewState.value =
                    mViewState.value?.copy(isLoading = false, errorMessage = null, notifications = null)
            }
            is NetworkResponse.ServerError -> {
                Log.e("error", notifResponse.error?.message.toString())
                mViewState.value = mViewState.value?.copy(
                    isLoading = false,
                    errorMessage = "Internal Server Error!"
                )
                mViewState.value = mViewState.value?.copy(
                    isLoading = false,
                    errorMessage = null
                )
            }
            is NetworkResponse.NetworkError -> {
                Log.e("error", notifResponse.error.message.toString())
                mViewState.value = mViewState.value?.copy(
                    isLoading = false,
                    errorMessage = "Koneksi tidak stabil, Gagal Memuat data!"
                )
                mViewState.value = mViewState.value?.copy(
                    isLoading = false,
                    errorMessage = null
                )
            }
            is NetworkResponse.UnknownError -> {
                Log.e("error", notifResponse.error?.message.toString())
                mViewState.value =
                    mViewState.value?.copy(isLoading = false, errorMessage = "Terjadi Kesalahan!")
                mViewState.value =
                    mViewState.value?.copy(isLoading = false, errorMessage = null)
            }
            null -> {}
        }
    }

    /**
     * Loads the unread count on its own. It doesn't turn loading on, but success turns it off,
     * which can end a loading state that getNotification started.
     */
    fun getNotifCount(idSiswa: String) = viewModelScope.launch {
        // Clears any leftover count first, so the success branch below always changes the field.
        mViewState.value = mViewState.value?.copy(notifCount = null)
        when(val countResponse = notificationRepo.getCountNotification(idSiswa)) {
            is NetworkResponse.Success -> {
                // Ends loading and clears errors before the count event is sent.
                mViewState.value = mViewState.value?.copy(isLoading = false, errorMessage = null)
                mViewState.value =
                    mViewState.value?.copy(errorMessage = null, notifCount = countResponse.body)
                mViewState.value =
                    mViewState.value?.copy(errorMessage = null, notifCount = null)
            }
            is NetworkResponse.ServerError -> {
                Log.e("error", countResponse.error?.message.toString())
                mViewState.value = mViewState.value?.copy(
                    isLoading = false,
                    errorMessage = "Internal Server Error!"
                )
                mViewState.value = mViewState.value?.copy(
                    isLoading = false,
                    errorMessage = null
                )
            }
            is NetworkResponse.NetworkError -> {
                Log.e("error", countResponse.error.message.toString())
                mViewState.value = mViewState.value?.copy(
                    isLoading = false,
                    errorMessage = "Koneksi tidak stabil, Gagal Memuat data!"
                )
                mViewState.value = mViewState.value?.copy(
                    isLoading = false,
                    errorMessage = null
                )
            }
            is NetworkResponse.UnknownError -> {
                Log.e("error", countResponse.error?.message.toString())
                mViewState.value =
                    mViewState.value?.copy(isLoading = false, errorMessage = "Terjadi Kesalahan!")
                mViewState.value =
                    mViewState.value?.copy(isLoading = false, errorMessage = null)
            }
            // A null response leaves notifCount at the null set above.
            null -> {}
        }
    }

    /**
     * Deletes one notification and publishes the response body as the new notifications value.
     * Loading goes on, and the list is cleared, before the request.
     */
    fun deleteNotification(idSiswa: String, notifId: String) = viewModelScope.launch{
        mViewState.value = mViewState.value?.copy(isLoading = true, notifications = null)
        val notifResponse = notificationRepo.deleteNotification(idSiswa, notifId)

        when(notifResponse) {
            is NetworkResponse.Success -> {
                mViewState.value =
                    mViewState.value?.copy(isLoading = false, errorMessage = null, notifications = notifResponse.body)
                // Besides the list, this also clears menu and schoolConfig, so neither can be
                // delivered again by this call's copies.
                mViewState.value =
                    mViewState.value?.copy(isLoading = false, errorMessage = null, notifications = null, menu = null, schoolConfig = null)
            }
            is NetworkResponse.ServerError -> {
                // Failures publish a message and clear it, but the list cleared before the request
                // is not restored.
                Log.e("error", notifResponse.error?.message.toString())
                mViewState.value = mViewState.value?.copy(
                    isLoading = false,
                    errorMessage = "Internal Server Error!"
                )
                mViewState.value = mViewState.value?.copy(
                    isLoading = false,
                    errorMessage = null
                )
            }
            is NetworkResponse.NetworkError -> {
                Log.e("error", notifResponse.error.message.toString())
                mViewState.value = mViewState.value?.copy(
                    isLoading = false,
                    errorMessage = "Koneksi tidak stabil, Gagal Memuat data!"
                )
                mViewState.value = mViewState.value?.copy(
                    isLoading = false,
                    errorMessage = null
                )
            }
            is NetworkResponse.UnknownError -> {
                Log.e("error", notifResponse.error?.message.toString())
                mViewState.value =
                    mViewState.value?.copy(isLoading = false, errorMessage = "Terjadi Kesalahan!")
                mViewState.value =
                    mViewState.value?.copy(isLoading = false, errorMessage = null)
            }
            // A null response leaves isLoading true, because no branch resets it.
            null -> {}
        }
    }
}
