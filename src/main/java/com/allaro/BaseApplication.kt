/*
 * Sets up process-wide state at app start and lets later code wire the school-specific
 * repositories once a server address is known. onCreate relaxes the VM StrictMode policy, wires
 * DataDepRepository to the fixed base service, builds the local database and installs a default
 * font through ViewPump. The companion's initRepo and initElearningRepo each pair a new local data
 * store with a remote data store bound to the given base_url, one repository at a time.
 */
package com.allaro

import android.app.Application
import android.os.StrictMode

import com.allaro.datastore.absent.AbsentLocalDataStore
import com.allaro.datastore.absent.AbsentRemoteDataStore
import com.allaro.datastore.bills.BillsLocalDataStore
import com.allaro.datastore.bills.BillsRemoteDataStore
import com.allaro.datastore.datadep.DataDepLocalDataStore
import com.allaro.datastore.datadep.DataDepRemoteDataStore
import com.allaro.datastore.datadep.FcmTokenLocalDataStore
import com.allaro.datastore.datadep.FcmTokenRemoteDataStore
import com.allaro.datastore.general.GeneralLocalDataStore
import com.allaro.datastore.general.GeneralRemoteDataStore
import com.allaro.datastore.login.LoginLocalDataStore
import com.allaro.datastore.login.LoginRemoteDataStore
import com.allaro.datastore.menu.MenuLocalDataStore
import com.allaro.datastore.menu.MenuRemoteDataStore
import com.allaro.datastore.notification.NotificationLocalDataStore
import com.allaro.datastore.notification.NotificationRemoteDataStore
import com.allaro.datastore.schoolconfig.SchoolConfigLocalDataStore
import com.allaro.datastore.schoolconfig.SchoolConfigRemoteDataStore
import com.allaro.datastore.setting.SettingLocalDataStore
import com.allaro.datastore.setting.SettingRemoteDataStore
import com.allaro.datastore.studentprofile.StudentProfileLocalDataStore
import com.allaro.datastore.studentprofile.StudentProfileRemoteDataStore
import com.allaro.repository.AbsentRepository
import com.allaro.repository.BillsRepository
import com.allaro.repository.DataDepRepository
import com.allaro.repository.FcmTokenRepository
import com.allaro.repository.GeneralRepository
import com.allaro.repository.LoginSiswaRepository
import com.allaro.repository.MenuRepository
import com.allaro.repository.NotificationRepository
import com.allaro.repository.SchoolConfigRepository
import com.allaro.repository.SettingRepository
import com.allaro.repository.StudentElearningRepository
import com.allaro.repository.StudentProfileRepository
import com.allaro.services.sqliteservices.AppDatabase
import com.allaro.services.webservices.RetrofitService

import io.github.inflationx.calligraphy3.CalligraphyConfig
import io.github.inflationx.calligraphy3.CalligraphyInterceptor
import io.github.inflationx.viewpump.ViewPump

class BaseApplication : Application() {
    companion object{
        const val DB_NAME = "Software_Sekolah.db"

        /**
         * Passes a fresh local store and a remote store built from
         * RetrofitService.ssService(base_url) to each of ten repositories, calling ssService once
         * per remote store. Whatever getInstance() returns for a repository is what receives this
         * wiring, so it must run before that repository is used with school data.
         */
        fun initRepo(base_url: String){
            LoginSiswaRepository.getInstance().init(
                LoginLocalDataStore(),
                LoginRemoteDataStore(RetrofitService.ssService(base_url))
            )

            FcmTokenRepository.getInstance().init(
                FcmTokenLocalDataStore(),
                FcmTokenRemoteDataStore(RetrofitService.ssService(base_url))
            )

            SchoolConfigRepository.getInstance().init(
                SchoolConfigLocalDataStore(),
                SchoolConfigRemoteDataStore(RetrofitService.ssService(base_url))
            )

            StudentProfileRepository.getInstance().init(
                StudentProfileLocalDataStore(),
                StudentProfileRemoteDataStore(RetrofitService.ssService(base_url))
            )

            GeneralRepository.getInstance().init(
                GeneralLocalDataStore(),
                GeneralRemoteDataStore(RetrofitService.ssService(base_url))
            )

            NotificationRepository.getInstance().init(
                NotificationLocalDataStore(),
                NotificationRemoteDataStore(RetrofitService.ssService(base_url))
            )

            BillsRepository.getInstance().init(
                BillsLocalDataStore(),
                BillsRemoteDataStore(RetrofitService.ssService(base_url))
            )

            SettingRepository.getInstance().init(
                SettingLocalDataStore(),
                SettingRemoteDataStore(RetrofitService.ssService(base_url))
            )

            AbsentRepository.getInstance().init(
                AbsentLocalDataStore(),
                AbsentRemoteDataStore(RetrofitService.ssService(base_url))
            )

            MenuRepository.getInstance().init(
                MenuLocalDataStore(),
                MenuRemoteDataStore(RetrofitService.ssService(base_url))
            )
        }

        /**
         * Wired apart from initRepo, so StudentElearningRepository can be given a different
         * base_url from the others. It reuses the student-profile local and remote store classes
         * rather than e-learning-specific ones.
         */
        fun initElearningRepo(base_url: String){
            StudentElearningRepository.getInstance().init(
                StudentProfileLocalDataStore(),
                StudentProfileRemoteDataStore(RetrofitService.ssService(base_url))
            )
        }
    }


    /**
     * The ViewPump font setup at the end only affects activities whose base context is wrapped
     * with ViewPumpContextWrapper, as Theme8BaseActivity does.
     */
    override fun onCreate() {
        super.onCreate()
            // An empty builder enables no checks, so this installs a VM policy with no detections
            // and no penalties, replacing any earlier one.
            StrictMode.setVmPolicy(
                StrictMode.VmPolicy.Builder()
                    .build()
            )

        // Only DataDepRepository is set up at startup, using RetrofitService.baseService(). The
        // others stay uninitialised until initRepo(base_url) runs.
        initDataDepRepo()

        // Built with the application context for its side effects; this method does not keep the
        // instance.
        AppDatabase(this)

//init Font

        ViewPump.init(ViewPump.builder()
            .addInterceptor(CalligraphyInterceptor(
                CalligraphyConfig.Builder()
                    .setDefaultFontPath(getString(R.string.theme8_font_regular))
                    .setFontAttrId(R.attr.fontPath)
                    .build()))
            .build())
    }

    /**
     * RetrofitService.baseService() takes no base_url, so this repository can be wired at startup
     * before any school address is known.
     */
    private fun initDataDepRepo(){
        DataDepRepository.getInstance()
            .init(
                DataDepLocalDataStore(),
                DataDepRemoteDataStore(RetrofitService.baseService())
            )
    }
}
