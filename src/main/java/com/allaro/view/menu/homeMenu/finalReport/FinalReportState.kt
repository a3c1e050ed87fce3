package com.allaro.view.menu.homeMenu.finalReport

import com.allaro.models.SchoolConfig
import com.allaro.models.StudentProfile
import com.allaro.models.response.PdfResponse
import com.allaro.models.response.SchoolYearFilterResponse

/**
 * The school years, the chosen year's position and the profile stay, so every emission, and a
 * recreated view, shows them again; the config stays until the screen has picked its year. The
 * other positions, the PDF answer and the error are delivered once and then cleared.
 */
data class FinalReportState(
    var loading: Boolean = false,
    var error: String? = null,
    var schoolYear: List<SchoolYearFilterResponse>? = null,
    var aktSpinnerPosition: Int? = null,
    var smtSpinnerPosition: Int? = null,
    var schoolConfig: SchoolConfig? = null,
    var studentProfile: StudentProfile? = null,
    var pdfResponse: PdfResponse? = null
)
