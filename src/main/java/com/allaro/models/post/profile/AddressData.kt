/*
 * Five StudentProfile properties, siswa_alamat_sini through siswa_telp, under the same names, all
 * nullable.
 */
package com.allaro.models.post.profile

data class AddressData(
    val siswa_alamat_sini: String? = null,
    val siswa_propinsi_luar: String? = null,
    val siswa_kota_luar: String? = null,
    val siswa_kodepos_luar: String? = null,
    val siswa_telp: String? = null
)
