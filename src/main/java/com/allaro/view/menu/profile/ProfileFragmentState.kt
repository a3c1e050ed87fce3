package com.allaro.view.menu.profile

import com.allaro.models.SchoolConfig
import com.allaro.models.StudentProfile
import com.allaro.models.response.CountNotifResponse
import com.allaro.models.response.MenuResponse

/**
 * isLoading has no default, so every construction must state it. All other fields start as null
 * until they are loaded.
 */
data class ProfileFragmentState(
    val isLoading: Boolean,
    val errorMessage: String? = null,
    val successMessage: String? = null,
    val studentProfile: StudentProfile? = null,
    val schoolConfig: SchoolConfig? = null,
    val notifCount: CountNotifResponse? = null,
    val menuResponse: MenuResponse? = null
)
