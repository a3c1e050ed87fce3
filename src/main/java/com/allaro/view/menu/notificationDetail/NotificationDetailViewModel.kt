package com.allaro.view.menu.notificationDetail

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.allaro.repository.NotificationRepository
import com.allaro.services.webservices.InternetChecker
import kotlinx.coroutines.launch

class NotificationDetailViewModel(
    private val notificationRepo: NotificationRepository
): ViewModel() {
    private val mViewState: MutableLiveData<NotificationDetailState> =
        MutableLiveData<NotificationDetailState>()

    val viewState: LiveData<NotificationDetailState>
        get() = mViewState

    /**
     * The result reaches the view only through viewState. On success, the repository writes into
     * mViewState directly.
     */
    fun readNotification(idNotif: String) =
        InternetChecker(object : InternetChecker.Consumer {
            override fun accept(isInternetAvailable: Boolean) {
                if (isInternetAvailable) {
                    viewModelScope.launch { notificationRepo.readNotificationRequest(mViewState, idNotif) }
                } else {
                    viewModelScope.launch {
                        // Report the connection error after a short delay on the main thread
                        val handler = Handler(Looper.getMainLooper())
                        // Posting to the main Looper keeps the value assignment on the main
                        // thread, as LiveData.value requires. The delay is 2000 ms.
                        handler.postDelayed({
                            // copy keeps the other fields. If no state was set before, value stays
                            // null.
                            mViewState.value = mViewState.value?.copy(
                                error = "koneksi buruk!"
                            )
                        }, 2000)
                    }
                }
            }
        })
}
