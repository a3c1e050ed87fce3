/*
 * Builds the SettingViewModel from seven repositories for a ViewModelProvider; it only stores them
 * and passes them on in the same order.
 */
package com.allaro.view.menu.setting

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.allaro.repository.DataDepRepository
import com.allaro.repository.FcmTokenRepository
import com.allaro.repository.MenuRepository
import com.allaro.repository.NotificationRepository
import com.allaro.repository.SchoolConfigRepository
import com.allaro.repository.SettingRepository
import com.allaro.repository.StudentProfileRepository

/**
 * The seven repositories have seven different types, so passing them to SettingViewModel in the
 * wrong order would not compile.
 */
class SettingVmFactory(
    private val dataDepRepo: DataDepRepository,
    private val schoolConfigRepo: SchoolConfigRepository,
    private val studentProfileRepo: StudentProfileRepository,
    private val fcmTokenRepo: FcmTokenRepository,
    private val settingRepo: SettingRepository,
    private val notificationRepo: NotificationRepository,
    private val menuRepo: MenuRepository
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // This is also true when a supertype such as ViewModel is asked for.
        if (modelClass.isAssignableFrom(SettingViewModel::class.java)) {
            return SettingViewModel(
                dataDepRepo, schoolConfigRepo, studentProfileRepo, fcmTokenRepo, settingRepo, notificationRepo, menuRepo
            ) as T
        }
        // Other classes fail here, with no message.
        throw IllegalArgumentException()
    }
}
