/*
 * Creates NotificationDetailViewModel with the one notification repository held by the factory,
 * and throws IllegalArgumentException for any other requested class.
 */
package com.allaro.view.menu.notificationDetail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.allaro.repository.NotificationRepository

class NotificationDetailVmFactory(private val notificationRepo: NotificationRepository) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // This also passes when a supertype such as ViewModel is requested.
        if (modelClass.isAssignableFrom(NotificationDetailViewModel::class.java)) {
            return NotificationDetailViewModel(notificationRepo) as T
        }
        throw IllegalArgumentException()
    }
}
