/*
 * Builds a ParentsViewModel around one student-profile repository, when a ViewModelProvider asks
 * for it.
 */
package com.allaro.view.menu.profileMenu.parents

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.allaro.repository.StudentProfileRepository

class ParentsVmFactory(private val studentProfileRepo: StudentProfileRepository): ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Accepts ParentsViewModel or a supertype of it; anything else throws an
        // IllegalArgumentException with no message.
        if (modelClass.isAssignableFrom(ParentsViewModel::class.java)) {
            return ParentsViewModel(studentProfileRepo) as T
        }
        throw IllegalArgumentException()
    }
}
