/*
 * The wallet call's answer: url_frontend, null when the JSON lacks it.
 */
package com.allaro.models.response

data class WalletResponse(val url_frontend: String? = null)
