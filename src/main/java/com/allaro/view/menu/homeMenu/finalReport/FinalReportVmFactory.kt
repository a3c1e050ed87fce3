/*
 * Builds FinalReportViewModel for a ViewModelProvider, handing it the general, school config and
 * student profile repositories.
 */
package com.allaro.view.menu.homeMenu.finalReport

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.allaro.repository.GeneralRepository
import com.allaro.repository.SchoolConfigRepository
import com.allaro.repository.StudentProfileRepository

class FinalReportVmFactory(
    private val generalRepo: GeneralRepository,
    private val schoolConfigRepo: SchoolConfigRepository,
    private val studentProfileRepo: StudentProfileRepository
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(FinalReportViewModel::class.java)) {
            // This cast is unchecked but holds: the check above means modelClass is
            // PaymentReportViewModel's class or a supertype of it, so the new instance is a T.
            return FinalReportViewModel(generalRepo, schoolConfigRepo, studentProfileRepo) as T
        }
        // Any other class is refused with an exception that has no message.
        throw IllegalArgumentException()
    }
}
