package com.allaro.models.response

/** The answer to a save, a delete or a push-token call. */
data class GeneralResponse(val error: Boolean = false, val status: String? = null, val message: String? = null)
