/*
 * Two count_ and two sum_ values, each a nullable string rather than a number.
 */
package com.allaro.models.response

data class CountBillResponse(
    val count_tagihan_bulanan: String? = null,
    val count_tagihan_insidentil: String? = null,
    val sum_tagihan_bulanan: String? = null,
    val sum_tagihan_insidentil: String? = null
)
