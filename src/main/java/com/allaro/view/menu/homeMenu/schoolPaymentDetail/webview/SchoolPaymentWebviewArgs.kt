/*
 * Carries the webview's url argument and moves it into and out of a Bundle or a SavedStateHandle
 * under the key "url". Both readers reject a missing key and a null value, so url is never null
 * once built.
 */
package com.allaro.view.menu.homeMenu.schoolPaymentDetail.webview

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class SchoolPaymentWebviewArgs(
  val url: String
) : NavArgs {
  /**
   * The key must match the one read back in fromBundle and fromSavedStateHandle.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("url", this.url)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("url", this.url)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SchoolPaymentWebviewArgs {
      bundle.classLoader = SchoolPaymentWebviewArgs::class.java.classLoader
      val __url : String?
      // Required and non-null: a missing key or a null value throws IllegalArgumentException.
      if (bundle.containsKey("url")) {
        // getString returns null both for a stored null and for a non-string value under the key,
        // so both end in the exception below.
        __url = bundle.getString("url")
        if (__url == null) {
          throw IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue")
      }
      return SchoolPaymentWebviewArgs(__url)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SchoolPaymentWebviewArgs {
      // Nullable because the handle may hold null for the key; the check below turns that into
      // IllegalArgumentException.
      val __url : String?
      if (savedStateHandle.contains("url")) {
        __url = savedStateHandle["url"]
        if (__url == null) {
          throw IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue")
      }
      return SchoolPaymentWebviewArgs(__url)
    }
  }
}
