/*
 * Adapts the BillsDataStore contract to AllaRoService, with one service method per get. Simple
 * lookups pass the identifiers straight through. Webview and wallet requests first wrap depkode
 * and idSiswa in a post body. Each result is returned exactly as the service gives it, whether
 * success or error, so any caching has to happen outside this class.
 */
package com.allaro.datastore.bills

import com.haroldadmin.cnradapter.NetworkResponse
import com.allaro.models.post.PaymentV2Post
import com.allaro.models.post.WalletPost
import com.allaro.models.response.BillReportResponse
import com.allaro.models.response.BillResponse
import com.allaro.models.response.CountBillReportResponse
import com.allaro.models.response.CountBillResponse
import com.allaro.models.response.ErrorResponse
import com.allaro.models.response.PaymentV2Response
import com.allaro.models.response.WalletResponse
import com.allaro.services.webservices.client.AllaRoService

/**
 * Calls AllaRoService directly and keeps nothing. Every get goes to the service, and
 * every save has an empty body.
 */
class BillsRemoteDataStore(private val ssService: AllaRoService) : BillsDataStore {
    /**
     * Returns the service result unchanged, with no checking, retrying or fallback here.
     */
    override suspend fun getBills(idSiswa: String): NetworkResponse<BillResponse, ErrorResponse>? {
        return ssService.getBill(idSiswa)
    }

    override suspend fun getWebviewBills(
        depkode: String,
        idSiswa: String,
        url: String
    ): NetworkResponse<PaymentV2Response, ErrorResponse>? {
        // depkode and idSiswa go in the request body, while url is passed to the service as its
        // own argument beside the body.
        val post = PaymentV2Post(depkode,idSiswa)
        return ssService.getWebview(post,url)
    }

    /**
     * The saves in this class take their data and discard it, so calling one after a get changes
     * nothing and a later get still goes to the service.
     */
    override suspend fun saveWebviewBills(
        depkode: String,
        idSiswa: String,
        url: String,
        data: NetworkResponse<PaymentV2Response, ErrorResponse>
    ) {

    }

    override suspend fun getWallet(
        depkode: String,
        idSiswa: String
    ): NetworkResponse<WalletResponse, ErrorResponse>? {
        // Follows the same pattern as the webview call but has no url, so the post body alone
        // carries the wallet request's identifiers.
        val post = WalletPost(depkode,idSiswa)
        return ssService.getWallet(post)
    }

    override suspend fun saveWallet(
        depkode: String,
        idSiswa: String,
        data: NetworkResponse<WalletResponse, ErrorResponse>
    ) {

    }

    override suspend fun saveBills(idSiswa: String, data: NetworkResponse<BillResponse, ErrorResponse>) {

    }

    /**
     * idSiswa is forwarded as is. As with getBills, there is no local fallback when the service
     * returns an error.
     */
    override suspend fun getCountBill(idSiswa: String): NetworkResponse<CountBillResponse, ErrorResponse>? {
        return ssService.getCountBill(idSiswa)
    }

    override suspend fun saveCountBill(
        idSiswa: String,
        data: NetworkResponse<CountBillResponse, ErrorResponse>
    ) {
    }

    /**
     * Both idSiswa and idAkt reach the service here; the local report cache keys on both too.
     */
    override suspend fun getBillsReport(
        idSiswa: String,
        idAkt: String
    ): NetworkResponse<BillReportResponse, ErrorResponse>? {
        // The order is idSiswa first, then idAkt, and it must match the service method's
        // parameters.
        return ssService.getBillReport(idSiswa,idAkt)
    }

    override suspend fun saveBillsReport(
        idSiswa: String,
        idAkt: String,
        data: NetworkResponse<BillReportResponse, ErrorResponse>
    ) {
    }

    override suspend fun getCountBillReport(
        idSiswa: String,
        idAkt: String
    ): NetworkResponse<CountBillReportResponse, ErrorResponse>? {
        // Like getBillsReport, this forwards both ids in the order idSiswa then idAkt and returns
        // the service response unchanged.
        return ssService.getCountBillReport(idSiswa,idAkt)
    }

    override suspend fun saveCountBillReport(
        idSiswa: String,
        idAkt: String,
        data: NetworkResponse<CountBillReportResponse, ErrorResponse>
    ) {
    }

}
