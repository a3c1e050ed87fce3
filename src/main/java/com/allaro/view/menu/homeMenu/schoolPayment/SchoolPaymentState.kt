/*
 * One snapshot of the screen: loading flag, optional error message and optional counts.
 */
package com.allaro.view.menu.homeMenu.schoolPayment

import com.allaro.models.response.CountBillResponse

data class SchoolPaymentState(
    var loading : Boolean = false,
    var error : String? = null,
    var data : CountBillResponse? = null
)
