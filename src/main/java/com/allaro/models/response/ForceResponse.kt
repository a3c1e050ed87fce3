/*
 * Holds a nullable error flag, two android_force_ flags with a reason, a version code and a URL.
 */
package com.allaro.models.response

data class ForceResponse(
    val error: Boolean? = null,
    val android_force_logout: Boolean? = null,
    val android_force_logout_reason: String? = null,
    val android_force_update: Boolean? = null,
    val android_latest_version_code: Int? = null,
    val android_url_gplay: String? = null
)
