package com.allaro.view.menu.homeMenu.paymentReport

import com.allaro.models.response.CountBillReportResponse
import com.allaro.models.response.SchoolYearFilterResponse

/**
 * schoolYear, position and data are kept, so a recreated view gets its year list, chosen year and
 * counts back; error is delivered once.
 */
data class PaymentReportState(
    var loading: Boolean = false,
    var error: String? = null,
    var data: CountBillReportResponse? = null,
    var schoolYear: List<SchoolYearFilterResponse>? = null,
    var position: Int? = null
)
