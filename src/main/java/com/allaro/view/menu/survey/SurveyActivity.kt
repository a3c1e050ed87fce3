/*
 * Shows a survey web page and reports its completion to the server. onCreate reads the student id
 * from the default shared preferences and the survey id and URL from the intent extras. It then
 * connects the ViewModel's state to handleState before loading the page. After every page load, a
 * JavaScript check looks for one page element. The first positive result since the last onCreate
 * or onResume calls submitSurvey, and the states that follow drive the loading overlay and the
 * error toasts.
 */
package com.allaro.view.menu.survey

import android.net.http.SslError
import android.os.Bundle
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager
import com.allaro.databinding.ActivitySurveyBinding
import com.allaro.repository.StudentProfileRepository
import android.content.SharedPreferences

class SurveyActivity : AppCompatActivity() {
    private lateinit var vm: SurveyViewModel
    private var url: String = ""
    private var id_survey: String = ""
    /**
     * This is null when the "idSiswa" preference is absent, and then onPageFinished never submits.
     */
    private var id_siswa: String? = ""
    /**
     * This guard limits submission to once per onCreate or onResume: both reset it to 0, and the
     * first positive check sets it to 1.
     */
    private var submitCount = 0
    private lateinit var binding: ActivitySurveyBinding
    private lateinit var sharedPreferences: SharedPreferences
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        submitCount = 0
        binding = ActivitySurveyBinding.inflate(layoutInflater)
        val bundle = intent.extras

        setContentView(binding.root)

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        id_siswa = sharedPreferences.getString("idSiswa", null)

        bundle?.let {
            // The extras are nullable, and toString() turns a missing key into the text "null"
            // rather than keeping the empty default.
            id_survey = it.getString("id_survey").toString()
            url = it.getString("url").toString()
        }
        val factory = SurveyVmFactory(StudentProfileRepository.getInstance())
        vm = ViewModelProvider(this, factory).get(SurveyViewModel::class.java)
        // Observing with the activity as owner means handleState runs only while the activity is
        // at least started.
        vm.viewState.observe(this, ::handleState)

        setupToolbar()
        setupWebview(url)

    }


    override fun onResume() {
        super.onResume()
        // Resetting here allows a page that still shows the element to submit again after the
        // activity returns to the foreground.
        submitCount = 0
    }

    /**
     * Loading is applied on every state, but success and error only when they are non-null. The
     * ViewModel clears the error right after setting it, so each error produces one toast.
     */
    private fun handleState(viewState: SurveyState?) {
        viewState?.also {
            toogleLoading(it.loading)
            it.success?.let { success -> showSuccess(success) }
            it.error?.let { error -> showError(error) }
        }
    }


    private fun showError(error: String) {
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show()
    }

    private fun showSuccess(success: String) {

    }

    private fun toogleLoading(visibility: Boolean) {
        if (visibility) {
            binding.loading.root.visibility = View.VISIBLE
            // This keeps the overlay drawn above the WebView, which is its sibling.
            binding.loading.root.bringToFront()
        } else
            binding.loading.root.visibility = View.GONE
    }

    private fun setupWebview(url: String) {
        // The overlay stays up until onPageFinished hides it.
        binding.loading.root.visibility = View.VISIBLE

        binding.webView.settings.loadsImagesAutomatically = true
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.domStorageEnabled = true
        binding.webView.settings.setSupportZoom(true)
        binding.webView.settings.builtInZoomControls = true
        binding.webView.settings.displayZoomControls = false
        binding.webView.scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
        binding.webView.webViewClient = object : WebViewClient() {
            // Returning true stops the WebView's default handling, and the link is loaded in this
            // same view with the overlay shown. It also registers a back-press callback that
            // finishes the activity.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                onBackPressedDispatcher.addCallback { finish() }


                binding.loading.root.visibility = View.VISIBLE
                view?.loadUrl(url!!)
                return true
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // A page with an empty title is reloaded with the overlay still visible. Any other
                // title hides the overlay.
                if (view?.title == "") {
                    view?.reload()
                } else {

                    binding.loading.root.visibility = View.GONE
                }

                // Submit once when the form's confirmation element is present
                binding.webView.evaluateJavascript("document.getElementsByClassName('vHW8K').length > 0") {
                    // evaluateJavascript delivers the result JSON-encoded, so a boolean true
                    // arrives as the string "true". The counter is raised before the asynchronous
                    // request, so later page loads cannot submit again.
                    if (submitCount == 0 && it == "true") {
                        submitCount += 1

                        id_siswa?.let {
                            // This reads the field id_siswa again rather than the lambda
                            // parameter.
                            vm.submitSurvey(id_siswa.toString(), id_survey)
                        }
                    }
                }
            }

            override fun onReceivedSslError(
                view: WebView?,
                handler: SslErrorHandler,
                error: SslError?,
            ) {

            }
        }
        // The page load starts here, with the URL taken from the extras.
        binding.webView.loadUrl(url)
    }

    private fun setupToolbar() {
        binding.mToolbar.toolbarTitle.text = "Survey"
        binding.mToolbar.navigateUp.visibility = View.VISIBLE

        binding.mToolbar.navigateUp.setOnClickListener {
            finish()
        }
    }
}
