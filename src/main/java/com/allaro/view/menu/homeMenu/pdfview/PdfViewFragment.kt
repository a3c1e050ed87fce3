/*
 * Displays a PDF, given as a URL in the navigation arguments, inside a WebView and lets the user
 * save it to the public Downloads folder. onViewCreated reads the url and name arguments, asks for
 * storage permission, blocks the back button and calls setupWebview. When a page finishes with a
 * non-empty title, the WebView client hides the spinner and makes back navigate up. After every
 * finished page, setupToolbar wires the download button. Downloads go through the system
 * DownloadManager, either from the page's download listener or from the toolbar button, which
 * polls the status on a background thread.
 */
package com.allaro.view.menu.homeMenu.pdfview

import android.Manifest
import android.annotation.SuppressLint
import android.app.DownloadManager
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.findNavController
import com.allaro.R
import com.allaro.databinding.FragmentPdfViewBinding
import com.allaro.helpers.Permission
import com.allaro.view.menu.SharedViewModel
import com.allaro.view.menu.homeMenu.schoolPaymentDetail.webview.WebViewInterface
import java.io.File
import java.io.UnsupportedEncodingException
import java.net.URLEncoder

class PdfViewFragment : Fragment() {

    private var _binding : FragmentPdfViewBinding? = null
    /**
     * Non-null view of _binding that throws a NullPointerException if read before onCreateView or
     * after onDestroyView.
     */
    private val binding get() = _binding!!
    /**
     * Resolved from the activity's nav_menu_fragment host the first time it is read, then cached;
     * null if the fragment has no activity at that moment.
     */
    val navController: NavController? by lazy { activity?.findNavController(R.id.nav_menu_fragment) }
    private lateinit var svm: SharedViewModel
    private var isdownload = false
    /**
     * Used both as the download's notification title and as its file name inside Downloads.
     */
    private var namefile = ""
    private var pdf = ""
    private var URL = ""

    companion object {
        val TAG = "WEBVIEW"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentPdfViewBinding.inflate(inflater,container,false)


        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Encodes the whole string as a form component, so separators are escaped too: "a b/c" becomes
     * "a+b%2Fc". On UnsupportedEncodingException the input comes back unchanged.
     */
    fun encodeUrl(url:String): String {
        var encodedURL = url
        try {
            encodedURL = URLEncoder.encode(url,"UTF-8")
        } catch (e: UnsupportedEncodingException){
            e.printStackTrace()
        }
        return encodedURL
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        svm = ViewModelProvider(requireActivity())[SharedViewModel::class.java]
        pdf = PdfViewFragmentArgs.fromBundle(requireArguments()).url
        namefile = PdfViewFragmentArgs.fromBundle(requireArguments()).name

        Permission.askForPermission(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE,101)
        // The empty callback swallows back presses while the page loads; onPageFinished later adds
        // one that navigates up. Both are bound to viewLifecycleOwner, so they go away with the
        // view.
        activity?.onBackPressedDispatcher!!.addCallback(viewLifecycleOwner) {
        }

        binding.mToolbar.toolbarTitle.text = "View PDF"

        // Only the text before the first "-" is compared, case-insensitively: "Daftar-siswa.pdf"
        // gives "daftar" and hides the host's menu item. URL is pdf in both branches.
        if (namefile.split("-")[0].lowercase() == "daftar") {
            URL = pdf
            svm.menuHostBinding?.hostToolbar?.menuItem?.visibility = View.GONE
        } else {
            URL = pdf
        }

        setupWebview(URL)
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebview(url: String) {

            // The spinner stays up until onPageFinished sees a non-empty title.
            binding.loading.root.visibility = View.VISIBLE
            binding.webView.settings.loadsImagesAutomatically = true

        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.domStorageEnabled = true
            binding.webView.settings.setSupportZoom(true)
        binding.webView.settings.builtInZoomControls = true
            binding.webView.settings.displayZoomControls = false
        binding.webView.scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
            // Exposes WebViewInterface to page scripts as the global "Android". navController!!
            // throws if the host cannot be found.
            binding.webView.addJavascriptInterface(WebViewInterface(requireActivity(), navController!!), "Android")
            binding.webView.webViewClient = object : WebViewClient() {
                // Lives in this client instance, so each setupWebview call allows one retry.
                private var reloaded = false
                override fun onReceivedError(
                    view: WebView?,
                    request: WebResourceRequest?,
                    error: WebResourceError?
                ) {
                    // This url is the setupWebview argument, not the failed request, so an error
                    // reloads the original page, once: a page that fails again (offline) stays so.
                    if (!reloaded) {
                        reloaded = true
                        view?.loadUrl(url)
                    }
                    super.onReceivedError(view, request, error)
                }
                override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                    // A blank title triggers a reload, which can repeat each time the page
                    // finishes blank. A null title takes the else branch, since null.equals("") is
                    // false in Kotlin.
                    if(view?.title.equals("")) {
                        view?.reload()
                    } else {
                            binding.loading.root.visibility = View.GONE
                        // Each titled page adds another callback. The dispatcher runs the newest
                        // one first, and every one of them navigates up.
                        activity?.onBackPressedDispatcher!!.addCallback(viewLifecycleOwner) {
                            navController?.navigateUp()
                        }
                    }
                    setupToolbar()

            }
                override fun onReceivedSslError(
                    view: WebView?,
                    handler: SslErrorHandler,
                    error: SslError?
                ) {
                    // The handler is neither proceeded nor cancelled, so the load stays pending
                }

                // Returning true stops the WebView from following any navigation reported here,
                // such as link taps. Calls to loadUrl are not affected.
                override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean = true
            }


        // Runs when the page starts a file download. The page's cookies and user agent are
        // forwarded so the request carries the same session.
        binding.webView.setDownloadListener { downloadUrl, userAgent, contentDisposition, mimetype, contentLength ->
            val request = DownloadManager.Request(Uri.parse(downloadUrl)).apply {
                setMimeType(mimetype)
                addRequestHeader("cookie", CookieManager.getInstance().getCookie(downloadUrl))
                addRequestHeader("User-Agent", userAgent)
                setDescription("Downloading file...")
                setTitle(namefile)
                setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            }
                val direct = File(
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                        .absolutePath + File.separator
                )
                // Creates the Downloads folder if it is missing and does nothing if it already
                // exists.
                direct.mkdir()
                request.setDestinationInExternalPublicDir(
                    Environment.DIRECTORY_DOWNLOADS,
                    namefile
                )

            val dm =  requireActivity().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            dm.enqueue(request)
            val toast = Toast.makeText(requireActivity(), "mengunduh file...", Toast.LENGTH_SHORT)
            toast.show()
            // Leaves the viewer right after enqueueing; the system service carries on with the
            // download.
            navController!!.navigateUp()
        }
        binding.webView.loadUrl(url)

    }

    internal fun setupToolbar() {
            binding.mToolbar.toolbarTitle.text = "View PDF"
            binding.mToolbar.navigateUp.visibility = View.VISIBLE
            binding.mToolbar.navigateUp.setOnClickListener {
                navController?.navigateUp()
            }
            binding.mToolbar.menuItem.setImageResource(R.drawable.ic_download)
            binding.mToolbar.menuItem.setOnClickListener {
                // Downloads the original pdf argument, not whatever page the WebView currently
                // shows.
                downloadWithDownloadManager(pdf)
            }
            binding.mToolbar.menuItem.visibility = View.VISIBLE
    }

    /**
     * Unlike the WebView listener, this request sends no cookies or user agent. It may use Wi-Fi
     * or mobile data, but not roaming.
     */
    fun downloadWithDownloadManager(url: String) {
        val manager =  requireActivity().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val uri = Uri.parse(url)
        val  direct = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath+File.separator)
        direct.mkdir()

        val request = DownloadManager.Request(uri)
            .setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE)
            .setAllowedOverRoaming(false)
            .setTitle(namefile)
            .setDescription("")
            .setDestinationInExternalPublicDir(
                Environment.DIRECTORY_DOWNLOADS,
                namefile
            )
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            var msg = ""
            var lastMsg = ""

            // The returned id limits the query below to this single download.
            val downloadId:Long = manager.enqueue(request)
            var isRunning = true
            val query: DownloadManager.Query = DownloadManager.Query().setFilterById(downloadId)
            val toast = Toast.makeText(requireActivity(), "mengunduh...", Toast.LENGTH_SHORT)
            toast.show()
            // Polls the download's row on a background thread until the status is successful or
            // failed, or the row is gone.
            Thread(Runnable {
                // isRunning is captured by the thread. It keeps looping while the status is
                // pending, running or paused, and stops after the pass that reads successful or
                // failed.
                while (isRunning) {
                    val cursor: Cursor = manager.query(query)
                    // No row once the user cancels the download: nothing left to poll
                    if (!cursor.moveToFirst()) { cursor.close(); break }
                    // Reads the status of the first matching row; the filter by id means there is
                    // at most one row.
                    val status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))
                    if (status == DownloadManager.STATUS_SUCCESSFUL || status == DownloadManager.STATUS_FAILED) {
                        isRunning = false
                    }
                    if (msg != lastMsg) {
                        lastMsg = msg
                        Log.d(TAG, lastMsg)
                    }
                    cursor.close()
                }
            }).start()
    }


}
