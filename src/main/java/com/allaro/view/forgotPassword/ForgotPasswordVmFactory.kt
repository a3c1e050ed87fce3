/*
 * Gives a ViewModelProvider a ForgotPasswordViewModel built from dataDepRepo and settingRepo.
 */
package com.allaro.view.forgotPassword

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.allaro.repository.DataDepRepository
import com.allaro.repository.SettingRepository

class ForgotPasswordVmFactory(
    private val dataDepRepo: DataDepRepository,
    private val settingRepo: SettingRepository
) : ViewModelProvider.Factory {

    /**
     * Builds only ForgotPasswordViewModel, or a class it can be assigned to.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(ForgotPasswordViewModel::class.java)) {
            // The unchecked cast holds because the check makes T ForgotPasswordViewModel or one of
            // its supertypes.
            return ForgotPasswordViewModel(dataDepRepo, settingRepo) as T
        } else {
            // Any other class, a subclass included, throws with no message.
            throw IllegalArgumentException()
        }
    }
}
