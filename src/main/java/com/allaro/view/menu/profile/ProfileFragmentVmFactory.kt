/*
 * Creates ProfileFragmentViewModel for a ViewModelProvider, passing the student profile, school
 * config, notification and menu repositories in that constructor order. A request for any other
 * class throws IllegalArgumentException.
 */
package com.allaro.view.menu.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.allaro.repository.MenuRepository
import com.allaro.repository.NotificationRepository
import com.allaro.repository.SchoolConfigRepository
import com.allaro.repository.StudentProfileRepository

/**
 * The same repository instances are passed to every ProfileFragmentViewModel this factory creates.
 */
class ProfileFragmentVmFactory(private val studentRepo: StudentProfileRepository,
                               private val schoolConfigRepo: SchoolConfigRepository,
                               private val notificationRepo: NotificationRepository,
                               private val menuRepo: MenuRepository): ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // This also passes for a supertype of ProfileFragmentViewModel, ViewModel included,
        // because the created instance is assignable to it.
        if (modelClass.isAssignableFrom(ProfileFragmentViewModel::class.java)) {
            return ProfileFragmentViewModel(studentRepo, schoolConfigRepo, notificationRepo, menuRepo) as T
        }
        throw IllegalArgumentException()
    }
}
