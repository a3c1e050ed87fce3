package com.allaro.view

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.allaro.repository.FcmTokenRepository
import com.allaro.repository.SchoolConfigRepository
import com.allaro.repository.SettingRepository
import com.allaro.repository.StudentProfileRepository

class MainVmFactory(
    private val settingRepo: SettingRepository,
    private val fcmTokenRepo: FcmTokenRepository,
    private val studentProfileRepo: StudentProfileRepository,
    private val schoolConfigRepo: SchoolConfigRepository
) : ViewModelProvider.Factory {

    /**
     * Builds only MainViewModel, or a class it can be assigned to. The unchecked cast holds
     * because of this check.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(MainViewModel::class.java)) {
            return MainViewModel(settingRepo, fcmTokenRepo, studentProfileRepo, schoolConfigRepo) as T
        } else {
            throw IllegalArgumentException()
        }
    }
}
