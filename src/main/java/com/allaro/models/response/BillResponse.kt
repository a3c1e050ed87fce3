package com.allaro.models.response

import com.allaro.models.response.bills.Bill
import com.allaro.models.response.bills.MonthlyBill

/** Unpaid bills: monthly ones and one-off (insidentil) ones, with their totals. */
data class BillResponse(
    val bulanan: List<MonthlyBill>? = null,
    val insidentil: List<Bill>? = null,
    val sum_tagihan_bulanan: String? = null,
    val sum_tagihan_insidentil: String? = null
)
