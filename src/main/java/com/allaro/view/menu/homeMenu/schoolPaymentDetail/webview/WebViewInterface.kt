package com.allaro.view.menu.homeMenu.schoolPaymentDetail.webview

import android.content.Context
import android.webkit.JavascriptInterface
import android.widget.Toast
import androidx.navigation.NavController

class WebViewInterface(private val context: Context, private val navController: NavController) {
    @JavascriptInterface
    fun showToast(toast: String){
        Toast.makeText(context, toast, Toast.LENGTH_SHORT).show()
    }

    @JavascriptInterface
    fun navigateUp(){
        navController.navigateUp()
    }
}
