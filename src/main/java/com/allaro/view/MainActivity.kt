/*
 * Hosts the main navigation screen and reacts to per-student server state with toasts and modal
 * dialogs for forced update, forced logout, email checks and a survey prompt. In onCreate and
 * onResume it reads "idSiswa" and "depUrl" from the default SharedPreferences and checks depUrl
 * against the dep_url stored in AppDatabase for that id. When they match, it waits one second and
 * asks vm to fetch data, and to upload the FCM token if the stored new and old tokens differ.
 * Results come back through vm.viewState, and handleState routes them to the show methods. All
 * dialogs share the dialogPop counter, so only one is shown at a time.
 */
package com.allaro.view

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.PermissionChecker
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.preference.PreferenceManager
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.iid.FirebaseInstanceId
import com.allaro.R
import com.allaro.base.Theme8BaseActivity
import com.allaro.databinding.ActivityMainBinding
import com.allaro.databinding.SsDialogSurveyBinding
import com.allaro.databinding.SsEmailCheckDialogBinding
import com.allaro.databinding.SsEmailVerifDialogBinding
import com.allaro.databinding.SsForceLogoutDialogBinding
import com.allaro.databinding.SsForceUpdateDialogBinding
import com.allaro.helpers.Permission
import com.allaro.models.SchoolConfig
import com.allaro.models.post.ForcePost
import com.allaro.models.response.ForceResponse
import com.allaro.models.response.SurveyResponse
import com.allaro.repository.FcmTokenRepository
import com.allaro.repository.SchoolConfigRepository
import com.allaro.repository.SettingRepository
import com.allaro.repository.StudentProfileRepository
import com.allaro.services.sqliteservices.AppDatabase
import com.allaro.view.menu.survey.SurveyActivity

class MainActivity : Theme8BaseActivity() {
    companion object {
        private const val TAG = "MainActivity"
    }

    /**
     * Reassigned in showDialogLogout and onResume, each time to the same default preferences file.
     */
    private lateinit var sharedPref: SharedPreferences
    private lateinit var binding: ActivityMainBinding
    private lateinit var mFirebaseAnalytics: FirebaseAnalytics
    private lateinit var vm: MainViewModel
    /**
     * Created once in onCreate and reused by the asynchronous listeners in setupFCM, so setupFCM
     * must not run before onCreate.
     */
    private lateinit var editor: SharedPreferences.Editor

    /**
     * onResume opens its own AppDatabase instead of using this field.
     */
    val db = AppDatabase(this)
    /**
     * Acts as a one-dialog gate: 0 means nothing is showing. Each show method displays its dialog
     * only when the value is 0 and then sets it to 1. Every dismiss listener sets it back to 0.
     */
    private var dialogPop = 0
    /**
     * Lazy, so the lookup happens on first use, after setContentView has attached the nav host.
     */
    val navController: NavController by lazy { findNavController(R.id.nav_menu_fragment) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Cleared on every create, so a new instance can show a dialog straight away.
        dialogPop = 0

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this)
        editor = sharedPref.edit()

        val depUrl = sharedPref.getString("depUrl", null);
        val idSiswa = sharedPref.getString("idSiswa", null)

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)

        // inisialisasi mvvm
        val factory = MainVmFactory(
            SettingRepository.getInstance(),
            FcmTokenRepository.getInstance(),
            StudentProfileRepository.getInstance(),
            SchoolConfigRepository.getInstance()
        )
        // Observing before any request is queued makes sure the delayed getData and saveToken
        // results reach handleState.
        vm = ViewModelProvider(this, factory).get(MainViewModel::class.java)
        vm.viewState.observe(this, ::handleState)
        // The fetch only goes ahead when the stored depUrl equals the dep_url saved for this
        // student. With Kotlin ==, two nulls count as equal: no database row and no depUrl
        // preference still pass.
        if (!idSiswa.isNullOrBlank()) {
            val data = db.schoolConfigDao().findByIdSiswa(idSiswa)?.dep_url
            // The lambda captures depUrl and data as they were read here. Preference changes made
            // during the 1000 ms delay are not seen.
            Handler(Looper.getMainLooper()).postDelayed({
                if (depUrl == data) {
                    vm.getData(idSiswa, this)
                }
            }, 1000)
        }

        // setup token awal
        setupFCM()
        // request permission
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // POST_NOTIFICATIONS is a runtime permission only from API 33, so older devices skip
            // the request.
            doRequestPermission()
        }

        // update token
        val androidId: String =
            Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)

//        ambil token dari sp
        val tokenNew: String? = sharedPref.getString("fcmTokenNew", null) //new token
        // token lama
        val tokenOld: String? = sharedPref.getString("fcmTokenOld", null) //old token
//        untuk pengecekan jika token sama atau android id siswa nya kosong
        if (tokenNew.toString() != tokenOld.toString() && !idSiswa.isNullOrBlank()) {
//             put token baru ke backend

            if (!tokenNew.isNullOrBlank()) {
                // The upload is considered only when the two tokens differ as strings. toString()
                // turns null into "null", so two missing tokens match and the upload is skipped,
                // while a stored new token against a missing old one differs. setupFCM finishes
                // asynchronously, so tokenNew here holds only a token stored earlier.
                val data = db.schoolConfigDao().findByIdSiswa(idSiswa)?.dep_url
                Handler(Looper.getMainLooper()).postDelayed({
                    if (depUrl == data) {
                        vm.saveToken(
                            idSiswa,
                            tokenNew,
                            androidId, this
                        )
                    }
                }, 1000)
            }
        }
    }

    /**
     * Asks for the notification permission through the Permission helper, using request code 100,
     * only when it is not already granted.
     */
    private fun doRequestPermission() {
        val permissionAccessFinePermission = PermissionChecker.checkSelfPermission(
            this,
            Manifest.permission.POST_NOTIFICATIONS
        )

        if (permissionAccessFinePermission != PermissionChecker.PERMISSION_GRANTED) {
            Permission.askForPermission(
                this,
                Manifest.permission.POST_NOTIFICATIONS,
                100
            )
        }
    }

    /**
     * True once any value has been stored under "fcmTokenNew".
     */
    private fun checkToken(): Boolean {
        return sharedPref.getString("fcmTokenNew", null) != null
    }

    /**
     * When no token is stored yet, it sends five separate instanceId requests. Each successful one
     * writes the token through the shared editor. onResume runs right after onCreate, so on a
     * first launch both calls can send requests before any result has been stored.
     */
    fun setupFCM() {
        if (!checkToken()) {
            for (i in 0 until 5) {
                FirebaseInstanceId.getInstance().instanceId
                    .addOnCompleteListener(OnCompleteListener { task ->
                        if (task.isSuccessful) {
                            // The token can be null if the task result is null, and putString with
                            // null removes the key.
                            val token = task.result?.token
                            editor.putString("fcmTokenNew", token) // sesi token baru
                            editor.apply()
                        }
                    })
            }
        }

    }

    /**
     * Runs the same guarded, delayed fetch as onCreate, using the current preference values.
     * Callers outside this class can use it to refresh the state.
     */
    fun getData() {
        val depUrl = sharedPref.getString("depUrl", null);
        val idSiswa = sharedPref.getString("idSiswa", null)
        if (!idSiswa.isNullOrBlank()) {
            val data = db.schoolConfigDao().findByIdSiswa(idSiswa)?.dep_url
            Handler(Looper.getMainLooper()).postDelayed({
                if (depUrl == data) {
                    vm.getData(idSiswa,this)
                }
            }, 1000)
        }

    }

    /**
     * Every non-null field of one emission is handled in a fixed order: loading, force session,
     * school config, survey, logout message, error. Since dialogs share dialogPop, the first
     * dialog shown blocks the rest. For example, an update dialog opened from responseForceSession
     * stops the email dialog from the same state.
     */
    private fun handleState(viewState: MainState?) {
        viewState?.let {
            toggleLoading(it.isLoading)
            it.responseForceSession?.let { data ->
                showData(data)
            }
            it.schoolConfig?.let { data ->
                showEmail(data)
            }
            it.dataSurvey?.let { data ->
                showSurvey(data)
            }
            it.logoutMessage?.let { success ->
                showSuccess(success)
            }
            it.message?.let { error ->
                showError(error)
            }
        }

    }

    /**
     * Shows the logout message, then replaces this activity with a fresh MainActivity, which loads
     * everything again from onCreate.
     */
    private fun showSuccess(success: String) {
        val toast = Toast.makeText(this, success, Toast.LENGTH_SHORT)
        toast.show()
        val intent = Intent(this, MainActivity::class.java)
        this.finish()
        this.startActivity(intent)
    }

    /**
     * bringToFront keeps the overlay above the views that were added later.
     */
    private fun toggleLoading(visibility: Boolean) {
        if (visibility) {
            binding.loading.root.visibility = View.VISIBLE
            binding.loading.root.bringToFront()
        } else {
            binding.loading.root.visibility = View.GONE

        }
    }

    /**
     * After the "n" filter, a student with no email gets the email-check dialog, and one whose
     * email exists but is unverified gets the verification dialog. Both are skipped while
     * personalFragment is already open, because that is where both dialogs send the user.
     */
    private fun showEmail(data: SchoolConfig) {
        val destinationId = navController.currentDestination?.id
//        dep_force_siswa_email_verified
//        n=tidak aktif
//        o=optional    muncul bisa dismiss
//        y=diharuskan  muncul tidak bisa dismiss
        if (data.dep_force_siswa_email_verified != "n") {
            if (!data.is_available_siswa_email) {
                if (destinationId != R.id.personalFragment) {
                    showDialogEmail(data)
                }

            } else {
                if (!data.is_verified_siswa_email) {
                    if (destinationId != R.id.personalFragment) {
                        showDialogVerifEmail(data)
                    }

                }
            }

        }
    }

    /**
     * Both flags must be non-null or nothing happens. Example: force update true, version 20800
     * and a Play URL show the update dialog. Version 20700, or no URL, falls back to the logout
     * check. A null version shows nothing, even when logout is requested. Force update false goes
     * straight to the logout check.
     */
    private fun showData(data: ForceResponse) {
        if (data.android_force_logout != null && data.android_force_update != null) {

            if (data.android_force_update!!) {

                val latestVersionCode = data.android_latest_version_code
                if (latestVersionCode != null) {

                    if (latestVersionCode > 20700 && !data.android_url_gplay.isNullOrBlank()) {

                        showDialogUpdate(data)

                    } else if (data.android_force_logout!! && !data.android_force_logout_reason.isNullOrBlank()) {

                        showDialogLogout(data)

                    }
                }

            } else if (data.android_force_logout!! && !data.android_force_logout_reason.isNullOrBlank()) {

                showDialogLogout(data)
            }
        }

    }

    /**
     * Only the first survey in the list is offered. The dialog cannot be cancelled, so it closes
     * only through its button or the close icon.
     */
    private fun showSurvey(data: List<SurveyResponse.DataSurvey.ItemSurvey>) {
        val idSiswa = sharedPref.getString("idSiswa", null)
        Log.d("data", data.toString())
        Log.d("data", data.size.toString())
        if (data.isNotEmpty() && data.size > 0) {

            val dialog = Dialog(this)
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            val view = LayoutInflater.from(this)
                .inflate(R.layout.ss_dialog_survey, null, false)
            val binding = SsDialogSurveyBinding.bind(view)
            dialog.setContentView(binding.root)
            dialog.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)

            // Opens SurveyActivity with the first survey's id and form URL.
            binding.btnSuccess.setOnClickListener {
                dialog.dismiss()
                val intent = Intent(applicationContext, SurveyActivity::class.java)
                intent.putExtra("id_survey", data[0].survey_id)
                intent.putExtra("url", data[0].survey_form_url)
                startActivity(intent)
            }
            // Reports the dismissal to vm only when both the student id and the survey id are
            // non-blank, and closes the dialog in every case.
            binding.ivCloseDialog.setOnClickListener {
                if (!idSiswa.isNullOrBlank()) {
                    if (!data[0].survey_id.isNullOrBlank()) {
                        vm.dissmissSurvey(idSiswa, data[0].survey_id, this)
                    }

                }
                dialog.dismiss()
            }
            dialog.setOnDismissListener {
                dialogPop = 0
            }
            // Skips showing the dialog if another one is already up.
            if (dialogPop == 0) {
                dialogPop += 1
                Log.d("surveypop", dialogPop.toString())
                dialog.show()
            }
        }
    }

    /**
     * A non-cancelable dialog with only one button, which opens the Play Store URL from the
     * response.
     */
    private fun showDialogUpdate(data: ForceResponse) {
        val dialog = Dialog(this)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val view = LayoutInflater.from(this)
            .inflate(R.layout.ss_force_update_dialog, null, false)
        val binding = SsForceUpdateDialogBinding.bind(view)
        dialog.setContentView(binding.root)
        dialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)

        binding.btnSuccess.setOnClickListener {
            val gplay = Intent(Intent.ACTION_VIEW, Uri.parse(data.android_url_gplay))
            // setIntent replaces this activity's own intent. startActivity(intent) then reads that
            // property back, so it launches the Play Store intent, and later getIntent calls
            // return it too.
            setIntent(gplay)
            startActivity(intent)
            dialog.dismiss()
        }
        dialog.setOnDismissListener {
            dialogPop = 0
        }
        if (dialogPop == 0) {
            dialogPop += 1
            dialog.show()
        }

    }

    /**
     * Shows the server's logout reason and, when confirmed, posts a ForcePost with the student id
     * and this device's ANDROID_ID. The dialog cannot be cancelled, so with a blank idSiswa the
     * button does nothing and the dialog stays open.
     */
    private fun showDialogLogout(data: ForceResponse) {
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this)

        val idSiswa = sharedPref.getString("idSiswa", null)
        val androidId: String =
            Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
        val dialog = Dialog(this)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)

        val view = LayoutInflater.from(this)
            .inflate(R.layout.ss_force_logout_dialog, null, false)
        val binding = SsForceLogoutDialogBinding.bind(view)
        dialog.setContentView(binding.root)
        dialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        binding.textDialog.text = data.android_force_logout_reason
        binding.btnSuccess.setOnClickListener {
            if (!idSiswa.isNullOrBlank()) {
                dialog.dismiss()
                val post = ForcePost(idSiswa)
                vm.postLogout(post, androidId, this)
            }
        }
        dialog.setOnDismissListener {
            dialogPop = 0
        }
        if (dialogPop == 0) {
            dialogPop += 1
            dialog.show()
        }

    }

    /**
     * Asks the student to add an email. For "o" the close icon is shown and closes the dialog. For
     * "y" the icon is hidden and the dialog cannot be cancelled. Any other value keeps the default
     * cancelable dialog and leaves the icon without a listener.
     */
    private fun showDialogEmail(data: SchoolConfig) {
        val dialog = Dialog(this)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val view = LayoutInflater.from(this)
            .inflate(R.layout.ss_email_check_dialog, null, false)
        val binding = SsEmailCheckDialogBinding.bind(view)

        dialog.setContentView(binding.root)
        dialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )


        if (data.dep_force_siswa_email_verified == "o") {
            binding.ivCloseDialog.visibility = View.VISIBLE
            binding.ivCloseDialog.setOnClickListener {
                dialog.dismiss()
            }
        } else if (data.dep_force_siswa_email_verified == "y") {
            binding.ivCloseDialog.visibility = View.GONE

            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)
        }
        // Navigates before dismissing. The dismiss listener then frees dialogPop.
        binding.btnSuccess.setOnClickListener {
            navController.navigate(R.id.personalFragment)
            dialog.dismiss()
        }

        dialog.setOnDismissListener {
            dialogPop = 0
        }
        if (dialogPop == 0) {
            dialogPop += 1
            dialog.show()
        }

    }

    /**
     * Works like showDialogEmail, with the same "o"/"y" handling, but uses the layout for
     * unverified emails.
     */
    private fun showDialogVerifEmail(data: SchoolConfig) {
        val dialog = Dialog(this)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val view = LayoutInflater.from(this)
            .inflate(R.layout.ss_email_verif_dialog, null, false)
        val binding = SsEmailVerifDialogBinding.bind(view)
        dialog.setContentView(binding.root)
        dialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        if (data.dep_force_siswa_email_verified == "o") {
            binding.ivCloseDialog.visibility = View.VISIBLE
            binding.ivCloseDialog.setOnClickListener {
                dialog.dismiss()
            }
        } else if (data.dep_force_siswa_email_verified == "y") {
            binding.ivCloseDialog.visibility = View.GONE

            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)
        }
        binding.btnSuccess.setOnClickListener {
            navController.navigate(R.id.personalFragment)
            dialog.dismiss()
        }
        dialog.setOnDismissListener {
            dialogPop = 0
        }
        if (dialogPop == 0) {
            dialogPop += 1
            dialog.show()
        }

    }

    /**
     * Repeats onCreate's fetch and token sync on every resume. On a first start both run, so two
     * delayed getData calls are queued.
     */
    override fun onResume() {
        super.onResume()
        dialogPop = 0

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this)
        val idSiswa = sharedPref.getString("idSiswa", null)
        val depUrl = sharedPref.getString("depUrl", null);
        // A local instance that hides the db field for the rest of this method.
        val db = AppDatabase(this)
        if (!idSiswa.isNullOrBlank()) {
            val data = db.schoolConfigDao().findByIdSiswa(idSiswa)?.dep_url
            Handler(Looper.getMainLooper()).postDelayed({
                if (depUrl == data) {
                    vm.getData(idSiswa,this)
                }
            }, 1000)
        }

        setupFCM()
        val androidId: String =
            Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)

//        ambil token dari sp
        val tokenNew: String? = sharedPref.getString("fcmTokenNew", null) //new token
        // token lama
        val tokenOld: String? = sharedPref.getString("fcmTokenOld", null) //old token
//        untuk pengecekan jika token sama atau android id siswa nya kosong
        if (tokenNew.toString() != tokenOld.toString() && !idSiswa.isNullOrBlank()) {

//             put token baru ke backend
            if (!tokenNew.isNullOrBlank()) {
                val data = db.schoolConfigDao().findByIdSiswa(idSiswa)?.dep_url
                Handler(Looper.getMainLooper()).postDelayed({
                    if (depUrl == data) {
                        vm.saveToken(
                            idSiswa,tokenNew,
                            androidId,this
                        )
                    }
                }, 1000)
            }
        }
    }

    /**
     * Uses a long toast for errors, compared with the short toast in showSuccess.
     */
    private fun showError(error: String) {
        val toast = Toast.makeText(this, error, Toast.LENGTH_LONG)
        toast.show()
    }

}
