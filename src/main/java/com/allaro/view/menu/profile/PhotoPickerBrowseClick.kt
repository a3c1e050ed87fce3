package com.allaro.view.menu.profile

import android.app.Dialog
import android.content.Intent
import android.provider.MediaStore
import android.view.View
import android.widget.LinearLayout

class PhotoPickerBrowseClick(private val clickedView: View,private val profileFragment: ProfileFragment,private val dialog: Dialog):
    View.OnClickListener {
    override fun onClick(view: View?) {
        clickedView as LinearLayout

        // The launch happens only for a non-null context, but the dialog below is dismissed either
        // way.
        clickedView.context?.let {
            profileFragment.launcher.launch(
                Intent(MediaStore.ACTION_PICK_IMAGES).setType("image/*")
            )
        }

        dialog.dismiss()
    }

}
