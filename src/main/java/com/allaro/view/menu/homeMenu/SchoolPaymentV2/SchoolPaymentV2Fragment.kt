/*
 * Shows a school payment page inside a WebView and saves any files the page offers for download.
 * On view creation it reads "depkode", "idSiswa" and "paymentUrlV2" from the default shared
 * preferences and asks SchoolPaymentV2ViewModel for data, but only if none is held yet. It then
 * observes viewState: loading toggles the overlay, a non-empty URL in the response is loaded into
 * the WebView, and errors are shown as toasts. Downloads from the page split two ways: data: URLs
 * are decoded, written to the public Pictures folder and announced with a notification, while
 * other URLs go to DownloadManager. Back presses step through WebView history before navigating
 * up, and the host toolbar and bottom navigation are hidden while the screen is shown.
 */
package com.allaro.view.menu.homeMenu.SchoolPaymentV2

import android.Manifest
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
import android.webkit.DownloadListener
import android.webkit.SslErrorHandler
import android.webkit.URLUtil
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.activity.addCallback
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.preference.PreferenceManager
import com.allaro.R
import com.allaro.databinding.FragmentSchoolPaymentV2Binding
import com.allaro.helpers.Permission
import com.allaro.models.response.PaymentV2Response
import com.allaro.repository.BillsRepository
import com.allaro.view.menu.SharedViewModel
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream

class SchoolPaymentV2Fragment : Fragment() {
    private var _binding: FragmentSchoolPaymentV2Binding? = null
    /**
     * Every use goes through ?. because this returns null once onDestroy has cleared _binding.
     */
    private val binding get() = _binding
    /**
     * Resolved on first use from the activity's nav host; if the activity is null at that moment,
     * lazy caches the null for the fragment's lifetime.
     */
    val navController: NavController? by lazy { activity?.findNavController(R.id.nav_menu_fragment) }
    private lateinit var sharedPreferences: SharedPreferences
    private lateinit var vm: SchoolPaymentV2ViewModel
    private lateinit var svm: SharedViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        _binding = FragmentSchoolPaymentV2Binding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must be assigned before setupToolbar and setupBottomNav, since both read
        // svm.menuHostBinding and an unset lateinit would throw.
        svm = ViewModelProvider(requireActivity()).get(SharedViewModel::class.java)
        setupToolbar()
        setupBottomNav()
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity)
        Permission.askForPermission(
            requireActivity(),
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            101
        )
        // All three keys must already be stored; getString returns null for a missing key, and the
        // !! in the getData call then throws.
        val depkode = sharedPreferences.getString("depkode", null)
        val idSiswa = sharedPreferences.getString("idSiswa", null)
        val paymentUrlV2 = sharedPreferences.getString("paymentUrlV2", null)
        Log.d("url", paymentUrlV2.toString())
        val vmFactory = SchoolPaymentV2VmFactory(BillsRepository.getInstance())
        vm = ViewModelProvider(this, vmFactory).get(SchoolPaymentV2ViewModel::class.java)
        vm.viewState.observe(viewLifecycleOwner, ::handleState)
        // The view model is scoped to this fragment, so after a configuration change it still
        // holds the earlier response and no second request is made.
        if (vm.viewState.value?.data == null) vm.getData(depkode!!, idSiswa!!, paymentUrlV2!!.toString())
        // Tied to viewLifecycleOwner, so the callback is removed with the view; WebView history is
        // used up first, then the screen navigates up.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner) {
            if (binding?.webView != null && binding?.webView!!.canGoBack()) {
                binding?.webView!!.goBack()
            } else {
                navController?.navigateUp()
            }
        }
    }

    /**
     * A null state is ignored. Loading, data and error are checked separately, so a state carrying
     * both data and an error loads the page and also shows the toast.
     */
    private fun handleState(viewState: SchoolPaymentV2State?) {
        if(viewState == null) return
        toggleLoading(viewState.loading)
        if(viewState.data != null) showData(viewState.data!!)
        if(viewState.error != null) showError(viewState.error!!)
    }

    /**
     * A null or empty URL in the response leaves the WebView untouched.
     */
    private fun showData(data: PaymentV2Response) {
        if(!data.data.isNullOrEmpty()){
            setupWebview(data.data!!)
        }
    }

    private fun setupWebview(url: String) {
        // The overlay stays visible until onPageFinished hides it.
        binding?.loading?.root?.visibility = View.VISIBLE


        binding?.webView?.settings?.loadsImagesAutomatically = true
        binding?.webView!!.settings.javaScriptEnabled = true

        binding?.webView?.settings?.domStorageEnabled = true
        binding?.webView?.settings?.setSupportZoom(true)
        binding?.webView?.settings?.builtInZoomControls = true
        binding?.webView?.settings?.displayZoomControls = false
        binding?.webView?.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // The trailing content-length argument is unused; the URL scheme alone picks between
        // decoding in place and a system download.
        binding?.webView?.setDownloadListener(DownloadListener { mUrl, userAgent, contentDisposition, mimetype, _ ->
            if (mUrl.startsWith("data:")){
                createAndSaveFileFromBase64Url(mUrl)
            }else{
                val request = DownloadManager.Request(Uri.parse(mUrl))
                request.setMimeType(mimetype)
                // Copying the WebView's cookies and user agent gives the download request the same
                // session the page had.
                val cookies = CookieManager.getInstance().getCookie(mUrl)
                request.addRequestHeader("cookie", cookies)
                request.addRequestHeader("User-Agent", userAgent)
                request.setDescription("Downloading file...")
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                // The name comes from the Content-Disposition header, the URL and the MIME type,
                // and the file goes to the public Downloads folder.
                val guess_filename = URLUtil.guessFileName(mUrl, contentDisposition, mimetype)
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, guess_filename)
                val dm: DownloadManager = requireActivity().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                dm.enqueue(request)
                Toast.makeText(requireActivity(), "mengunduh file...", Toast.LENGTH_SHORT).show()
            }
        });
        binding?.webView?.webViewClient = object : WebViewClient() {
            @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                // Each in-page navigation sets this listener again on the host toolbar's
                // navigate-up button.
                svm.menuHostBinding?.hostToolbar?.navigateUp?.setOnClickListener {
                    navController?.navigateUp()
                }
                // Callbacks added later run first, so after any in-page link, back leaves the
                // screen instead of stepping through WebView history. Each goes with the fragment.
                activity?.onBackPressedDispatcher?.addCallback(this@SchoolPaymentV2Fragment) {
                    navController?.navigateUp()
                }
                // Loading the URL in the same view and returning true keeps every link inside this
                // WebView instead of handing it to another app.
                binding?.loading?.root?.visibility = View.VISIBLE
                if (view != null) {
                    view.loadUrl(url!!)
                }
                return true
            }

            @RequiresApi(Build.VERSION_CODES.M)
            override fun onReceivedError(
                view: WebView?,
                req: WebResourceRequest?,
                rerr: WebResourceError?
            ) {
                // Here url is the setupWebview parameter, not a field of the failed request, so
                // the comparison is against the first page loaded.
                if (view != null && req?.isForMainFrame == true && req.url.toString() != url) {
                    // Another page that fails to load brings back the first URL given to
                    // setupWebview; a failed part of a page or that URL itself reloads nothing.
                    view.loadUrl(url)
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Log.e("error PAYMENT", rerr?.description.toString())
                }
                super.onReceivedError(view, req, rerr)
            }

            // A page that finishes with an empty title is reloaded once per finish. A reload does
            // not pass through shouldOverrideUrlLoading, so the overlay stays hidden during it.
            override fun onPageFinished(view: WebView?, url: String?) {
                binding?.loading?.root?.visibility = View.GONE
                super.onPageFinished(view, url)
                if (view?.title == "" && view != null) {
                    view.reload()
                }
            }

            override fun onReceivedSslError(
                view: WebView?,
                handler: SslErrorHandler,
                error: SslError?
            ) {
            }
        }
        // A plain WebChromeClient lets the page use browser-style callbacks such as JavaScript
        // dialogs.
        binding?.webView?.webChromeClient = WebChromeClient()
        binding?.webView!!.loadUrl(url)
    }

    //function to create file using base64 data url
    fun createAndSaveFileFromBase64Url(url: String): String {
        // Takes the text between the first "/" and the first ";" or ",", so
        // "data:image/png;base64,..." gives "png" and "data:text/plain,..." "plain".
        val filetype = url.substring(url.indexOf("/") + 1, url.indexOfAny(charArrayOf(';', ',')))
        // The name is the current time in milliseconds plus the type taken above, for example
        // "<millis>.png".
        val filename = System.currentTimeMillis().toString() + "." + filetype
        val file: File
        val dir: File = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        file = File(dir, filename)
        try {
            // The result of mkdirs is not checked; if the folder still cannot be made, the writes
            // below throw an IOException and the catch block handles it.
            if (!dir.exists()) {
                Log.d("file", "path created")
                dir.mkdirs()
            }
            if (!file.exists()) {
                Log.d("file", "file created")
                val fileCreated = file.createNewFile()
                if (fileCreated) {
                    Log.d("file", "is created successfully.")
                } else {
                    Log.d("file", " already exists.")
                }
            }
            // The payload is everything after the first comma, so "data:image/png;base64,AAAA"
            // decodes "AAAA"; without ";base64" before the comma it is percent-encoded text.
            val pureBase64Encoded = url.substring(url.indexOf(",")  + 1)
            // Text before the first comma decides the branch: ending in ";base64" means a Base64
            // decode, otherwise the payload is percent-decoded and encoded with the platform's
            // default charset.
            val decodedBytes = if (!url.substringBefore(",").endsWith(";base64")) Uri.decode(pureBase64Encoded).toByteArray() else Base64.decode(
                pureBase64Encoded,
                Base64.DEFAULT
            )

            // FileOutputStream truncates the file, so content from an earlier run under the same
            // name is replaced.
            val os: OutputStream = FileOutputStream(file)
            os.write(decodedBytes)
            os.close()
            // Scanning makes the new file visible to gallery and media apps; the callback only
            // logs the path and content URI it was given.
            MediaScannerConnection.scanFile(
                this@SchoolPaymentV2Fragment.requireContext(),
                arrayOf(file.toString()),
                null
            ) { path, uri ->
                Log.i("ExternalStorage", "Scanned $path:")
                Log.i("ExternalStorage", "-> uri=$uri")
            }
            val extension =
                url.substring(url.indexOf(":") + 1, url.indexOf("/"))
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            // FileProvider.getUriForFile throws IllegalArgumentException unless the file lies
            // under a path configured for the provider with this authority.
            intent.setDataAndType(FileProvider.getUriForFile(requireContext(), "com.allaro.fileprovider", file), "$extension/*")
            // The read grant lets the app opened from the notification read the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            val pendingIntent =
                PendingIntent.getActivity(requireContext(), 0,intent,PendingIntent.FLAG_IMMUTABLE)
            val builder = NotificationCompat.Builder(requireActivity(), getString(R.string.default_notification_channel_id))
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentText(
                    "download complete!")
                .setContentTitle(filename)
                .setContentIntent(pendingIntent)
            val notification = builder.build()
            // With FLAG_AUTO_CANCEL the notification is dismissed when the user taps it.
            notification.flags = notification.flags or Notification.FLAG_AUTO_CANCEL
            val notificationManager = requireActivity().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Create the NotificationChannel, but only on API 26+ because
            // the NotificationChannel class is new and not in the support library
            val CHANNEL_ID = getString(R.string.default_notification_channel_id)
            // The channel uses the same id the builder was given, so on API 26 and above the
            // notification is delivered through it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val name = getString(R.string.default_notification_channel_name)
                val description = getString(R.string.default_notification_channel_description)
                val importance = NotificationManager.IMPORTANCE_HIGH
                val channel = NotificationChannel(CHANNEL_ID, name, importance)
                channel.setDescription(description)
                // Register the channel with the system. You can't change the importance
                // or other notification behaviors after this.
                channel.enableLights(true)
                channel.enableVibration(true)
                channel.shouldShowLights()
                channel.shouldVibrate()
                notificationManager.createNotificationChannel(channel)
            }
            val notificationManagerCompat = NotificationManagerCompat.from(requireContext())
            // Because the id is fixed, each saved file replaces the notification left by the
            // previous one.
            val notificationId = 85851
            Log.d("file", " notification build ?.")
            notificationManagerCompat.notify(notificationId, notification)

        } catch (e: IOException) {
            Log.w("ExternalStorage", "Error writing $file", e)
            Toast.makeText(requireActivity(), "download error!.", Toast.LENGTH_SHORT).show()
        }
        // The path is returned even when writing failed, because the File object is built before
        // the try block.
        return file.toString()
    }

    /**
     * Sends the legacy media-scanner broadcast for the given URI through the hosting activity.
     */
    fun addToGallery(context: Context, uri: Uri) {
        val mediaScanIntent = Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE")
        mediaScanIntent.data = uri
        requireActivity().sendBroadcast(mediaScanIntent)
    }

    /**
     * Every error string is both shown to the user and logged.
     */
    private fun showError(error: String) {
        Toast.makeText(requireActivity(), error, Toast.LENGTH_SHORT).show()
        Log.e("error", error)
    }

    /**
     * bringToFront raises the overlay above its siblings so the WebView cannot cover it while
     * loading.
     */
    private fun toggleLoading(loading: Boolean) {
        if(loading) {
            binding?.loading?.root?.visibility = View.VISIBLE
            binding?.loading?.root?.bringToFront()
        } else {
            binding?.loading?.root?.visibility = View.GONE
        }
    }

    /**
     * The fragment uses its own toolbar, whose close icon navigates up, and hides the host
     * activity's toolbar.
     */
    private fun setupToolbar(){
        binding?.mToolbar?.toolbarTitle?.text = "Bayar Sekolah"
        binding?.mToolbar?.navigateUp?.setImageResource(R.drawable.ss_ic_close)
        binding?.mToolbar?.navigateUp?.setColorFilter(requireActivity().resources.getColor(R.color.theme8_black))
        binding?.mToolbar?.navigateUp?.visibility = View.VISIBLE
        binding?.mToolbar?.navigateUp?.setOnClickListener {
            navController?.navigateUp()
        }
        svm.menuHostBinding?.hostToolbar?.apply {
            this.root?.visibility = View.GONE
        }
    }

    /**
     * Nothing in this fragment makes the bottom navigation visible again.
     */
    private fun setupBottomNav(){
        svm.menuHostBinding?.bottomNavigation?.visibility = View.GONE
    }
}
