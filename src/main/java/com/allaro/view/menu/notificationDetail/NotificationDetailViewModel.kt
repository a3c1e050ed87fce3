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
        MutableLiveData<NotificationDetailState>(NotificationDetailState())

    val viewState: LiveData<NotificationDetailState>
        get() = mViewState

    /**
     * Marks the notification read on the server. Only a missing connection reaches the view,
     * through viewState.
     */
    fun readNotification(idNotif: String) =
        InternetChecker(object : InternetChecker.Consumer {
            override fun accept(isInternetAvailable: Boolean) {
                if (isInternetAvailable) {
                    viewModelScope.launch { notificationRepo.readNotification(idNotif) }
                } else {
                    viewModelScope.launch {
                        // Report the connection error after a short delay on the main thread
                        val handler = Handler(Looper.getMainLooper())
                        // Posting to the main Looper keeps the value assignment on the main
                        // thread, as LiveData.value requires. The delay is 2000 ms.
                        handler.postDelayed({
                            // copy keeps the other fields.
                            mViewState.value = mViewState.value?.copy(
                                error = "koneksi buruk!"
                            )
                        }, 2000)
                    }
                }
            }
        })
}
