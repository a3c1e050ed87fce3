/*
 * Builds an AddressViewModel from a student-profile repository and a general repository, when a
 * ViewModelProvider asks for that class.
 */
package com.allaro.view.menu.profileMenu.address

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.allaro.repository.GeneralRepository
import com.allaro.repository.StudentProfileRepository

class AddressVmFactory(private val studentProfileRepo: StudentProfileRepository,
                       private val generalRepo: GeneralRepository): ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom is also true for a supertype such as ViewModel itself.
        if (modelClass.isAssignableFrom(AddressViewModel::class.java)) {
            return AddressViewModel(studentProfileRepo, generalRepo) as T
        }
        // Any other class fails here, with no message.
        throw IllegalArgumentException()
    }
}
