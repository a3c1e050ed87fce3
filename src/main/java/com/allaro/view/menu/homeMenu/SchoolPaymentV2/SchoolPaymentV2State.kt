/*
 * Immutable-style snapshot of a school payment screen's loading, error and data.
 */
package com.allaro.view.menu.homeMenu.SchoolPaymentV2

import com.allaro.models.response.PaymentV2Response

data class SchoolPaymentV2State(
    var loading: Boolean = false,
    var error: String? = null,
    var data: PaymentV2Response? = null
)
