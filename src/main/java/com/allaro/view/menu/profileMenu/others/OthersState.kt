package com.allaro.view.menu.profileMenu.others

import com.allaro.models.StudentProfile
import com.allaro.models.response.AgamaResponse

/**
 * Data class that represent all state that necessary for the view
 */
data class OthersState(
    var isLoading: Boolean = false,
    var errorMessage: String? = null,
    var successMessage: String? = null,
    var student: StudentProfile? = null,
    var agama: List<AgamaResponse>? = null,
)
