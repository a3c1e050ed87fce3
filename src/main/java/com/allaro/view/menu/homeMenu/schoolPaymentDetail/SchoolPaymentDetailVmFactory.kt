package com.allaro.view.menu.homeMenu.schoolPaymentDetail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.allaro.repository.BillsRepository
import com.allaro.repository.SchoolConfigRepository

class SchoolPaymentDetailVmFactory(
    private val billsRepo: BillsRepository,
    private val schoolConfigRepo: SchoolConfigRepository
) : ViewModelProvider.Factory {

    /**
     * Builds only SchoolPaymentDetailViewModel, or a class it can be assigned to; any other class is refused.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(SchoolPaymentDetailViewModel::class.java)) {
            return SchoolPaymentDetailViewModel(billsRepo, schoolConfigRepo) as T
        }
        throw IllegalArgumentException()
    }
}
