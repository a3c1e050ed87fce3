/*
 * Pairs a nullable Int month_id with a nullable month_name string.
 */
package com.allaro.models.response

data class MonthFilterResponse(val month_id: Int? = null, val month_name: String? = null)
