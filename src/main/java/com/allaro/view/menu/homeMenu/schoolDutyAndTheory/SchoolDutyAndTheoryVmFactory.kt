/*
 * Creates SchoolDutyAndTheoryViewModel with the repository given to the factory, for a
 * ViewModelProvider.
 */
package com.allaro.view.menu.homeMenu.schoolDutyAndTheory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.allaro.repository.StudentElearningRepository

class SchoolDutyAndTheoryVmFactory(
    private val elearningRepo: StudentElearningRepository
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a supertype of the view model, such as ViewModel itself;
        // any unrelated class throws IllegalArgumentException below.
        if (modelClass.isAssignableFrom(SchoolDutyAndTheoryViewModel::class.java)) {
            return SchoolDutyAndTheoryViewModel(elearningRepo) as T
        }
        throw IllegalArgumentException()
    }
}
