/*
 * Two nullable Booleans, error and status; null means the value was not set.
 */
package com.allaro.models.response

data class ForgotPasswordResponse(val error: Boolean? = null, val status: Boolean? = null)
