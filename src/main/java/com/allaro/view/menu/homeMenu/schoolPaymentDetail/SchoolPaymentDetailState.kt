package com.allaro.view.menu.homeMenu.schoolPaymentDetail

import com.allaro.models.SchoolConfig
import com.allaro.models.response.BillResponse

/**
 * The open bills and the school's config arrive separately; the fragment applies each one that is
 * set.
 */
data class SchoolPaymentDetailState(
    var loading: Boolean = false,
    var error: String? = null,
    var data: BillResponse? = null,
    var schoolConfig: SchoolConfig? = null
)
