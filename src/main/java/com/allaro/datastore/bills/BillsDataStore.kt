/*
 * Defines the contract for bill, payment-webview, wallet and report data. Both an in-memory cache
 * and a store that calls the web service implement it. Each get returns a NetworkResponse that may
 * be null. Each save takes a whole NetworkResponse, so error results can be saved as well as
 * successes. Callers identify data by idSiswa, plus depkode, url or idAkt depending on the kind.
 */
package com.allaro.datastore.bills

import com.haroldadmin.cnradapter.NetworkResponse
import com.allaro.models.response.BillReportResponse
import com.allaro.models.response.BillResponse
import com.allaro.models.response.CountBillReportResponse
import com.allaro.models.response.CountBillResponse
import com.allaro.models.response.ErrorResponse
import com.allaro.models.response.PaymentV2Response
import com.allaro.models.response.WalletResponse

interface BillsDataStore {
    suspend fun getBills(idSiswa:String): NetworkResponse<BillResponse, ErrorResponse>?
    suspend fun getWebviewBills(depkode:String,idSiswa: String,url:String): NetworkResponse<PaymentV2Response, ErrorResponse>?
    suspend fun saveWebviewBills(depkode:String,idSiswa: String,url:String,data:NetworkResponse<PaymentV2Response, ErrorResponse>)
    suspend fun getWallet(depkode:String,idSiswa: String): NetworkResponse<WalletResponse, ErrorResponse>?
    suspend fun saveWallet(depkode:String,idSiswa: String,data:NetworkResponse<WalletResponse, ErrorResponse>)

    suspend fun saveBills(idSiswa:String,data:NetworkResponse<BillResponse, ErrorResponse>)
    suspend fun getCountBill(idSiswa:String): NetworkResponse<CountBillResponse, ErrorResponse>?
    suspend fun saveCountBill(idSiswa:String,data:NetworkResponse<CountBillResponse, ErrorResponse>)
    /**
     * Report lookups need both idSiswa and idAkt, and both implementations use the pair, so the
     * same idSiswa with another idAkt is separate data.
     */
    suspend fun getBillsReport(idSiswa:String,idAkt:String): NetworkResponse<BillReportResponse, ErrorResponse>?
    suspend fun saveBillsReport(idSiswa:String,idAkt:String,data: NetworkResponse<BillReportResponse, ErrorResponse>)
    suspend fun getCountBillReport(idSiswa:String,idAkt:String): NetworkResponse<CountBillReportResponse, ErrorResponse>?
    suspend fun saveCountBillReport(idSiswa:String,idAkt:String,data: NetworkResponse<CountBillReportResponse, ErrorResponse>)
}
