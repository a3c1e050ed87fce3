/*
 * Close option of the photo-picker dialog: it casts the bound view to TextView, then dismisses the
 * dialog.
 */
package com.allaro.view.menu.profile

import android.app.Dialog
import android.view.View
import android.widget.TextView

class PhotoPickerCloseClick(private val clickedView: View,private val dialog: Dialog):
    View.OnClickListener {
    override fun onClick(view: View?) {
        clickedView as TextView
        dialog.dismiss()
    }

}
