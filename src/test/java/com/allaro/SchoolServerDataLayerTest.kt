/*
 * Calls the repositories directly, with no screen involved, against the SchoolServer that
 * SchoolServerRule starts and reseeds before each test. The school lookup needs no setup. The
 * login and profile tests first point the repositories at the server's /v3/rest/ path through
 * BaseApplication.initRepo. Each test runs its suspend calls inside runBlocking and casts every
 * answer to NetworkResponse.Success, so a network or server error fails with a ClassCastException
 * rather than an assertion message.
 */
package com.allaro

import org.robolectric.RuntimeEnvironment
import com.allaro.models.post.profile.ParentData
import com.allaro.models.post.ParentPost
import com.allaro.repository.DataDepRepository
import com.allaro.repository.LoginSiswaRepository
import com.allaro.repository.StudentProfileRepository
import com.haroldadmin.cnradapter.NetworkResponse
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The data layer against the stand-in school server, joined as BaseApplication joins it. */
@RunWith(RobolectricTestRunner::class)
class SchoolServerDataLayerTest {
    /**
     * JUnit builds a new test instance, and so a new rule, for each test, so every test starts
     * from freshly seeded server state.
     */
    @get:Rule val server = SchoolServerRule()

    @Test
    fun schoolLookupAcceptsKnownCodeAndRefusesUnknown() = runBlocking {
        val known = DataDepRepository.getInstance().getDataDep("SKL01") as NetworkResponse.Success
        assertEquals(true, known.body.auth)
        assertEquals(server.baseUrl, known.body.dep_url)
        // An unknown code still comes back as Success: the refusal is carried in the body's auth
        // flag, not as an HTTP error.
        val unknown = DataDepRepository.getInstance().getDataDep("XXX99") as NetworkResponse.Success
        assertEquals(false, unknown.body.auth)
    }

    @Test
    fun loginAcceptsTheStudentsPasswordOnly() = runBlocking {
        // Sets the REST base URL before the login repository singleton is used in this test.
        BaseApplication.initRepo("${server.baseUrl}/v3/rest/")
        val ok = LoginSiswaRepository.getInstance().getAuth("2024001", "budi123", "device-1") as NetworkResponse.Success
        assertEquals(true, ok.body.auth)
        assertEquals("1001", ok.body.id_siswa)
        // A wrong password, sent from another device id, is also answered with Success, and only
        // auth false marks the refusal.
        val wrong = LoginSiswaRepository.getInstance().getAuth("2024001", "salah", "device-2") as NetworkResponse.Success
        assertEquals(false, wrong.body.auth)
    }

    @Test
    fun savedParentsDataShowsInTheNextRead() = runBlocking {
        BaseApplication.initRepo("${server.baseUrl}/v3/rest/")
        val context = RuntimeEnvironment.getApplication()
        val repo = StudentProfileRepository.getInstance()
        // The write and the read are separate calls, so the profile assertions show that the
        // server kept the saved names and phone numbers.
        val saved = repo.saveParentsData(ParentPost("1001", ParentData("Agus", "0811", "Rina", "0812")), context)
        assertEquals(false, (saved as NetworkResponse.Success).body.error)
        val profile = repo.getNewStudentProfile("1001", context) as NetworkResponse.Success
        assertEquals("Agus", profile.body.ortu_ayah_nama)
        assertEquals("0812", profile.body.ortu_ibu_hp)
    }
}
