package com.allaro.view.menu.home

import com.allaro.models.SchoolConfig
import com.allaro.models.StudentProfile
import com.allaro.models.response.CountNotifResponse
import com.allaro.models.response.MenuResponse

/**
 * isLoading has no default, so every construction must state it. All other fields start as null
 * until they are loaded.
 */
data class HomeState(
    var isLoading:Boolean,
    var errorMessage:String?    = null,
    var schoolConfig: SchoolConfig? = null,
    var studentProfile: StudentProfile? = null,
    var menu: MenuResponse? = null,
    var countNotif: CountNotifResponse? = null
)
