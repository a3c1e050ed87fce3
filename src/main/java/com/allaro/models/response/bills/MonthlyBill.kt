/*
 * Bill's fields plus kewajiban_bulan_tahun; every field is a nullable string defaulting to null.
 */
package com.allaro.models.response.bills

data class MonthlyBill(
    val kewajiban_nama: String? = null,
    val kewajiban_bulan_tahun: String? = null,
    val nominal_tagihan: String? = null,
    val id_billing: String? = null,
    val id_billing_indomaret: String? = null
)
