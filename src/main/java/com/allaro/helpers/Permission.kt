/*
 * Asks the user for one runtime permission on behalf of an activity, and only when that permission
 * is not already granted.
 */
package com.allaro.helpers

import android.app.Activity
import android.content.pm.PackageManager
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

class Permission() {
    companion object {

        fun askForPermission(activity: Activity, permission: String, requestCode: Int) {
            // When the permission is already granted, no request is made. Otherwise a request is
            // sent, and its outcome comes back to the activity's onRequestPermissionsResult under
            // the requestCode given here, so the caller must handle the answer there.
            if (
                ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED
            ) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
                ) {
                    ActivityCompat.requestPermissions(
                        activity,
                        arrayOf(permission),
                        requestCode
                    )
                } else {
                    ActivityCompat.requestPermissions(
                        activity,
                        arrayOf(permission),
                        requestCode
                    )
                }
            } else if(ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_DENIED) {

                Toast.makeText(activity, "izin di tolak", Toast.LENGTH_SHORT).show()

            }

        }
    }
}
