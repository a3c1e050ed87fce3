/*
 * Status flag and optional message, the answer type of changePassword.
 */
package com.allaro.models.response

data class StandartResponse(val status: Boolean = false, val message: String? = null)
