package com.allaro.models.post

/** The confirmation comes first, as the change-password form builds it. */
data class ChangePasswordPost(
    val confirm_new_password: String = "",
    val new_password: String = "",
    val old_password: String = "",
    val siswa_id: String = ""
)
