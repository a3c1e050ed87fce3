/*
 * Carries the payment detail screen's single boolean argument and moves it into and out of a
 * Bundle or a SavedStateHandle under the key "bulanan". Both readers refuse a missing key instead
 * of using a default.
 */
package com.allaro.view.menu.homeMenu.schoolPaymentDetail

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class SchoolPaymentDetailFragmentArgs(
  val bulanan: Boolean
) : NavArgs {
  /**
   * The key must match the one read back in fromBundle and fromSavedStateHandle.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("bulanan", this.bulanan)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("bulanan", this.bulanan)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SchoolPaymentDetailFragmentArgs {
      bundle.classLoader = SchoolPaymentDetailFragmentArgs::class.java.classLoader
      val __bulanan : Boolean
      // Required: a missing key throws IllegalArgumentException rather than falling back to a
      // default.
      if (bundle.containsKey("bulanan")) {
        // containsKey is checked first because getBoolean returns false for an absent key, which
        // would make a missing argument look like false.
        __bulanan = bundle.getBoolean("bulanan")
      } else {
        throw IllegalArgumentException("Required argument \"bulanan\" is missing and does not have an android:defaultValue")
      }
      return SchoolPaymentDetailFragmentArgs(__bulanan)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SchoolPaymentDetailFragmentArgs {
      // Nullable because a SavedStateHandle can hold null under the key; a stored null is refused
      // below, whereas the Bundle path cannot see one.
      val __bulanan : Boolean?
      if (savedStateHandle.contains("bulanan")) {
        __bulanan = savedStateHandle["bulanan"]
        if (__bulanan == null) {
          throw IllegalArgumentException("Argument \"bulanan\" of type boolean does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"bulanan\" is missing and does not have an android:defaultValue")
      }
      return SchoolPaymentDetailFragmentArgs(__bulanan)
    }
  }
}
