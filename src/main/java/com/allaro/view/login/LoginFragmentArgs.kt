/*
 * Holds the single `back` navigation argument for the login screen and converts it to and from a
 * Bundle or a SavedStateHandle under the key "back"; both readers fall back to false when the key
 * is absent.
 */
package com.allaro.view.login

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class LoginFragmentArgs(
  val back: Boolean = false
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("back", this.back)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("back", this.back)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): LoginFragmentArgs {
      // Sets the class loader on the bundle before any value is read from it.
      bundle.setClassLoader(LoginFragmentArgs::class.java.classLoader)
      val __back : Boolean
      if (bundle.containsKey("back")) {
        __back = bundle.getBoolean("back")
      } else {
        __back = false
      }
      return LoginFragmentArgs(__back)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): LoginFragmentArgs {
      val __back : Boolean?
      if (savedStateHandle.contains("back")) {
        // A key that is present but holds null throws, because the property is a non-null Boolean.
        __back = savedStateHandle["back"]
        if (__back == null) {
          throw IllegalArgumentException("Argument \"back\" of type boolean does not support null values")
        }
      } else {
        __back = false
      }
      return LoginFragmentArgs(__back)
    }
  }
}
