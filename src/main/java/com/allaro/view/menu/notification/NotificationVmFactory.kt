/*
 * Builds the NotificationViewModel for a ViewModelProvider and passes it the four repositories
 * held by this factory. A request for any other class ends in an exception.
 */
package com.allaro.view.menu.notification

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.allaro.repository.DataDepRepository
import com.allaro.repository.MenuRepository
import com.allaro.repository.NotificationRepository
import com.allaro.repository.SchoolConfigRepository

class NotificationVmFactory(private val notificationRepo: NotificationRepository,
                            private val schoolConfigRepo: SchoolConfigRepository,
                            private val menuRepo: MenuRepository,
                            private val dataDepRepo: DataDepRepository): ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // This is also true when a supertype of NotificationViewModel is requested, such as
        // ViewModel itself.
        if (modelClass.isAssignableFrom(NotificationViewModel::class.java)) {
            return NotificationViewModel(notificationRepo, schoolConfigRepo, menuRepo, dataDepRepo) as T
        }
        // Thrown without a message for every class not matched above.
        throw IllegalArgumentException()
    }
}
