/*
 * The profile photo upload answer, carrying only an optional message.
 */
package com.allaro.models.response

data class TestUploadResponse(val message: String? = null)
