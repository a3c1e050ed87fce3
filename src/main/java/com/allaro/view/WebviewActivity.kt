package com.allaro.view

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.allaro.databinding.ActivityWebviewBinding

/**
 * Shows one page: the toolbar title comes from the "toolbarTitle" extra and the page from "url".
 * Links open inside the same WebView; the overlay shows while a page loads.
 */
class WebviewActivity : AppCompatActivity() {
    private lateinit var binding: ActivityWebviewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebviewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.mToolbar.toolbarTitle.text = intent.getStringExtra("toolbarTitle")
        binding.mToolbar.navigateUp.visibility = View.VISIBLE
        binding.mToolbar.navigateUp.setOnClickListener { finish() }

        binding.loading.root.visibility = View.VISIBLE
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.domStorageEnabled = true
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                binding.loading.root.visibility = View.GONE
            }
        }
        binding.webView.loadUrl(intent.getStringExtra("url").orEmpty())
    }
}
