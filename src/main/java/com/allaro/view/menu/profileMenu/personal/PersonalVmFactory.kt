/*
 * Builds a PersonalViewModel from a student-profile repository and a school-config repository, for
 * a ViewModelProvider.
 */
package com.allaro.view.menu.profileMenu.personal

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.allaro.repository.SchoolConfigRepository
import com.allaro.repository.StudentProfileRepository

class PersonalVmFactory(private val studentProfileRepo: StudentProfileRepository,
                        private val schoolConfigRepo: SchoolConfigRepository): ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(PersonalViewModel::class.java)) {
            // The profile repository comes first, then the config one; because the types differ,
            // swapping them won't compile.
            return PersonalViewModel(studentProfileRepo, schoolConfigRepo) as T
        }
        // Other classes fail here, with no message.
        throw IllegalArgumentException()
    }
}
