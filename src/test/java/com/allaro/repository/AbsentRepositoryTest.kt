/*
 * Checks that AbsentRepository answers from its local store when that store holds the student,
 * year and month asked for, and otherwise asks the remote store. The remote store points at a
 * loopback port that was just freed, so every remote call fails quickly with a NetworkError and no
 * server is needed.
 */
package com.allaro.repository

import com.allaro.datastore.absent.AbsentLocalDataStore
import com.allaro.datastore.absent.AbsentRemoteDataStore
import com.allaro.models.response.AbsentResponse
import com.allaro.services.webservices.RetrofitService
import com.haroldadmin.cnradapter.NetworkResponse
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.ServerSocket

@RunWith(RobolectricTestRunner::class)
class AbsentRepositoryTest {

    @Test
    fun cachedMonthIsAnsweredLocallyAndOtherMonthsGoToTheServer() = runBlocking {
        // nothing listens on this loopback port: a remote call ends in a NetworkError
        val port = ServerSocket(0).use { it.localPort }
        val local = AbsentLocalDataStore()
        val repo = AbsentRepository.getInstance()
        // The repository is a singleton, so its stores are handed in through init.
        repo.init(local, AbsentRemoteDataStore(RetrofitService.ssService("http://127.0.0.1:$port/")))
        val march = NetworkResponse.Success(listOf(AbsentResponse(absen_hari_status = "masuk", bulan = "3", tahun = "2024")))
        // saveAbsent takes the month before the year, while getAbsent takes the year before the
        // month: both name March 2024 here.
        local.saveAbsent("S1", "3", "2024", march)

        assertSame(march, repo.getAbsent("S1", "2024", "3"))
        val april = repo.getAbsent("S1", "2024", "4")
        assertTrue(april is NetworkResponse.NetworkError)
        // the failed month is kept too, so it is not asked again
        assertSame(april, repo.getAbsent("S1", "2024", "4"))
    }
}
