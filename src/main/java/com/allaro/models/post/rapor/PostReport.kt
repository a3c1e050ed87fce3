/*
 * Six non-null string fields, dep_kode through id_siswa, shared with the other rapor classes.
 */
package com.allaro.models.post.rapor

data class PostReport(
    val dep_kode: String = "",
    val kode_menu: String = "",
    val id_akt: String = "",
    val smt: String = "",
    val id_kelas: String = "",
    val id_siswa: String = ""
)
