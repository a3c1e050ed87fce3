package com.allaro.models.response

/** A report or e-learning page: url is shown when status is true; error is set when the server failed. */
data class PdfResponse(val status: Boolean = false, val url: String? = null, val error: String? = null)
