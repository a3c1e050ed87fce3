package com.allaro.view.menu.homeMenu.schoolPayment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.allaro.repository.BillsRepository

class SchoolPaymentVmFactory(
    private val billsRepo: BillsRepository
) : ViewModelProvider.Factory {

    /**
     * Builds only SchoolPaymentViewModel, or a class it can be assigned to; any other class is refused.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(SchoolPaymentViewModel::class.java)) {
            return SchoolPaymentViewModel(billsRepo) as T
        }
        throw IllegalArgumentException()
    }
}
