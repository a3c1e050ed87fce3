/*
 * One bill line: kewajiban_nama, nominal_tagihan and two billing ids, all nullable.
 */
package com.allaro.models.response.bills

data class Bill(
    val kewajiban_nama: String? = null,
    val nominal_tagihan: String? = null,
    val id_billing: String? = null,
    val id_billing_indomaret: String? = null
)
