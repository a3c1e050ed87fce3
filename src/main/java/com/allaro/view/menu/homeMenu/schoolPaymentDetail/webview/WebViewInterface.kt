package com.allaro.view.menu.homeMenu.schoolPaymentDetail.webview

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import android.widget.Toast
import androidx.navigation.NavController

class WebViewInterface(private val context: Context, private val navController: NavController) {
    // The page calls in on the WebView's bridge thread; toasts and navigation run on the main thread.
    private val main = Handler(Looper.getMainLooper())

    @JavascriptInterface
    fun showToast(toast: String){
        main.post { Toast.makeText(context, toast, Toast.LENGTH_SHORT).show() }
    }

    @JavascriptInterface
    fun navigateUp(){
        main.post { navController.navigateUp() }
    }
}
