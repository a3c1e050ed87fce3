/*
 * Moves the two required string arguments "url" and "name" between a Bundle or a SavedStateHandle
 * and a typed value, in both directions. The from methods read "url" first, then "name". They
 * throw IllegalArgumentException at the first key that is missing or holds null, so every instance
 * they return has both strings. The two Directions classes write their bundles under these same
 * keys.
 */
package com.allaro.view.menu.homeMenu.pdfview

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class PdfViewFragmentArgs(
  val url: String,
  val name: String
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("url", this.url)
    result.putString("name", this.name)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("url", this.url)
    result.set("name", this.name)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): PdfViewFragmentArgs {
      // The class loader is set before any read, so values that the Bundle unparcels are resolved
      // with this class's loader.
      bundle.classLoader = PdfViewFragmentArgs::class.java.classLoader
      val __url : String?
      if (bundle.containsKey("url")) {
        __url = bundle.getString("url")
        // A key that is present but holds null is refused just as a missing key is; the two cases
        // get different messages.
        if (__url == null) {
          throw IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue")
      }
      // The name is checked only after the url has passed, so a bundle missing both keys reports
      // the url.
      val __name : String?
      if (bundle.containsKey("name")) {
        __name = bundle.getString("name")
        if (__name == null) {
          throw IllegalArgumentException("Argument \"name\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"name\" is missing and does not have an android:defaultValue")
      }
      return PdfViewFragmentArgs(__url, __name)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): PdfViewFragmentArgs {
      val __url : String?
      if (savedStateHandle.contains("url")) {
        // The handle is read directly, with no class loader step; the null and missing checks
        // match fromBundle.
        __url = savedStateHandle["url"]
        if (__url == null) {
          throw IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue")
      }
      val __name : String?
      if (savedStateHandle.contains("name")) {
        __name = savedStateHandle["name"]
        if (__name == null) {
          throw IllegalArgumentException("Argument \"name\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"name\" is missing and does not have an android:defaultValue")
      }
      // This point is reached only when both values are non-null.
      return PdfViewFragmentArgs(__url, __name)
    }
  }
}
