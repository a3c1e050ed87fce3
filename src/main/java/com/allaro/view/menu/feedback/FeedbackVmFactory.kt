/*
 * Builds FeedbackViewModel from studentProfileRepo for a ViewModelProvider, and any other class
 * throws.
 */
package com.allaro.view.menu.feedback

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.allaro.repository.StudentProfileRepository

class FeedbackVmFactory(private val studentProfileRepo: StudentProfileRepository) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(FeedbackViewModel::class.java)) {
            // The unchecked cast holds because of the check above.
            return FeedbackViewModel(studentProfileRepo) as T
        }
        throw IllegalArgumentException()
    }
}
