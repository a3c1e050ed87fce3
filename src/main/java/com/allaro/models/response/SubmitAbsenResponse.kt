/*
 * The submitAbsen answer: a single error flag, false by default.
 */
package com.allaro.models.response

data class SubmitAbsenResponse(val error: Boolean = false)
