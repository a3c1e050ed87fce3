package com.allaro.view.forgotPassword

import com.allaro.models.response.ForgotPasswordResponse

/**
 * result and error are independent; either, both or neither may be set.
 */
data class ForgotPasswordState(
    var loading: Boolean = false,
    val result: ForgotPasswordResponse? = null,
    val error: String? = null
)
