package com.allaro.models.response

/** The error body of every call. */
data class ErrorResponse(val title: String? = null, val message: String? = null, val icon: String? = null)
