/*
 * Builds ChangePasswordViewModel from settingRepo for a ViewModelProvider and refuses other
 * classes.
 */
package com.allaro.view.menu.changePassword

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.allaro.repository.SettingRepository

class ChangePasswordVmFactory(private val settingRepo: SettingRepository) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(ChangePasswordViewModel::class.java)) {
            // The unchecked cast holds because T is ChangePasswordViewModel or a supertype.
            return ChangePasswordViewModel(settingRepo) as T
        }
        throw IllegalArgumentException()
    }
}
