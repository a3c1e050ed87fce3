/*
 * Moves the single string argument "kode_menu" between a Bundle or a SavedStateHandle and a typed
 * value, in both directions. toBundle and toSavedStateHandle write it under that key. fromBundle
 * and fromSavedStateHandle read it back and throw IllegalArgumentException when the key is missing
 * or holds null, so every instance they return has a non-null kodeMenu.
 */
package com.allaro.view.menu.homeMenu.finalReport

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * The argument "kode_menu" of the final, insertion and weekly report destinations; all three
 * screens read it through this class.
 */
data class FinalReportFragmentArgs(
  val kodeMenu: String
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("kode_menu", this.kodeMenu)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("kode_menu", this.kodeMenu)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): FinalReportFragmentArgs {
      // The class loader is set before any read, so values that the Bundle unparcels are resolved
      // with this class's loader.
      bundle.classLoader = FinalReportFragmentArgs::class.java.classLoader
      val __kodeMenu : String?
      if (bundle.containsKey("kode_menu")) {
        __kodeMenu = bundle.getString("kode_menu")
        // A key that is present but holds null is refused just as a missing key is; the two cases
        // get different messages.
        if (__kodeMenu == null) {
          throw IllegalArgumentException("Argument \"kode_menu\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"kode_menu\" is missing and does not have an android:defaultValue")
      }
      return FinalReportFragmentArgs(__kodeMenu)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): FinalReportFragmentArgs {
      // No class loader is involved here; the value is read straight from the handle under the
      // same key.
      val __kodeMenu : String?
      if (savedStateHandle.contains("kode_menu")) {
        __kodeMenu = savedStateHandle["kode_menu"]
        if (__kodeMenu == null) {
          throw IllegalArgumentException("Argument \"kode_menu\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"kode_menu\" is missing and does not have an android:defaultValue")
      }
      return FinalReportFragmentArgs(__kodeMenu)
    }
  }
}
