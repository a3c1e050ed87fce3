// Stand-in for the ImagePicker of com.github.dhaval2404:imagepicker, which no registry here serves:
// only the members this app calls, written from its call sites. The library's own picking, cropping
// and compressing screen is a device part; here the intent asks the system for an image
// (ACTION_GET_CONTENT) and carries the requested crop, size and compression as extras, so a picked
// file comes back as the activity result's data URI.
package com.github.dhaval2404.imagepicker

import android.content.Intent
import androidx.fragment.app.Fragment

object ImagePicker {
    /** The result code of a pick that failed; getError then gives its message. */
    const val RESULT_ERROR = 64
    const val EXTRA_ERROR = "extra.error"

    fun with(fragment: Fragment) = Builder(fragment)

    fun getError(data: Intent?): String = data?.getStringExtra(EXTRA_ERROR) ?: "Unknown Error!"

    class Builder(fragment: Fragment) {
        private val intent = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")

        fun crop(x: Float, y: Float) = apply { intent.putExtra("extra.crop_x", x).putExtra("extra.crop_y", y) }

        /** maxSize in KB. */
        fun compress(maxSize: Int) = apply { intent.putExtra("extra.image_max_size", maxSize.toLong()) }

        fun maxResultSize(width: Int, height: Int) =
            apply { intent.putExtra("extra.max_width", width).putExtra("extra.max_height", height) }

        /** Hands the picking intent to the caller, which launches it for a result. */
        fun createIntent(onResult: (Intent) -> Unit) = onResult(Intent(intent))
    }
}
