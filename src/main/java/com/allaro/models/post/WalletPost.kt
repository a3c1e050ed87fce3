/*
 * Same two fields as PaymentV2Post: dep_kode and id_siswa, both non-null.
 */
package com.allaro.models.post

data class WalletPost(val dep_kode: String = "", val id_siswa: String = "")
