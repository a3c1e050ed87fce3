/*
 * Each call to create makes a new LoginViewModel and passes it the same six repository instances
 * this factory holds.
 */
package com.allaro.view.login

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.allaro.repository.DataDepRepository
import com.allaro.repository.FcmTokenRepository
import com.allaro.repository.LoginSiswaRepository
import com.allaro.repository.SchoolConfigRepository
import com.allaro.repository.SettingRepository
import com.allaro.repository.StudentProfileRepository

class LoginVmFactory(
    private val dataDepRepo: DataDepRepository,
    private val loginRepo: LoginSiswaRepository,
    private val fcmTokenRepo: FcmTokenRepository,
    private val schoolConfigRepo: SchoolConfigRepository,
    private val studentProfileRepo: StudentProfileRepository,
    private val settingRepo: SettingRepository
) : ViewModelProvider.Factory {

    /**
     * Builds only LoginViewModel, or a class it can be assigned to.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(LoginViewModel::class.java)) {
            // The unchecked cast holds because the check makes T LoginViewModel or one of its
            // supertypes.
            return LoginViewModel(
                dataDepRepo, loginRepo, fcmTokenRepo, schoolConfigRepo, studentProfileRepo, settingRepo
            ) as T
        } else {
            // Any other class throws IllegalArgumentException with no message, and that includes a
            // subclass of LoginViewModel, since the check runs only toward supertypes.
            throw IllegalArgumentException()
        }
    }
}
