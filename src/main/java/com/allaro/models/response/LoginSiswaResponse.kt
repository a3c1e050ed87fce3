/*
 * A nullable auth flag plus id_siswa and token strings, all defaulting to null.
 */
package com.allaro.models.response

data class LoginSiswaResponse(val auth: Boolean? = null, val id_siswa: String? = null, val token: String? = null)
