/*
 * Shows, in a WebView, the page whose url SchoolDutyAndTheoryViewModel returns. onCreate reads the
 * menu code from the intent and the student id from the default preferences, then sets up the
 * toolbar, back handling and the WebView. It then observes the view model and asks it for the url.
 * handleState shows the loader while loading and again when a url arrives; the WebViewClient hides
 * it when a page finishes, and errors appear as short toasts.
 */
package com.allaro.view.menu.homeMenu.schoolDutyAndTheory

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager
import com.allaro.databinding.ActivityWebviewBinding
import com.allaro.models.post.DutyTheoryPost
import com.allaro.repository.StudentElearningRepository

/**
 * E-learning materials ("siswa_materi_ajar") or tasks ("siswa_tugas"), started from the drawer
 * with the extra "kodeMenu": shows the page the e-learning server answers for that menu.
 */
class SchoolDutyAndTheoryActivity : AppCompatActivity() {
    private lateinit var binding: ActivityWebviewBinding
    private lateinit var vm: SchoolDutyAndTheoryViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebviewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing extra becomes the text "null" through toString. That matches no menu code, so
        // the title falls back to "Materi Ajar".
        val kodeMenu = intent.getStringExtra("kodeMenu").toString()
        // The id can be null here; toString in the request below then sends the text "null".
        val idSiswa = PreferenceManager.getDefaultSharedPreferences(this).getString("idSiswa", null)

        binding.mToolbar.toolbarTitle.text = if (kodeMenu == "siswa_tugas") "Tugas" else "Materi Ajar"
        binding.mToolbar.navigateUp.visibility = View.VISIBLE
        binding.mToolbar.navigateUp.setOnClickListener { finish() }
        // Back steps through the pages first.
        onBackPressedDispatcher.addCallback(this) {
            // Only when the WebView has no history left does back close the activity.
            if (binding.webView.canGoBack()) binding.webView.goBack() else finish()
        }
        setupWebview()

        // After a configuration change the provider returns the existing view model, but getUrl is
        // still called again on every onCreate.
        vm = ViewModelProvider(this, SchoolDutyAndTheoryVmFactory(StudentElearningRepository.getInstance()))
            .get(SchoolDutyAndTheoryViewModel::class.java)
        // The observer receives states only while the activity is started, and then gets the
        // latest stored state.
        vm.viewState.observe(this, ::handleState)
        vm.getUrl(DutyTheoryPost(idSiswa.toString(), kodeMenu))
    }

    private fun handleState(viewState: SchoolDutyAndTheoryState?) {
        viewState?.let {
            binding.loading.root.visibility = if (it.loading) View.VISIBLE else View.GONE
            it.url?.let { url ->
                binding.loading.root.visibility = View.VISIBLE
                binding.webView.loadUrl(url)
            }
            it.error?.let { error -> Toast.makeText(this, error, Toast.LENGTH_SHORT).show() }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebview() {
        // JavaScript and DOM storage are enabled before any page is loaded; the lint warning about
        // JavaScript is suppressed for this method.
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.domStorageEnabled = true
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // This runs for every finished page, including pages reached by links or by going
                // back.
                binding.loading.root.visibility = View.GONE
            }
        }
    }
}
