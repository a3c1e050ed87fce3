/*
 * Builds SchoolReportViewModel, which takes no arguments, for a ViewModelProvider; a class the
 * view model can't be assigned to throws IllegalArgumentException.
 */
package com.allaro.view.menu.homeMenu.schoolReport

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class SchoolReportVmFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(SchoolReportViewModel::class.java)) {
            return SchoolReportViewModel() as T
        }
        throw IllegalArgumentException()
    }
}
