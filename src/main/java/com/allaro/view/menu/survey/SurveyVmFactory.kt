/*
 * Gives a ViewModelProvider a SurveyViewModel built around one student-profile repository.
 */
package com.allaro.view.menu.survey

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.allaro.repository.StudentProfileRepository

class SurveyVmFactory(private val studentProfileRepo: StudentProfileRepository) : ViewModelProvider.Factory {

    /**
     * Builds only SurveyViewModel, or a class it can be assigned to.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(SurveyViewModel::class.java)) {
            // The cast to T is unchecked; it holds because T passed the check above.
            return SurveyViewModel(studentProfileRepo) as T
        } else {
            // The exception has no message.
            throw IllegalArgumentException()
        }
    }
}
