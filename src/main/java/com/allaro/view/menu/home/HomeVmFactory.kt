/*
 * Supplies HomeViewModel to ViewModelProvider, building it from the five repositories held by this
 * factory.
 */
package com.allaro.view.menu.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.allaro.repository.DataDepRepository
import com.allaro.repository.MenuRepository
import com.allaro.repository.NotificationRepository
import com.allaro.repository.SchoolConfigRepository
import com.allaro.repository.StudentProfileRepository

class HomeVmFactory(private val studentProfileRepo: StudentProfileRepository,
                    private val notificationRepo: NotificationRepository,
                    private val schoolConfigRepo: SchoolConfigRepository,
                    private val menuRepo: MenuRepository,
                    private val dataDepRepo: DataDepRepository): ViewModelProvider.Factory{
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // True for HomeViewModel itself or any supertype such as ViewModel, because it asks
        // whether a HomeViewModel fits the requested type; the unchecked cast to T depends on
        // that.
        if (modelClass.isAssignableFrom(HomeViewModel::class.java)){
            return HomeViewModel(studentProfileRepo = studentProfileRepo,
                notificationRepo = notificationRepo,
                schoolConfigRepo = schoolConfigRepo,
                menuRepo = menuRepo,
                dataDepRepo = dataDepRepo) as T
        }
        // Any other requested class fails with an exception that has no message.
        throw IllegalArgumentException()
    }

}
