/*
 * Builds FeedbackFormViewModel from studentProfileRepo for a ViewModelProvider, and any other
 * class throws.
 */
package com.allaro.view.menu.feedback.form

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.allaro.repository.StudentProfileRepository

class FeedbackFormVmFactory(private val studentProfileRepo: StudentProfileRepository) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(FeedbackFormViewModel::class.java)) {
            // The unchecked cast holds because T is FeedbackFormViewModel or a supertype.
            return FeedbackFormViewModel(studentProfileRepo) as T
        }
        throw IllegalArgumentException()
    }
}
