/*
 * Loads the home screen's data for one student and publishes it through a single LiveData of
 * HomeState. getData reads a school code and stored routes from the default shared preferences.
 * When the routes are already saved, it points the app-wide repositories at the school's URL and
 * fetches the profile, the school config and then the menu for the config's semester. Otherwise it
 * first looks the school code up, saves the returned routes and then runs the same fetches.
 * getNotifCount runs as its own coroutine on the same scope and writes into the same state, so all
 * writers share one HomeState value.
 */
package com.allaro.view.menu.home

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
import com.allaro.repository.StudentProfileRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Depends on five repositories, all passed in from outside; every screen update goes through
 * mViewState by copying the current HomeState, so fields not named in a copy keep their last
 * value.
 */
class HomeViewModel(
    private val studentProfileRepo: StudentProfileRepository,
    private val notificationRepo: NotificationRepository,
    private val schoolConfigRepo: SchoolConfigRepository,
    private val menuRepo : MenuRepository,
    private val dataDepRepo: DataDepRepository
) : ViewModel() {

    /**
     * Starts non-null and is only ever replaced by copy results, so the safe calls on value below
     * never skip an update.
     */
    private val mViewState = MutableLiveData(HomeState(isLoading = false))
    /**
     * Read-only view of mViewState for the UI to observe.
     */
    val viewState: LiveData<HomeState>
        get() = mViewState

    /**
     * Returns the launched Job; the context is used for preferences and is handed on to the
     * profile and school-config repositories.
     */
    fun getData(idSiswa : String, context: Context) = viewModelScope.launch {
        // Marks loading and drops any error left from an earlier run before any request starts.
        mViewState.value = mViewState.value?.copy(isLoading = true, errorMessage = null)
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        val depKode = preferences.getString("depkode",null)
        val newPaymentUrl = preferences.getString("paymentUrlV2",null)
        val newWalletUrl = preferences.getString("walletUrl",null)
        // A null or empty school code both end the coroutine at the final else without a network
        // call or any further state change after the loading update above.
        if(!depKode.isNullOrEmpty()){
            // Both routes must be non-empty to skip the lookup: for example, a stored paymentUrlV2
            // with a missing walletUrl still takes the else branch and fetches the school data
            // again.
            if(!newPaymentUrl.isNullOrEmpty() && !newWalletUrl.isNullOrEmpty()){
                val depUrl = preferences.getString("depUrl",null)
                // The stored URL gets "/v3/rest/" appended, and the e-learning repository gets the
                // same base plus "ssapi_elearning/"; these calls come before the profile and
                // config requests in this branch.
                BaseApplication.initRepo(depUrl+"/v3/rest/")
                BaseApplication.initElearningRepo(depUrl+"/v3/rest/ssapi_elearning/")
                val studentResponse = studentProfileRepo.getStudentProfile(idSiswa, context)
                val schoolConfigResponse = schoolConfigRepo.getNewSchoolConfig(idSiswa, context)
                val studentProfile = studentProfileRepo.getStudentProfileSqliteAll(context)
                Log.d("test", "$studentProfile")
                // Starts a separate coroutine and does not wait for it, so the count request runs
                // alongside the requests below and can write to the state between their updates.
                getNotifCount(idSiswa)

                if (studentResponse is NetworkResponse.Success) {
                    // Each result is set and then cleared at once; with setValue, active observers
                    // receive both dispatches in order, so the profile arrives as a one-time event
                    // and an observer that attaches later sees only null.
                    mViewState.value = mViewState.value?.copy(isLoading = false, errorMessage = null ,studentProfile = studentResponse.body)
                    mViewState.value = mViewState.value?.copy(isLoading = false, errorMessage = null ,studentProfile = null)
                }else if (studentResponse is NetworkResponse.ServerError) {
                    Log.e("error", "${studentResponse.error.message}")
                    // Errors follow the same set-then-clear pattern; the UI should react to the
                    // non-null message when it arrives rather than read it from the current state.
                    mViewState.value = mViewState.value?.copy(isLoading = false, errorMessage = "Internal Server Error!")
                    mViewState.value = mViewState.value?.copy(isLoading = false, errorMessage = null)
                } else if (studentResponse is NetworkResponse.NetworkError) {
                    Log.e("error", "${studentResponse.error.message}")
                    mViewState.value = mViewState.value?.copy(isLoading = false, errorMessage = "Koneksi tidak stabil, Gagal Memuat data!")
                    mViewState.value = mViewState.value?.copy(isLoading = false, errorMessage = null)
                } else if (studentResponse is NetworkResponse.UnknownError) {
                    Log.e("error", "${studentResponse.error.message}")
                    // The numeric suffix tells which request failed: 1 is the student profile, 2
                    // the school config and 3 the menu.
                    mViewState.value = mViewState.value?.copy(isLoading = false, errorMessage = "Terjadi Kesalahan! 1")
                    mViewState.value = mViewState.value?.copy(isLoading = false, errorMessage = null)
                }

                // The menu request needs id_sem from the config body, so it is made only when the
                // config succeeds; a config failure skips the menu entirely.
                if (schoolConfigResponse is NetworkResponse.Success) {
                    val idSem = schoolConfigResponse.body.id_sem
                    // The semester id is turned into a string with a string template, whatever its
                    // type in the body.
                    val menuResponse = menuRepo.getmenu("$idSem")

                    // The config is published only after the menu request has returned, so
                    // observers get the config and then the menu or its error in quick succession.
                    mViewState.value = mViewState.value?.copy(isLoading = false, errorMessage = null ,schoolConfig = schoolConfigResponse.body)
                    mViewState.value = mViewState.value?.copy(isLoading = false, errorMessage = null ,schoolConfig = null)


                    // Menu results update only the menu field or the error message; the profile
                    // and config fields are already back to null by this point.
                    if (menuResponse is NetworkResponse.Success) {
                        mViewState.value = mViewState.value?.copy(isLoading = false, errorMessage = null ,menu = menuResponse.body)
                        mViewState.value = mViewState.value?.copy(isLoading = false, errorMessage = null ,menu = null)

                    }else if (menuResponse is NetworkResponse.ServerError) {
                        Log.e("error", "${menuResponse.error.message}")
                        mViewState.value = mViewState.value?.copy(isLoading = false, errorMessage = "Internal Server Error!")
                        mViewState.value = mViewState.value?.copy(isLoading = false, errorMessage = null)

                    } else if (menuResponse is NetworkResponse.NetworkError) {
                        Log.e("error", "${menuResponse.error.message}")
                        mViewState.value = mViewState.value?.copy(isLoading = false, errorMessage = "Koneksi tidak stabil, Gagal Memuat data!")
                        mViewState.value = mViewState.value?.copy(isLoading = false, errorMessage = null)

                    } else if (menuResponse is NetworkResponse.UnknownError) {
                        Log.e("error", "${menuResponse.error.message}")
                        mViewState.value = mViewState.value?.copy(isLoading = false, errorMessage = "Terjadi Kesalahan!3")
                        mViewState.value = mViewState.value?.copy(isLoading = false, errorMessage = null)

                    }
                }else if (schoolConfigResponse is NetworkResponse.ServerError) {
                    Log.e("error", "${schoolConfigResponse.error.message}")
                    mViewState.value = mViewState.value?.copy(isLoading = false, errorMessage = "Internal Server Error!")
                    mViewState.value = mViewState.value?.copy(isLoading = false, errorMessage = null)

                } else if (schoolConfigResponse is NetworkResponse.NetworkError) {
                    Log.e("error", "${schoolConfigResponse.error.message}")
                    mViewState.value = mViewState.value?.copy(isLoading = false, errorMessage = "Koneksi tidak stabil, Gagal Memuat data!")
                    mViewState.value = mViewState.value?.copy(isLoading = false, errorMessage = null)

                } else if (schoolConfigResponse is NetworkResponse.UnknownError) {
                    Log.e("error", "${schoolConfigResponse.error.message}")
                    mViewState.value = mViewState.value?.copy(isLoading = false, errorMessage = "Terjadi Kesalahan! 2")
                    mViewState.value = mViewState.value?.copy(isLoading = false, errorMessage = null)

                }

            }else{
                // Payment/wallet routes are not stored yet: resolve the school's endpoints from its code first
                BaseApplication.initRepo(BuildConfig.BASE_URL + "v3/rest/")
                // The editor is created before the lookup but is only written to when the lookup
                // succeeds with auth true.
                val editor = preferences.edit()
                // Runs after initRepo has been given the build-time base URL plus "v3/rest/".
                val depResponse = dataDepRepo.getDataDep(depKode)
                if(depResponse is NetworkResponse.Success){
                    // Written as a comparison with true so that a null auth, like false, goes to
                    // the not-found branch.
                    if(depResponse.body.auth==true){
                        // Saves the two keys checked above together with the other routes, so the
                        // next getData call with the same preferences takes the first branch and
                        // skips this lookup.
                        editor.putString("depUrl",depResponse.body.dep_url)
                        editor.putString("paymentUrl",depResponse.body.base_url_payment)
                        editor.putString("paymentUrlV2",depResponse.body.get_route_payment_v2)
                        editor.putString("walletUrl",depResponse.body.get_route_wallet)
                        editor.putString("elearningUrl",depResponse.body.base_url_elearning)
                        editor.apply()
                        editor.commit()

                        // Reads back the value just put; apply updates the in-memory preferences
                        // before returning, so this sees the new dep_url.
                        val depUrl = preferences.getString("depUrl",null)
                        BaseApplication.initRepo(depUrl+"/v3/rest/")
                        BaseApplication.initElearningRepo(depUrl+"/v3/rest/ssapi_elearning/")
                        // From here on, the same sequence as the first branch runs against the
                        // newly stored URL: profile, config, notification count, then the menu for
                        // the config's semester.
                        val studentResponse = studentProfileRepo.getStudentProfile(idSiswa, context)
                        val schoolConfigResponse = schoolConfigRepo.getNewSchoolConfig(idSiswa, context)
                        val studentProfile = studentProfileRepo.getStudentProfileSqliteAll(context)
                        Log.d("test", "$studentProfile")
                        getNotifCount(idSiswa)
                        if (studentResponse is NetworkResponse.Success) {
                            mViewState.value = mViewState.value?.copy(isLoading = false, errorMessage = null ,studentProfile = studentResponse.body)
                            mViewState.value = mViewState.value?.copy(isLoading = false, errorMessage = null ,studentProfile = null)
                        }else if (studentResponse is NetworkResponse.ServerError) {
                            Log.e("error", "${studentResponse.error.message}")
                            mViewState.value = mViewState.value?.copy(isLoading = false, errorMessage = "Internal Server Error!")
                            mViewState.value = mViewState.value?.copy(isLoading = false, errorMessage = null)
                        } else if (studentResponse is NetworkResponse.NetworkError) {
                            Log.e("error", "${studentResponse.error.message}")
                            mViewState.value = mViewState.value?.copy(isLoading = false, errorMessage = "Koneksi tidak stabil, Gagal Memuat data!")
                            mViewState.value = mViewState.value?.copy(isLoading = false, errorMessage = null)
                        } else if (studentResponse is NetworkResponse.UnknownError) {
                            Log.e("error", "${studentResponse.error.message}")
                            mViewState.value = mViewState.value?.copy(isLoading = false, errorMessage = "Terjadi Kesalahan! 1")
                            mViewState.value = mViewState.value?.copy(isLoading = false, errorMessage = null)
                        }
                        if (schoolConfigResponse is NetworkResponse.Success) {
                            val idSem = schoolConfigResponse.body.id_sem
                            val menuResponse = menuRepo.getmenu("$idSem")

                            mViewState.value = mViewState.value?.copy(isLoading = false, errorMessage = null ,schoolConfig = schoolConfigResponse.body)
                            mViewState.value = mViewState.value?.copy(isLoading = false, errorMessage = null ,schoolConfig = null)


                            if (menuResponse is NetworkResponse.Success) {
                                mViewState.value = mViewState.value?.copy(isLoading = false, errorMessage = null ,menu = menuResponse.body)
                                mViewState.value = mViewState.value?.copy(isLoading = false, errorMessage = null ,menu = null)

                            }else if (menuResponse is NetworkResponse.ServerError) {
                                Log.e("error", "${menuResponse.error.message}")
                                mViewState.value = mViewState.value?.copy(isLoading = false, errorMessage = "Internal Server Error!")
                                mViewState.value = mViewState.value?.copy(isLoading = false, errorMessage = null)

                            } else if (menuResponse is NetworkResponse.NetworkError) {
                                Log.e("error", "${menuResponse.error.message}")
                                mViewState.value = mViewState.value?.copy(isLoading = false, errorMessage = "Koneksi tidak stabil, Gagal Memuat data!")
                                mViewState.value = mViewState.value?.copy(isLoading = false, errorMessage = null)

                            } else if (menuResponse is NetworkResponse.UnknownError) {
                                Log.e("error", "${menuResponse.error.message}")
                                mViewState.value = mViewState.value?.copy(isLoading = false, errorMessage = "Terjadi Kesalahan!3")
                                mViewState.value = mViewState.value?.copy(isLoading = false, errorMessage = null)

                            }
                        }else if (schoolConfigResponse is NetworkResponse.ServerError) {
                            Log.e("error", "${schoolConfigResponse.error.message}")
                            mViewState.value = mViewState.value?.copy(isLoading = false, errorMessage = "Internal Server Error!")
                            mViewState.value = mViewState.value?.copy(isLoading = false, errorMessage = null)

                        } else if (schoolConfigResponse is NetworkResponse.NetworkError) {
                            Log.e("error", "${schoolConfigResponse.error.message}")
                            mViewState.value = mViewState.value?.copy(isLoading = false, errorMessage = "Koneksi tidak stabil, Gagal Memuat data!")
                            mViewState.value = mViewState.value?.copy(isLoading = false, errorMessage = null)

                        } else if (schoolConfigResponse is NetworkResponse.UnknownError) {
                            Log.e("error", "${schoolConfigResponse.error.message}")
                            mViewState.value = mViewState.value?.copy(isLoading = false, errorMessage = "Terjadi Kesalahan! 2")
                            mViewState.value = mViewState.value?.copy(isLoading = false, errorMessage = null)

                        }


                    }else{
                        // Unlike the other errors, this message is not cleared afterwards, so it
                        // stays in the state and is delivered again to any observer that attaches
                        // later.
                        mViewState.value = mViewState.value?.copy(isLoading = false,errorMessage = "Kode Sekolah Tidak Ditemukan")
                    }
                }else if (depResponse is NetworkResponse.ServerError) {
                    // Lookup failures end the run without calling initRepo with a school URL, so
                    // the repositories keep the build-time base URL set at the start of this
                    // branch.
                    Log.e("error", "${depResponse.error.message}")
                    mViewState.value = mViewState.value?.copy(isLoading = false, errorMessage = "Internal Server Error!")
                    mViewState.value = mViewState.value?.copy(isLoading = false, errorMessage = null)
                } else if (depResponse is NetworkResponse.NetworkError) {
                    Log.e("error", "${depResponse.error.message}")
                    mViewState.value = mViewState.value?.copy(isLoading = false, errorMessage = "Koneksi tidak stabil, Gagal Memuat data!")
                    mViewState.value = mViewState.value?.copy(isLoading = false, errorMessage = null)
                } else if (depResponse is NetworkResponse.UnknownError) {
                    Log.e("error", "${depResponse.error.message}")
                    // The unknown-error message here has no numeric suffix, the same text
                    // getNotifCount uses.
                    mViewState.value = mViewState.value?.copy(isLoading = false, errorMessage = "Terjadi Kesalahan!")
                    mViewState.value = mViewState.value?.copy(isLoading = false, errorMessage = null)
                }
            }

        }else{
            return@launch
        }

    }

    /**
     * Can be called directly or from getData; it returns its own Job, and getData does not wait
     * for it.
     */
    fun getNotifCount(idSiswa: String) = viewModelScope.launch {
        // Resets the count before the request, so an observer sees null while the request is in
        // flight and a stale count is not shown.
        mViewState.value = mViewState.value?.copy(countNotif =null)
        val countResponse = notificationRepo.getCountNotification(idSiswa)

        if (countResponse is NetworkResponse.Success) {

            // The count is delivered and then cleared like the other results; it also clears
            // errorMessage, which can drop a message set by getData if that message has not been
            // cleared yet.
            mViewState.value = mViewState.value?.copy(errorMessage = null ,countNotif = countResponse.body)

            mViewState.value = mViewState.value?.copy(errorMessage = null ,countNotif = null)



        }else if (countResponse is NetworkResponse.ServerError) {
            Log.e("error", "${countResponse.error.message}")
            // The error branches also set isLoading to false, which can end the loading state
            // while getData is still waiting on its own requests.
            mViewState.value = mViewState.value?.copy(isLoading = false, errorMessage = "Internal Server Error!")
            mViewState.value = mViewState.value?.copy(isLoading = false, errorMessage = null)

        } else if (countResponse is NetworkResponse.NetworkError) {
            Log.e("error", "${countResponse.error.message}")
            mViewState.value = mViewState.value?.copy(isLoading = false, errorMessage = "Koneksi tidak stabil, Gagal Memuat data!")
            mViewState.value = mViewState.value?.copy(isLoading = false, errorMessage = null)

        } else if (countResponse is NetworkResponse.UnknownError) {
            Log.e("error", "${countResponse.error.message}")
            mViewState.value = mViewState.value?.copy(isLoading = false, errorMessage = "Terjadi Kesalahan!")
            mViewState.value = mViewState.value?.copy(isLoading = false, errorMessage = null)

        }
    }


}
