/*
 * Builds a ScannerViewModel for a ViewModelProvider, passing it both repositories held here; any
 * other requested class gets an IllegalArgumentException.
 */
package com.allaro.view.scanner

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.allaro.repository.SchoolConfigRepository
import com.allaro.repository.StudentProfileRepository

class ScannerVmFactory(
    private val schoolConfigRepo: SchoolConfigRepository,
    private val studentProfileRepo: StudentProfileRepository
): ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // This passes when modelClass is ScannerViewModel or one of its supertypes, such as
        // ViewModel.
        if (modelClass.isAssignableFrom(ScannerViewModel::class.java)) {
            return ScannerViewModel(schoolConfigRepo, studentProfileRepo) as T
        } else {
            throw IllegalArgumentException()
        }
    }
}
