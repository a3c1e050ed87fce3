/*
 * Checks the school config storage and the AppDatabase singleton. The first test writes through
 * SchoolConfigRepository and reads back through a DAO taken from AppDatabase, so both have to
 * reach the same database. The second shows that once AppDatabase has been created, a later call
 * returns that same instance whatever context it is given.
 */
package com.allaro.services.sqliteservices

import android.content.ContextWrapper
import com.allaro.datastore.schoolconfig.SchoolConfigLocalDataStore
import com.allaro.datastore.schoolconfig.SchoolConfigRemoteDataStore
import com.allaro.models.SchoolConfig
import com.allaro.repository.SchoolConfigRepository
import com.allaro.services.webservices.RetrofitService
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun schoolConfigStoredAtLoginIsFoundAgainByIdSiswa() = runBlocking {
        val repo = SchoolConfigRepository.getInstance()
        repo.init(SchoolConfigLocalDataStore(), SchoolConfigRemoteDataStore(RetrofitService.ssService("http://127.0.0.1:9/")))
        val first = SchoolConfig(id_siswa = "S1", dep_kode = "D01", dep_lat = -6.2, id_akt = "7", is_verified_siswa_email = true)
        repo.saveSchoolConfigSqlite("S1", context, first)
        // a second login of the same student replaces the row
        val second = first.copy(id_akt = "8", dep_long = 106.8, error = true)
        repo.saveSchoolConfigSqlite("S1", context, second)

        // Equality with second shows that the changed id_akt and the new dep_long and error were
        // all stored for S1. S2 was never saved, so looking it up gives null.
        assertEquals(second, AppDatabase(context).schoolConfigDao().findByIdSiswa("S1"))
        assertNull(AppDatabase(context).schoolConfigDao().findByIdSiswa("S2"))
    }

    @Test
    fun laterCallsReturnTheSameDatabaseWithoutTouchingTheirContext() {
        // The first call creates the instance with the application context.
        val db = AppDatabase(context)
        // an Activity's field initializer passes a context that has no base yet
        assertSame(db, AppDatabase(ContextWrapper(null)))
    }
}
