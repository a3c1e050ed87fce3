package com.allaro.models.response

/** data is the payment page URL. */
data class PaymentV2Response(val status: Boolean? = null, val data: String? = null)
