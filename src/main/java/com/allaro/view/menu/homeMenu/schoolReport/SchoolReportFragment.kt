/*
 * Displays a school report screen whose only action is downloading a report file through the
 * system DownloadManager. On view creation it hides the host's toolbar and bottom navigation
 * through the activity-scoped SharedViewModel, asks for storage permission, registers a
 * notification channel on API 26 and above, and binds its own toolbar and back handling. A click
 * enqueues the download and starts a background thread that polls its status and reports progress
 * and success into SchoolReportViewModel. handleState turns the view model's state into toasts.
 * svm must be assigned before the toolbar and bottom-nav setup, and vm before any click.
 */
package com.allaro.view.menu.homeMenu.schoolReport

import android.Manifest
import android.app.DownloadManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.addCallback
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.findNavController
import com.allaro.R
import com.allaro.databinding.FragmentSchoolReportBinding
import com.allaro.helpers.Permission
import com.allaro.view.menu.SharedViewModel
import java.io.File

class SchoolReportFragment : Fragment(){
    private var _binding: FragmentSchoolReportBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!
    private lateinit var svm: SharedViewModel
    /**
     * Resolved lazily on first use from the activity's nav host, and stays null if the fragment
     * had no activity at that moment.
     */
    val navController: NavController? by lazy { activity?.findNavController(R.id.nav_menu_fragment) }
    val TAG = "SchoolReportFragment"
    private var mContext: Context? = null
    private lateinit var vm: SchoolReportViewModel
    private lateinit var downloadManager: DownloadManager
    /**
     * Overwritten by each downloadWithDownloadManager call with everything after the URL's last
     * '/'.
     */
    private var filename: String = ""
    private lateinit var notificationManager: NotificationManagerCompat

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The container is passed only for layout params; the fragment manager attaches the root
        // itself.
        _binding = FragmentSchoolReportBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the destroyed view hierarchy be collected while the fragment
        // instance lives on.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Activity-scoped, so it is the same instance the host uses, which exposes
        // menuHostBinding.
        svm = ViewModelProvider(requireActivity()).get(SharedViewModel::class.java)
        downloadManager = requireActivity().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

        Permission.askForPermission(
            requireActivity(),
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            101
        )
        // Bound to viewLifecycleOwner, so the callback is removed with the view and back presses
        // then fall back to default handling.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            navController?.navigateUp()
        }


        notificationManager = NotificationManagerCompat.from(requireActivity())
        // Notification channels exist only from API 26; registering the same channel id again on
        // later view creations does not create a duplicate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            val name = getString(R.string.progress_notification_channel_name)
            val description = getString(R.string.progress_notification_channel_description)
            val channelId = getString(R.string.proggress_notification_channel_id)
            val importance = NotificationManager.IMPORTANCE_HIGH
            val mChannel = NotificationChannel(channelId, name, importance)
            mChannel.description = description
            mChannel.enableLights(true)
            mChannel.enableVibration(true)
            mChannel.shouldShowLights()
            mChannel.shouldVibrate()
            notificationManager.createNotificationChannel(mChannel)
        }

        setupBottomNav()
        setupToolbar()

        // Observation ends with the view, so states posted after onDestroyView are not rendered.
        vm = ViewModelProvider(this, SchoolReportVmFactory()).get(SchoolReportViewModel::class.java)
        vm.viewState.observe(viewLifecycleOwner, ::handleState)


        binding.download.setOnClickListener{
            downloadWithDownloadManager("https://school.example/v3/rapor_k13_sma/rapor_akhir/000014000001/REPORT_TOKEN_PLACEHOLDER/1/18/2/Rapor_Akhir_0000_STUDENT-NAME?id_dep=0001000200010004")
        }

    }

    fun downloadWithDownloadManager(url: String) {
        val uri = Uri.parse(url)
        val baseDir =
            File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath + File.separator)
        filename = url.substring(url.lastIndexOf("/") + 1)

        val request = DownloadManager.Request(uri)
        request.apply {

            // Mobile data and Wi-Fi are both allowed, roaming is not, and the notification stays
            // visible after completion.
            setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI or
                    DownloadManager.Request.NETWORK_MOBILE)
                .setAllowedOverRoaming(false)
                .setTitle(url.substring(url.lastIndexOf("/") + 1))
                .setDescription("")
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, filename)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)

        }
        var msg: String? = ""
        var lastMsg = ""
        // enqueue returns right away; the transfer runs in the system service, and the query
        // filters on this id.
        val downloadId = downloadManager.enqueue(request)
        val query = DownloadManager.Query().setFilterById(downloadId)
        // Poll the download status until it succeeds or fails
        Thread(Runnable {
            vm.setProgress("mulai mengunduh...")
            var downloading: Boolean = true
            // Runs off the main thread; the loop exits once COLUMN_STATUS is STATUS_SUCCESSFUL
            // or STATUS_FAILED, or the download is gone.
            while (downloading) {
                // A fresh cursor is opened on every pass and closed on each exit path.
                val cursor = downloadManager.query(query)
                // No row once the user cancels the download: nothing left to poll
                if (!cursor.moveToFirst()) { cursor.close(); break }
                // Success is reported once, and the loop stops after this pass.
                if (cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL) {
                    vm.successDownload("unduh sukses")
                    downloading = false

                }

                // Any status other than successful or failed, such as pending, running or paused,
                // keeps the loop polling.
                val status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))
                if (status == DownloadManager.STATUS_FAILED) downloading = false
                // Only a message that differs from the last logged one is written, so repeated
                // passes do not repeat log lines.
                if (msg != lastMsg) {
                    lastMsg = msg ?: ""
                    Log.d(TAG, lastMsg)
                }
                cursor.close()
            }
        }).start()

    }

    /**
     * A null state is ignored; otherwise the error, success and progress fields are each checked,
     * so one state can raise up to three toasts, in that order.
     */
    private fun handleState(viewState: SchoolReportState?) {
        viewState?.let {
            toggleLoading(it.loading)
            it.error?.let(::showError)
            it.success?.let(::showSuccess)
            it.progress?.let{ progress ->
                showProgress(progress)
            }
        }
    }


    /**
     * context is null once the fragment is detached, and the toast is then skipped.
     */
    private fun showProgress(progress: String) {
        context?.let { Toast.makeText(it, progress, Toast.LENGTH_SHORT).show() }
    }


    private fun toggleLoading(loading: Boolean) {
    }

    /**
     * Swaps the host toolbar for this fragment's own, whose up arrow behaves like the back
     * callback.
     */
    private fun setupToolbar(){
        binding.mToolbar.apply {
            toolbarTitle.text = "Rapor Sekolah"
            navigateUp.visibility = View.VISIBLE
            navigateUp.setOnClickListener {
                navController?.navigateUp()
            }
        }
        svm.menuHostBinding?.hostToolbar?.root?.visibility = View.GONE
    }

    private fun setupBottomNav(){
        svm.menuHostBinding?.bottomNavigation?.visibility = View.GONE
    }

    private fun showError(error: String) {
        context?.let { Toast.makeText(it, error, Toast.LENGTH_SHORT).show() }
    }

    private fun showSuccess(success: String) {
        context?.let { Toast.makeText(it, success, Toast.LENGTH_SHORT).show() }
    }
}
