package com.allaro.view.menu.homeMenu.SchoolPaymentV2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.allaro.repository.BillsRepository

class SchoolPaymentV2VmFactory(
    private val billsRepo: BillsRepository
) : ViewModelProvider.Factory {

    /**
     * Builds only SchoolPaymentV2ViewModel, or a class it can be assigned to; any other class is refused.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(SchoolPaymentV2ViewModel::class.java)) {
            return SchoolPaymentV2ViewModel(billsRepo) as T
        }
        throw IllegalArgumentException()
    }
}
