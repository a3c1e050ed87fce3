/*
 * Builds PaymentReportViewModel for a ViewModelProvider, passing on the general, bills and school
 * config repositories given to this factory.
 */
package com.allaro.view.menu.homeMenu.paymentReport

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.allaro.repository.BillsRepository
import com.allaro.repository.GeneralRepository
import com.allaro.repository.SchoolConfigRepository

class PaymentReportVmFactory(
    private val generalRepo: GeneralRepository,
    private val billsRepo: BillsRepository,
    private val schoolConfigRepo: SchoolConfigRepository
) : ViewModelProvider.Factory {

    /**
     * Builds only PaymentReportViewModel, or a class it can be assigned to; any other class is refused.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(PaymentReportViewModel::class.java)) {
            // This cast is unchecked but holds: the check above means modelClass is
            // PaymentReportViewModel's class or a supertype of it, so the new instance is a T.
            return PaymentReportViewModel(generalRepo, billsRepo, schoolConfigRepo) as T
        }
        throw IllegalArgumentException()
    }
}
