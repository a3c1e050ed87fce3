/*
 * Builds AbsentDataViewModel for a ViewModelProvider, handing it the general and absent
 * repositories that the factory was given.
 */
package com.allaro.view.menu.homeMenu.absentData

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.allaro.repository.AbsentRepository
import com.allaro.repository.GeneralRepository

class AbsentDataVmFactory(
    private val generalRepo: GeneralRepository,
    private val absentRepo: AbsentRepository
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(AbsentDataViewModel::class.java)) {
            return AbsentDataViewModel(generalRepo, absentRepo) as T
        }
        // Any class that AbsentDataViewModel cannot be assigned to is refused with an exception
        // that has no message.
        throw IllegalArgumentException()
    }
}
