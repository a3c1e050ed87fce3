package com.allaro.view.menu.homeMenu.wallet

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.allaro.repository.BillsRepository

class WalletVmFactory(
    private val billsRepo: BillsRepository
) : ViewModelProvider.Factory {

    /**
     * Builds only WalletViewModel, or a class it can be assigned to; any other class is refused.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(WalletViewModel::class.java)) {
            return WalletViewModel(billsRepo) as T
        }
        throw IllegalArgumentException()
    }
}
