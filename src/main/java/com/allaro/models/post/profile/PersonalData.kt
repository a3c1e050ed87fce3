/*
 * Eight StudentProfile properties under the same names, each nullable, listed in a different order
 * from the student_profile columns.
 */
package com.allaro.models.post.profile

data class PersonalData(
    val siswa_email: String? = null,
    val siswa_nama_panggilan: String? = null,
    val siswa_nik: String? = null,
    val siswa_tempat_lahir: String? = null,
    val siswa_tanggal_lahir: String? = null,
    val siswa_jenis_kelamin: String? = null,
    val siswa_hp: String? = null,
    val siswa_no_whatsapp: String? = null
)
