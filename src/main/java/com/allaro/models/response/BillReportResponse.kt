package com.allaro.models.response

import com.allaro.models.response.billsreport.MonthlyBillReport

/** Paid bills of one school year, monthly and one-off. */
data class BillReportResponse(val bulanan: List<MonthlyBillReport>? = null, val insidentil: List<MonthlyBillReport>? = null)
