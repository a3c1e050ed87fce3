/*
 * Holds dep_kode and email, both non-null strings by default.
 */
package com.allaro.models.post

data class ForgotPasswordPost(val dep_kode: String = "", val email: String = "")
