/*
 * Builds an OthersViewModel from a student-profile repository and a general repository, for a
 * ViewModelProvider.
 */
package com.allaro.view.menu.profileMenu.others

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.allaro.repository.GeneralRepository
import com.allaro.repository.StudentProfileRepository

class OthersVmFactory(private val studentProfileRepo: StudentProfileRepository,
                      private val generalRepo: GeneralRepository): ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(OthersViewModel::class.java)) {
            // The cast is unchecked, but it holds because T is OthersViewModel or one of its
            // supertypes.
            return OthersViewModel(studentProfileRepo, generalRepo) as T
        }
        // Any unrelated class ends here, with no message.
        throw IllegalArgumentException()
    }
}
