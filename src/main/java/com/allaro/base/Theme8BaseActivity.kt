/*
 * Base activity that wraps every subclass's context with ViewPump, so the Calligraphy default font
 * set in BaseApplication reaches inflated views, and sets a light status bar in the theme's layout
 * background colour.
 */
package com.allaro.base

import android.content.Context
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.allaro.R
import com.allaro.utils.color
import com.allaro.utils.lightStatusBar

import io.github.inflationx.viewpump.ViewPumpContextWrapper

open class Theme8BaseActivity : AppCompatActivity() {

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lightStatusBar(this, color(R.color.theme8_layout_background))
    }
}
