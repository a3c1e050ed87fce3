/*
 * Small view helpers for colours, compound drawable tints, the status bar, the soft keyboard and
 * RecyclerView layouts. Some come as a plain function plus an extension with the same Kotlin name,
 * and the extension either calls the plain one or repeats its body.
 */
package com.allaro.utils

import android.app.Activity
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.animation.AnimationUtils
import android.view.animation.LayoutAnimationController
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.allaro.R

fun color(context: Context, @ColorRes id: Int): Int = ContextCompat.getColor(context, id)

/**
 * Without the JvmName, this extension and the plain color above would both compile to a static
 * method taking a Context and an Int in the same class, which the JVM refuses.
 */
@JvmName("colorOf")
fun Context.color(@ColorRes id: Int): Int = ContextCompat.getColor(this, id)

/**
 * Tints the TextView's compound drawables (start, top, end, bottom) with the given colour.
 */
fun changeDrawableTint(view: TextView, @ColorInt color: Int) {
    // The relative array has four slots (start, top, end, bottom), and an unset slot is null, so
    // the safe calls skip it.
    for (drawable in view.compoundDrawablesRelative) {
        // mutate keeps the tint off other views that share this drawable's state, and SRC_IN keeps
        // the drawable's shape while replacing its colour.
        drawable?.mutate()?.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
    }
}

@JvmName("changeDrawableTintOf")
fun TextView.changeDrawableTint(@ColorInt color: Int) = changeDrawableTint(this, color)

/**
 * Paints the status bar in the given colour, with dark icons on it.
 */
fun lightStatusBar(activity: Activity, @ColorInt color: Int) {
    val window = activity.window
    window.statusBarColor = color
    WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = true
}

fun Activity.hideSoftKeyboard() {
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // currentFocus is null when no view has focus, so the decor view's token stands in for the
    // same window.
    val token = (currentFocus ?: window.decorView).windowToken
    imm.hideSoftInputFromWindow(token, 0)
}

fun ImageView.loadImageFromResources(context: Context, @DrawableRes resId: Int) {
    setImageDrawable(ContextCompat.getDrawable(context, resId))
}

/**
 * Lets the rows fall into place one after another when the list is laid out.
 */
fun RecyclerView.rvItemAnimation() {
    val animation = AnimationUtils.loadAnimation(context, R.anim.theme8_item_anim_fall_down)
    // Each row starts 0.15 of the animation's duration after the one before it, and
    // scheduleLayoutAnimation plays this at the next layout.
    layoutAnimation = LayoutAnimationController(animation, 0.15f)
    scheduleLayoutAnimation()
}

fun RecyclerView.setVerticalLayout() {
    layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
}

fun RecyclerView.setGridLayoutVertical() {
    layoutManager = GridLayoutManager(context, 2, RecyclerView.VERTICAL, false)
}

fun RecyclerView.setGridLayoutMasonryVertical() {
    layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
}
