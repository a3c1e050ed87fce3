package com.allaro.view.menu.homeMenu.weeklyReport

import com.allaro.models.SchoolConfig
import com.allaro.models.StudentProfile
import com.allaro.models.response.PdfResponse
import com.allaro.models.response.SchoolYearFilterResponse

/**
 * The spinner positions stay, so a recreated view selects them again once the years arrive;
 * every other result is delivered once and then cleared.
 */
data class WeeklyReportState(
    var loading: Boolean = false,
    var error: String? = null,
    var schoolYear: List<SchoolYearFilterResponse>? = null,
    var aktSpinnerPosition: Int? = null,
    var smtSpinnerPosition: Int? = null,
    var wwSpinnerPosition: Int? = null,
    var schoolConfig: SchoolConfig? = null,
    var studentProfile: StudentProfile? = null,
    var pdfResponse: PdfResponse? = null
)
