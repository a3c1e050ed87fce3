/*
 * Keeps the latest NetworkResponse for each bill-related query in six in-memory maps, one per
 * response type. A save stores its data under a string key built from its arguments and replaces
 * any earlier value for that key. The matching get rebuilds the same key and returns the stored
 * value, or null when nothing has been saved. A get can only hit after a save with the same
 * arguments. Nothing in this class removes entries, so they last as long as the instance.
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

class BillsLocalDataStore : BillsDataStore {
    /**
     * Bills and bill counts are keyed by idSiswa alone. Webview and wallet maps use concatenated
     * strings, and the two report maps use "idSiswa/idAkt". LinkedHashMap keeps first-insertion
     * order, and overwriting a key does not move it.
     */
    private val cacheBill = LinkedHashMap<String, NetworkResponse<BillResponse, ErrorResponse>>()
    private val cacheWebviewBill = LinkedHashMap<String, NetworkResponse<PaymentV2Response, ErrorResponse>>()
    private val cacheWallet = LinkedHashMap<String, NetworkResponse<WalletResponse, ErrorResponse>>()
    private val cacheCountBill = LinkedHashMap<String, NetworkResponse<CountBillResponse, ErrorResponse>>()
    private val cacheBillReport = LinkedHashMap<String, NetworkResponse<BillReportResponse, ErrorResponse>>()
    private val cacheCountBillReport = LinkedHashMap<String, NetworkResponse<CountBillReportResponse, ErrorResponse>>()

    /**
     * Checking containment and then looking up gives the same result as cacheBill[idSiswa]: the
     * stored response, or null on a miss.
     */
    override suspend fun getBills(idSiswa: String): NetworkResponse<BillResponse, ErrorResponse>? = if (idSiswa in cacheBill) cacheBill[idSiswa] else null


    override suspend fun getWebviewBills(
        depkode: String,
        idSiswa: String,
        url: String
    ): NetworkResponse<PaymentV2Response, ErrorResponse>? =
        if (depkode + idSiswa + url in cacheWebviewBill) cacheWebviewBill[depkode + idSiswa + url] else null

    override suspend fun saveWebviewBills(
        depkode: String,
        idSiswa: String,
        url: String,
        data: NetworkResponse<PaymentV2Response, ErrorResponse>
    ) {
        cacheWebviewBill[depkode + idSiswa + url] = data
    }

    override suspend fun getWallet(
        depkode: String,
        idSiswa: String
    ): NetworkResponse<WalletResponse, ErrorResponse>? =
        if (depkode + idSiswa in cacheWallet) cacheWallet[depkode + idSiswa] else null

    override suspend fun saveWallet(
        depkode: String,
        idSiswa: String,
        data: NetworkResponse<WalletResponse, ErrorResponse>
    ) {
        cacheWallet[depkode + idSiswa] = data
    }

    override suspend fun saveBills(idSiswa: String, data: NetworkResponse<BillResponse, ErrorResponse>) {
        // Overwrites any earlier response for this idSiswa, including an error response, which
        // getBills will then return.
        cacheBill[idSiswa] = data
    }

    override suspend fun getCountBill(idSiswa: String): NetworkResponse<CountBillResponse, ErrorResponse>? = if (idSiswa in cacheCountBill) cacheCountBill[idSiswa] else null

    override suspend fun saveCountBill(
        idSiswa: String,
        data: NetworkResponse<CountBillResponse, ErrorResponse>
    ) {
        // Same overwrite rule as saveBills; getCountBill reads this map with the same bare idSiswa
        // key.
        cacheCountBill[idSiswa] = data
    }

    /**
     * Keyed by idSiswa and idAkt, "/" between them, here and in saveBillsReport.
     */
    override suspend fun getBillsReport(idSiswa: String,idAkt:String): NetworkResponse<BillReportResponse, ErrorResponse>?= if ("$idSiswa/$idAkt"  in cacheBillReport) cacheBillReport["$idSiswa/$idAkt"] else null

    override suspend fun saveBillsReport(
        idSiswa: String,
        idAkt: String,
        data: NetworkResponse<BillReportResponse, ErrorResponse>
    ) {
        // idSiswa "S1" and idAkt "A2" give the key "S1/A2", the exact string getBillsReport looks
        // up.
        cacheBillReport["$idSiswa/$idAkt"] = data
    }

    /**
     * Uses the same idSiswa/idAkt key as saveCountBillReport.
     */
    override suspend fun getCountBillReport(
        idSiswa: String,
        idAkt: String
    ): NetworkResponse<CountBillReportResponse, ErrorResponse>? = if ("$idSiswa/$idAkt"  in cacheCountBillReport) cacheCountBillReport["$idSiswa/$idAkt"] else null

    override suspend fun saveCountBillReport(
        idSiswa: String,
        idAkt: String,
        data: NetworkResponse<CountBillReportResponse, ErrorResponse>
    ) {
        cacheCountBillReport["$idSiswa/$idAkt"] = data
    }
}
