/*
 * Shows a wallet web page inside a WebView and handles files the page offers for download. On view
 * creation it reads two stored IDs from default shared preferences and asks a fragment-scoped
 * WalletViewModel, built through a factory around BillsRepository, for data unless it already
 * holds some. Its observed viewState drives a loading overlay, error toasts and, once a URL
 * arrives, the WebView setup. Downloads split two ways: data: URLs are decoded into a local file
 * and announced with a notification that opens it, while other URLs go to the system
 * DownloadManager. The host toolbar and bottom navigation, reached through SharedViewModel, are
 * hidden while this screen shows.
 */
package com.allaro.view.menu.homeMenu.wallet

import android.Manifest
import android.annotation.SuppressLint
import android.app.DownloadManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.media.MediaScannerConnection
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.util.Base64
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.SslErrorHandler
import android.webkit.URLUtil
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast

import androidx.activity.addCallback
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.FileProvider
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.preference.PreferenceManager

import com.allaro.R
import com.allaro.databinding.FragmentWalletBinding
import com.allaro.helpers.Permission
import com.allaro.models.response.WalletResponse
import com.allaro.repository.BillsRepository
import com.allaro.view.menu.SharedViewModel

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream

class WalletFragment : Fragment() {
    /**
     * Returns null between onDestroyView and the next onCreateView, so view access goes through
     * safe calls.
     */
    private val binding get() = _binding
    private var _binding: FragmentWalletBinding? = null
    /**
     * Resolved once, on first use, from the activity's nav host; lazy keeps that first result,
     * even a null one.
     */
    val navController: NavController? by lazy { activity?.findNavController(R.id.nav_menu_fragment) }
    private var vm: WalletViewModel? = null
    /**
     * Assigned in onViewCreated before setupToolbar and setupBottomNav, which both read it.
     */
    private lateinit var svm: SharedViewModel
    private lateinit var sharedPreferences: SharedPreferences
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentWalletBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        svm = ViewModelProvider(requireActivity()).get(SharedViewModel::class.java)
        setupToolbar()
        setupBottomNav()
        // Both keys must have been stored earlier; a missing one makes the !! in the getData call
        // throw.
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity)
        Permission.askForPermission(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE, 101)

        val depkode = sharedPreferences.getString("depkode", null)
        val idSiswa = sharedPreferences.getString("idSiswa", null)


        val repository = BillsRepository.getInstance()
        val viewModelFactory = WalletVmFactory(repository)
        // Scoped to this fragment, so the view model and its state outlive a recreated view while
        // the fragment stays on the back stack.
        val viewModel = ViewModelProvider(this, viewModelFactory)[WalletViewModel::class.java]
        vm = viewModel
        // Registered against the view's lifecycle, so delivery stops when the view is destroyed
        // and is set up again for each new view.
        vm?.viewState?.observe(viewLifecycleOwner, ::handleState)
        // Fetches only when no data is held yet, so returning to the screen does not request the
        // wallet again.
        if (vm?.viewState?.value?.data == null) {
            vm?.getData(depkode!!, idSiswa!!)
        }

        // While the page has history, Back steps back inside the WebView; otherwise it leaves the
        // screen.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner) {
            if (binding?.webView?.canGoBack() == true) {
                binding?.webView?.goBack()
            } else{
                navController?.navigateUp()
            }

        }
    }
    /**
     * Loading, data and error are applied independently, so one state can both load the page and
     * show an error toast.
     */
    private fun handleState(viewState: WalletState?){
        viewState?.let {
            toggleLoading(it.loading)
            it.data?.let{ data -> showData(data) }
            it.error?.let{ error -> showError(error) }
        }
    }

    private fun showData(data: WalletResponse){
        val url:String? = data.url_frontend
       // A null or empty URL leaves the WebView unloaded.
       if (!url.isNullOrEmpty())setupWebview(url)
    }

    @SuppressLint("SetJavaScriptEnabled", "UsingLoginNotificationBuilder", "InflateParams")
    private fun setupWebview(url: String){
        // Stays visible until onPageFinished hides it.
        binding?.loading?.root?.visibility = View.VISIBLE
        binding?.webView?.settings?.loadsImagesAutomatically = true
        binding?.webView!!.settings.javaScriptEnabled = true
        binding?.webView!!.settings.domStorageEnabled = true
        binding?.webView?.settings?.setSupportZoom(true)
        binding?.webView?.settings?.builtInZoomControls = true
        binding?.webView?.settings?.displayZoomControls = false
        binding?.webView?.scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY

        // Called by the WebView when the page starts a download; data: URLs are written directly,
        // all others are handed to DownloadManager.
        binding?.webView?.setDownloadListener { mUrl, userAgent, contentDisposition, mimetype, _ ->
            if (mUrl.startsWith("data:")){
                createAndSaveFileFromBase64Url(mUrl)
            } else{
                val request = DownloadManager.Request(mUrl.toUri())
                request.setMimeType(mimetype)
                // Forwards the WebView's cookies for this URL, so the download request carries the
                // same session as the page.
                val cookies = CookieManager.getInstance().getCookie(mUrl)
                request.addRequestHeader("cookie", cookies)
                request.addRequestHeader("User-Agent", userAgent)
                request.setDescription("Downloading file...")
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                // The name comes from Content-Disposition, the URL and the MIME type, and the file
                // lands in the public Downloads directory.
                val fileName = URLUtil.guessFileName(mUrl, contentDisposition, mimetype)
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
                val dm = requireActivity().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                dm.enqueue(request)
                Toast.makeText(requireActivity(), "mengunduh file...", Toast.LENGTH_SHORT).show()
            }
        }

        binding?.webView?.webViewClient = object : WebViewClient() {
            // Every link click is loaded in this same WebView and returns true, so nothing is
            // handed to an outside browser. It also adds a new back callback, removed with the
            // fragment; the most recently added callback runs first, so after any click Back
            // leaves the screen instead of stepping back through page history.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean {
                // Also rewires the host toolbar's up button to leave the screen.
                svm.menuHostBinding?.hostToolbar?.navigateUp?.setOnClickListener {
                    navController?.navigateUp()
                }
                activity?.onBackPressedDispatcher?.addCallback(this@WalletFragment) {
                    navController?.navigateUp()
                }
                binding?.loading?.root?.visibility = View.VISIBLE
                view?.loadUrl(url)
                return true
            }
            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                // Defers to the default handling, which cancels the load, so a page with a
                // certificate error is not shown.
                super.onReceivedSslError(view, handler, error)
            }
            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                // Here url is the page passed to setupWebview, not the failing request: another
                // page that fails to load brings back the starting page.
                if (request?.isForMainFrame == true && request.url.toString() != url) view?.loadUrl(url)
                // Logged for every failing request, including subresources, not only the main
                // frame.
                Log.e("error PAYMENT", error?.description.toString())
                super.onReceivedError(view, request, error)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                binding?.loading?.root?.visibility = View.GONE
                super.onPageFinished(view, url)
                // An empty title is treated as a failed load
                if (view?.title == "") {
                    view.reload()
                }
            }
        }
        binding?.webView?.webChromeClient = WebChromeClient()
        // Drops SSL decisions the WebView remembered before loading the page.
        binding?.webView?.clearSslPreferences()
        binding?.webView!!.loadUrl(url)
    }

    /**
     * Decodes a data: URL into a file named by the current time in the public Pictures directory,
     * asks the media scanner to index it, and posts a notification that opens it. At time 1000,
     * "data:image/png;base64,AAAA" becomes "1000.png". The path is returned even when writing
     * failed.
     */
    fun createAndSaveFileFromBase64Url(url: String): String {
        val filesPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        // Takes the text between the first "/" and the first ";" or ",". For
        // "data:image/png;base64,AAAA" this gives "png", for "data:text/plain,hi" "plain".
        val fileType = url.substring(url.indexOf("/") + 1, url.indexOfAny(charArrayOf(';', ',')))
        val filename = System.currentTimeMillis().toString() + "." + fileType // Create file name based on current time
        val file = File(filesPath, filename)
        try {
            if (!filesPath!!.exists()) {
                Log.d("file", "path created");
                filesPath.mkdirs();
            }
            // Rejects a name that resolves outside the Pictures directory; because the extension
            // is taken from the URL, a type such as "../x" would otherwise escape it. The
            // IOException is caught below.
            if (!file.canonicalPath.startsWith(filesPath.canonicalPath + File.separator)) {
                throw IOException("Invalid file name: $filename")
            }

            if(!file.exists()) {
                Log.d("file", "file created");
                if(file.createNewFile()) {
                    Log.d("file", "is created successfully.")
                } else {
                    Log.d("file", " already exists.")
                }
            }
            // The payload is everything after the first comma; for "data:image/png;base64,AAAA"
            // that is "AAAA". Without ";base64" before the comma it is percent-encoded text.
            val pureBase64Encoded = url.substring(url.indexOf(",") + 1)
            // Base64 payloads are decoded with Base64.DEFAULT; others are percent-decoded and
            // stored as UTF-8 bytes.
            val decodedBytes: ByteArray = if (url.substringBefore(",").endsWith(";base64")) Base64.decode(pureBase64Encoded, Base64.DEFAULT) else Uri.decode(pureBase64Encoded).toByteArray()
            val os: OutputStream = FileOutputStream(file)
            os.write(decodedBytes)
            os.close()
            // Makes the file visible to gallery and media apps; the callback only logs.
            MediaScannerConnection.scanFile(requireContext(), arrayOf(file.toString()),
                null,
                MediaScannerConnection.OnScanCompletedListener { path, uri ->
                    Log.i("ExternalStorage", "Scanned $path:")
                    Log.i("ExternalStorage", "-> uri=$uri")
                })
            val extensionType = url.substring(url.indexOf(":") + 1, url.indexOf("/"))
            val myIntent = Intent()
            myIntent.action = Intent.ACTION_VIEW
            // The authority must match a FileProvider declared for the app whose paths cover this
            // directory; getUriForFile throws otherwise.
            myIntent.setDataAndType(FileProvider.getUriForFile(requireContext(), "com.allaro.fileprovider", file), "$extensionType/*")
            myIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

            val pendingIntent: PendingIntent = PendingIntent.getActivity(requireContext(), 0, myIntent, PendingIntent.FLAG_IMMUTABLE)
            //NOTIFICATION
            val notification: Notification = NotificationCompat.Builder(requireActivity(), getString(R.string.default_notification_channel_id))
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentText("download complete!")
                .setContentTitle(filename)
                .setContentIntent(pendingIntent)
                .build()

            // Removes the notification once the user taps it.
            notification.flags = notification.flags or Notification.FLAG_AUTO_CANCEL
            val notificationManager = requireActivity().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            val channelId = getString(R.string.default_notification_channel_id)
            // From Android O a channel must exist before notifying. Creating it again for an
            // existing id does not reset the user's settings for that channel.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channelName: CharSequence = getString(R.string.default_notification_channel_name)
                val channelDescription = getString(R.string.default_notification_channel_description)

                val importance = NotificationManager.IMPORTANCE_HIGH
                val notificationChannel = NotificationChannel(channelId, channelName, importance)
                notificationChannel.description = channelDescription
                notificationChannel.enableLights(true)
                notificationChannel.enableVibration(true)
                notificationChannel.shouldShowLights()
                notificationChannel.shouldVibrate()
                notificationManager.createNotificationChannel(notificationChannel)
            }
            val notificationManagerCompat = NotificationManagerCompat.from(requireContext())
            Log.d("file", " notification build ?.");
            // A fixed id, so each new download notification replaces the previous one.
            notificationManagerCompat.notify(85851, notification)
        } catch (e: IOException) {
            // Only I/O failures are caught here; they end in a toast, and the path is still
            // returned.
            Log.w("ExternalStorage", "Error writing $file", e)
            Toast.makeText(requireActivity(), "download error!.", Toast.LENGTH_SHORT).show()
        }
        return file.toString()
    }

    /**
     * Asks the media scanner, by broadcast, to index the given uri.
     */
    fun addToGallery(context: Context, uri: Uri) {
        val scanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        scanIntent.data = uri
        requireActivity().sendBroadcast(scanIntent)
    }
    /**
     * Shown as a short toast and also logged.
     */
    private fun showError(error: String){
        Toast.makeText(requireActivity(), error, Toast.LENGTH_SHORT).show()
        Log.e("error", error)
    }
    /**
     * bringToFront keeps the overlay drawn above the WebView.
     */
    private fun toggleLoading(visibility: Boolean){
        if (visibility){
            binding?.loading?.root?.visibility = View.VISIBLE
            binding?.loading?.root?.bringToFront()
        }
        else{
            binding?.loading?.root?.visibility = View.GONE
        }
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // Released so the destroyed view is not held; later callbacks find binding null and skip
        // their work.
        _binding = null
    }

    /**
     * Replaces the host toolbar with this layout's own toolbar, whose close icon navigates up.
     */
    private fun setupToolbar() {
        binding?.mToolbar?.toolbarTitle?.text = "Wallet"
        binding?.mToolbar?.navigateUp?.setImageResource(R.drawable.ss_ic_close)
        binding?.mToolbar?.navigateUp?.setColorFilter(requireActivity().resources.getColor(R.color.theme8_black))
        binding?.mToolbar?.navigateUp?.visibility = View.VISIBLE
        binding?.mToolbar?.navigateUp?.setOnClickListener {
            navController?.navigateUp()
        }
        svm.menuHostBinding?.hostToolbar?.root?.visibility = View.GONE
    }
    private fun setupBottomNav() {
        // Hidden on entry; nothing here shows it again.
        svm.menuHostBinding?.bottomNavigation?.visibility = View.GONE
    }
}
