/*
 * Carries one optional boolean navigation argument, back, to and from a Bundle or a
 * SavedStateHandle under the key "back". Both readers fall back to false when the key is missing;
 * the fragment reads it through fromBundle.
 */
package com.allaro.view.forgotPassword

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class ForgotPasswordFragmentArgs(
    val back: Boolean = false
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle = Bundle().also {
        it.putBoolean("back", this.back)
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle = SavedStateHandle().also {
        it.set("back", this.back)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ForgotPasswordFragmentArgs {
            // Sets the class loader before reading so the bundle unparcels with this class's
            // loader.
            bundle.classLoader = ForgotPasswordFragmentArgs::class.java.classLoader
            val __back : Boolean
            if (bundle.containsKey("back")) {
                __back = bundle.getBoolean("back")
            } else {
                __back = false
            }
            return ForgotPasswordFragmentArgs(__back)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                ForgotPasswordFragmentArgs {
            // A key present with a null value is rejected with IllegalArgumentException, unlike a
            // missing key, which yields false.
            val __back : Boolean?
            if (savedStateHandle.contains("back")) {
                __back = savedStateHandle["back"]
                if (__back == null) {
                    throw IllegalArgumentException("Argument \"back\" of type boolean does not support null values")
                }
            } else {
                __back = false
            }
            return ForgotPasswordFragmentArgs(__back)
        }
    }
}
