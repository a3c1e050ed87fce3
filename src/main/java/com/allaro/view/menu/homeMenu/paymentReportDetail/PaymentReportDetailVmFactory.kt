package com.allaro.view.menu.homeMenu.paymentReportDetail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.allaro.repository.BillsRepository

class PaymentReportDetailVmFactory(
    private val billsRepo: BillsRepository
) : ViewModelProvider.Factory {

    /**
     * Builds only PaymentReportDetailViewModel, or a class it can be assigned to; any other class is refused.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(PaymentReportDetailViewModel::class.java)) {
            return PaymentReportDetailViewModel(billsRepo) as T
        }
        throw IllegalArgumentException()
    }
}
