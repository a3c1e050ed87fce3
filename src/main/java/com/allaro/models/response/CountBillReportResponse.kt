/*
 * Two counts, held as nullable strings rather than numbers.
 */
package com.allaro.models.response

data class CountBillReportResponse(val count_bulanan: String? = null, val count_insidentil: String? = null)
