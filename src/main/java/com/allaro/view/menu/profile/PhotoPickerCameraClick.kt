/*
 * Camera option of the photo-picker dialog. It first asks for CAMERA through the Permission
 * helper. If the permission is already granted, it launches an image-capture intent through
 * cameraLauncher; otherwise it requests the permission through permCameraLauncher. A Toast follows
 * when an app op blocks the camera, and the dialog is then closed.
 */
package com.allaro.view.menu.profile

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.provider.MediaStore
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast

import androidx.core.content.PermissionChecker

import com.allaro.helpers.Permission

class PhotoPickerCameraClick(private val clickedView: View,private val profileFragment: ProfileFragment,private val dialog: Dialog):
    View.OnClickListener {
    override fun onClick(view: View?) {
        clickedView as LinearLayout
        // Request code 100 goes to the helper, and the check below runs as soon as this call
        // returns.
        Permission.askForPermission(profileFragment.requireActivity(),
            Manifest.permission.CAMERA,100)

        if (PermissionChecker.checkSelfPermission(
                profileFragment.requireContext(),
                Manifest.permission.CAMERA
            ) == PermissionChecker.PERMISSION_GRANTED
        ) {
            val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            profileFragment.cameraLauncher.launch(cameraIntent)
        } else {
            profileFragment.permCameraLauncher.launch(
                Manifest.permission.CAMERA
            )
        }

        // PERMISSION_DENIED_APP_OP differs from PERMISSION_DENIED, so this Toast shows only for an
        // app-op block and not for an ordinary refusal.
        if (PermissionChecker.checkSelfPermission(profileFragment.requireContext(),Manifest.permission.CAMERA) == PermissionChecker.PERMISSION_DENIED_APP_OP){
            profileFragment.activity?.let {
                Toast.makeText(it,"periizinan telah di tolak, silahkan izinkan secara manual di setting aplikasi", Toast.LENGTH_SHORT).show()
            }
        }

        // Reached on every path, so the dialog closes even when the permission is refused.
        dialog.dismiss()
    }

}
