package com.allaro.view.forgotPassword

import com.allaro.models.response.ForgotPasswordResponse

/**
 * data and error are independent; either, both or neither may be set.
 */
data class ForgotPasswordState(
    var isLoading: Boolean = false,
    val data: ForgotPasswordResponse? = null,
    val error: String? = null
)
