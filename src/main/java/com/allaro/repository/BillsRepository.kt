/*
 * Read-through lookups for one student's bills, bill count, school-year bill report and its count,
 * the payment page and the wallet link, each over BillsDataStore. The shared instance needs init
 * before use: until then both stores are null, so every method returns null without reaching the
 * network. Each method passes the same arguments to the local getter, the remote getter and the
 * local saver. Callers then tell the outcome apart by the NetworkResponse subtype.
 */
package com.allaro.repository

import com.haroldadmin.cnradapter.NetworkResponse
import com.allaro.datastore.bills.BillsDataStore
import com.allaro.models.response.BillReportResponse
import com.allaro.models.response.BillResponse
import com.allaro.models.response.CountBillReportResponse
import com.allaro.models.response.CountBillResponse
import com.allaro.models.response.ErrorResponse
import com.allaro.models.response.PaymentV2Response
import com.allaro.models.response.WalletResponse

/**
 * Each getter asks the local store first; on a miss it calls the remote store and keeps a
 * successful answer locally. A failed call is not kept, so the next call asks again.
 */
class BillsRepository : BaseRepository<BillsDataStore>() {

    /**
     * A non-null local answer returns at once, so the remote store is not asked.
     */
    suspend fun getBills(idSiswa: String): NetworkResponse<BillResponse, ErrorResponse>? {
        localDataStore?.getBills(idSiswa)?.let { return it }
        val response = remoteDataStore?.getBills(idSiswa)
        // Only Success is saved; a server or network error goes back to the caller unsaved, and a
        // null remote store gives null.
        if (response is NetworkResponse.Success) localDataStore?.saveBills(idSiswa, response)
        return response
    }

    suspend fun getWebviewBills(depkode: String, idSiswa: String, url: String): NetworkResponse<PaymentV2Response, ErrorResponse>? {
        localDataStore?.getWebviewBills(depkode, idSiswa, url)?.let { return it }
        val response = remoteDataStore?.getWebviewBills(depkode, idSiswa, url)
        if (response is NetworkResponse.Success) localDataStore?.saveWebviewBills(depkode, idSiswa, url, response)
        return response
    }

    suspend fun getWallet(depkode: String, idSiswa: String): NetworkResponse<WalletResponse, ErrorResponse>? {
        localDataStore?.getWallet(depkode, idSiswa)?.let { return it }
        val response = remoteDataStore?.getWallet(depkode, idSiswa)
        if (response is NetworkResponse.Success) localDataStore?.saveWallet(depkode, idSiswa, response)
        return response
    }

    suspend fun getCountBills(idSiswa: String): NetworkResponse<CountBillResponse, ErrorResponse>? {
        localDataStore?.getCountBill(idSiswa)?.let { return it }
        val response = remoteDataStore?.getCountBill(idSiswa)
        if (response is NetworkResponse.Success) localDataStore?.saveCountBill(idSiswa, response)
        return response
    }

    /**
     * idAkt, the school year, is passed together with idSiswa to all three store calls.
     */
    suspend fun getBillsReport(idSiswa: String, idAkt: String): NetworkResponse<BillReportResponse, ErrorResponse>? {
        localDataStore?.getBillsReport(idSiswa, idAkt)?.let { return it }
        val response = remoteDataStore?.getBillsReport(idSiswa, idAkt)
        if (response is NetworkResponse.Success) localDataStore?.saveBillsReport(idSiswa, idAkt, response)
        return response
    }

    suspend fun getCountBillReport(idSiswa: String, idAkt: String): NetworkResponse<CountBillReportResponse, ErrorResponse>? {
        localDataStore?.getCountBillReport(idSiswa, idAkt)?.let { return it }
        val response = remoteDataStore?.getCountBillReport(idSiswa, idAkt)
        if (response is NetworkResponse.Success) localDataStore?.saveCountBillReport(idSiswa, idAkt, response)
        return response
    }

    companion object {
        /**
         * by lazy builds the one instance on first access, synchronized by default, so concurrent
         * first callers share it.
         */
        val instance: BillsRepository by lazy { BillsRepository() }
        /**
         * The instance property's getter already compiles to getInstance(), so this function is
         * renamed to avoid a clashing JVM signature; Java reaches it as
         * Companion.sharedInstance().
         */
        @JvmName("sharedInstance") fun getInstance() = instance
    }
}
