/*
 * A horizontal bar built in code: add makes one equal-width cell per Model, with a 40dp icon and a
 * hidden count badge. Selection is the single selectedId, and mark repaints every cell from it. A
 * tap on an enabled bar selects through show, which tells the show listener, and then tells the
 * click listener. defaultShow selects without either listener, and setCount drives the badge.
 */
package com.allaro.utils.theme3bottomnavigation

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.allaro.R

/**
 * The bottom bar of the menu host: a row of icon items, one of them selected (drawn in the primary
 * colour on a tinted circle), each with a count badge that shows when the count is not blank or "0".
 */
class BottomNavigation(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    /**
     * Cells are looked up by id with firstOrNull, so with duplicate ids only the first cell gets a
     * count or a show call, while mark highlights every cell with that id.
     */
    class Model(val id: Int, @DrawableRes val icon: Int)

    private class Cell(val model: Model, val root: View, val icon: ImageView, val badge: TextView)

    private val cells = ArrayList<Cell>()
    /**
     * -1 leaves nothing selected until show or defaultShow runs, unless a Model uses -1 as its id.
     */
    private var selectedId = -1
    private var disabled = false
    private var onShowListener: (Model) -> Unit = {}
    private var onClickMenuListener: (Model) -> Unit = {}

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }

    /**
     * With a display density of 2, dp(8) gives 16 pixels, and toInt truncates any fraction.
     */
    private fun dp(value: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), resources.displayMetrics).toInt()

    fun add(model: Model) {
        val cell = FrameLayout(context)
        val icon = ImageView(context)
        icon.setImageResource(model.icon)
        icon.setPadding(dp(8), dp(8), dp(8), dp(8))
        cell.addView(icon, FrameLayout.LayoutParams(dp(40), dp(40), Gravity.CENTER))
        val badge = TextView(context)
        badge.setTextColor(ContextCompat.getColor(context, R.color.white))
        badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
        badge.gravity = Gravity.CENTER
        badge.minWidth = dp(18)
        badge.background = GradientDrawable().apply {
            cornerRadius = dp(9).toFloat()
            setColor(ContextCompat.getColor(context, R.color.theme8_light_red))
        }
        badge.visibility = View.GONE
        // Starting from the centre, the 16dp left and bottom margins push the badge right and up,
        // toward the icon's top-right corner.
        cell.addView(badge, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, dp(18)).apply {
            gravity = Gravity.CENTER
            leftMargin = dp(16)
            bottomMargin = dp(16)
        })
        cell.setOnClickListener {
            if (!disabled) {
                show(model.id, true)
                onClickMenuListener(model)
            }
        }
        addView(cell, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
        cells.add(Cell(model, cell, icon, badge))
        // Repainting on each add lets a selection made before this item was added show on it.
        mark()
    }

    fun setOnShowListener(listener: (Model) -> Unit) {
        onShowListener = listener
    }

    fun setOnClickMenuListener(listener: (Model) -> Unit) {
        onClickMenuListener = listener
    }

    /**
     * Selects the item and tells the show listener.
     */
    fun show(id: Int, enableAnimation: Boolean) {
        defaultShow(id, enableAnimation)
        // An unknown id still becomes selectedId, which leaves every cell unselected and calls no
        // listener.
        cells.firstOrNull { it.model.id == id }?.let { onShowListener(it.model) }
    }

    /**
     * Selects the item without telling any listener: it marks the screen already shown.
     */
    fun defaultShow(id: Int, enableAnimation: Boolean) {
        selectedId = id
        mark()
    }

    /**
     * While disabled, taps on the items do nothing.
     */
    fun disableBottomNav(disable: Boolean) {
        disabled = disable
    }

    fun setCount(id: Int, count: String) {
        val cell = cells.firstOrNull { it.model.id == id } ?: return
        cell.badge.text = count
        // "0" or blank text hides the badge, and any other text, such as "12", shows as given.
        cell.badge.visibility = if (count.isBlank() || count == "0") View.GONE else View.VISIBLE
    }

    private fun mark() {
        val primary = ContextCompat.getColor(context, R.color.theme10_textColorPrimary)
        val secondary = ContextCompat.getColor(context, R.color.theme10_textColorSecondary_blue)
        for (cell in cells) {
            val selected = cell.model.id == selectedId
            cell.root.isSelected = selected
            // setColorFilter tints only the icon image, so the circle set as background keeps the
            // primary colour.
            cell.icon.setColorFilter(if (selected) ContextCompat.getColor(context, R.color.white) else secondary)
            cell.icon.background = if (selected) GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(primary)
            } else null
        }
    }
}
