package com.allaro.models.response

/** The central lookup's answer for a school code: whether it is known, and the school's URLs. */
data class GetDepResponse(
    val auth: Boolean? = null,
    val dep_url: String? = null,
    val base_url_payment: String? = null,
    val get_route_payment_v2: String? = null,
    val get_route_wallet: String? = null,
    val base_url_elearning: String? = null
)
