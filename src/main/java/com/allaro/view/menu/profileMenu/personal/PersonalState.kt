package com.allaro.view.menu.profileMenu.personal

import com.allaro.models.SchoolConfig
import com.allaro.models.StudentProfile
import com.allaro.models.response.ErrorResponse
import com.allaro.models.response.GeneralResponse

/**
 * isLoading has no default, so every construction must state it. message is the save's success
 * text, status the verification send's status, generalResponse the e-mail check's answer.
 */
data class PersonalState(
    val isLoading: Boolean,
    val error: ErrorResponse? = null,
    val message: String? = null,
    val studentProfile: StudentProfile? = null,
    val schoolConfig: SchoolConfig? = null,
    val status: String? = null,
    val generalResponse: GeneralResponse? = null
)
