/*
 * Three StudentProfile properties, siswa_gol_darah, siswa_agama and siswa_warganegara, all
 * nullable.
 */
package com.allaro.models.post.profile

data class OthersData(
    val siswa_gol_darah: String? = null,
    val siswa_agama: String? = null,
    val siswa_warganegara: String? = null
)
