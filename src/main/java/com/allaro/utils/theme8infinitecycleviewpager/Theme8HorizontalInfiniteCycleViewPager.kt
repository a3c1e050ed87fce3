package com.allaro.utils.theme8infinitecycleviewpager

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

/**
 * The walkthrough's horizontal pager. realItem is the adapter position of the page shown.
 */
class Theme8HorizontalInfiniteCycleViewPager(context: Context, attrs: AttributeSet? = null) :
    ViewPager(context, attrs) {

    val realItem: Int
        get() {
            val count = adapter?.count ?: 0
            return if (count == 0) 0 else currentItem % count
        }
}
