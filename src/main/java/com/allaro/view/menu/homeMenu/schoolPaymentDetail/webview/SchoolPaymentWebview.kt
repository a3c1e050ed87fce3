/*
 * Opens the school payment page from a URL passed in the navigation arguments and shows it in a
 * WebView under a toolbar. onViewCreated sets up back handling, then the toolbar, then the
 * WebView. The binding exists only between onCreateView and onDestroyView. The page gets a
 * JavaScript object named "Android" that can show toasts and navigate up. Each link the page
 * follows is checked against the scheme, host and port of the first URL, and the object stays
 * attached only while these match. System back, the toolbar arrow and the page's navigateUp all go
 * through the same navController.
 */
package com.allaro.view.menu.homeMenu.schoolPaymentDetail.webview

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import com.allaro.R
import com.allaro.databinding.FragmentSchoolPaymentWebviewBinding
import com.allaro.view.menu.SharedViewModel

class SchoolPaymentWebview : Fragment() {

    companion object {
        val TAG = "WEBVIEW"
    }

    // ViewBinding Declaration
    private var _binding: FragmentSchoolPaymentWebviewBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    private var svm: SharedViewModel? = null
    /**
     * Looked up once, on first use, from the activity's nav host. It is null if the fragment has
     * no activity at that moment.
     */
    val navController by lazy {
        activity?.findNavController(R.id.nav_menu_fragment)
    }


    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Create ViewBinding Instance
        _binding = FragmentSchoolPaymentWebviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Destroy ViewBinding Instance
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        svm = ViewModelProvider(requireActivity())[SharedViewModel::class.java]


        // Get Url
        val url = SchoolPaymentWebviewArgs.fromBundle(requireArguments()).url

        // Backpress Dispatcher
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            // The callback is bound to viewLifecycleOwner, so it goes away with the view. While
            // the view exists, it replaces the default back action with navigating up.
            navController?.navigateUp()
        }

        setupToolbar()

        Log.d(TAG, url)

        setupWebview(url)
    }

    private fun setupWebview(url : String){
        binding.apply {
            webView.settings.loadsImagesAutomatically = true
            webView.settings.javaScriptEnabled = true

            webView.settings.domStorageEnabled = true
            webView.settings.setSupportZoom(true)
            webView.settings.builtInZoomControls = true
            webView.settings.displayZoomControls = false
            webView.scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
            // Parsed once from the first URL, so every later link is compared with this start
            // point and not with the page that linked to it.
            val origin = Uri.parse(url)
            val bridge = WebViewInterface(requireActivity(), navController!!)
            webView.addJavascriptInterface(bridge, "Android")
            webView.webViewClient = object : WebViewClient() {
                // Every navigation is loaded here by hand and true is returned, so the WebView
                // never loads it by itself. For example, if the target's host differs from the
                // origin's, "Android" is removed before the target loads.
                override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                    val target = url!!
                    if (isSameOrigin(origin, Uri.parse(target))) {
                        view?.addJavascriptInterface(bridge, "Android")
                    } else {
                        view?.removeJavascriptInterface("Android")
                    }
                    view?.loadUrl(target)
                    return true
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    // Runs after every finished page, so the loading overlay stays hidden after
                    // redirects; a page that finishes after the view is gone has no overlay left.
                    this@SchoolPaymentWebview._binding?.loading?.root?.visibility = View.GONE
                }
            }
            webView.loadUrl(url)
        }
    }

    /**
     * Ports are compared as Uri.getPort values, which are -1 when no port is written. So the same
     * host with an explicit 443 and with no port counts as a different origin. Scheme and host are
     * compared ignoring case, and two null hosts count as equal.
     */
    private fun isSameOrigin(a: Uri, b: Uri): Boolean {
        return a.scheme.equals(b.scheme, ignoreCase = true) &&
                a.host.equals(b.host, ignoreCase = true) &&
                a.port == b.port
    }

    private fun setupToolbar() {
        binding.mToolbar.apply {
            toolbarTitle.text = "Bayar Sekolah"
            navigateUp.visibility = View.VISIBLE
        }

        // This matches the back-press callback, so the arrow and system back lead to the same
        // destination.
        binding.mToolbar.navigateUp.setOnClickListener {
            navController?.navigateUp()
        }
    }

}
