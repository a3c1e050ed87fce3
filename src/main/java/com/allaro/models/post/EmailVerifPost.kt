/*
 * Three non-null strings: dep_kode, email and siswa_id.
 */
package com.allaro.models.post

data class EmailVerifPost(val dep_kode: String = "", val email: String = "", val siswa_id: String = "")
