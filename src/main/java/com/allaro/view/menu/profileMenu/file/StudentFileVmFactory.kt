/*
 * Builds a StudentFileViewModel from a student-profile repository and a school-config repository,
 * when a ViewModelProvider asks for it.
 */
package com.allaro.view.menu.profileMenu.file

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.allaro.repository.SchoolConfigRepository
import com.allaro.repository.StudentProfileRepository

class StudentFileVmFactory(private val studentProfileRepo: StudentProfileRepository,
                           private val schoolConfigRepo: SchoolConfigRepository): ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // This is also true for a supertype such as ViewModel, so the cast below holds for any
        // class accepted here.
        if (modelClass.isAssignableFrom(StudentFileViewModel::class.java)) {
            return StudentFileViewModel(studentProfileRepo, schoolConfigRepo) as T
        }
        // Other classes fail here, with no message.
        throw IllegalArgumentException()
    }
}
