/*
 * Uses the key id_siswa, not siswa_id, beside dep_kode; both are non-null.
 */
package com.allaro.models.post

data class PaymentV2Post(val dep_kode: String = "", val id_siswa: String = "")
