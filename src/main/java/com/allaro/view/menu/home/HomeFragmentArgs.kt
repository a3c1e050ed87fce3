/*
 * Carries the home screen's one boolean navigation argument, multipleAcc, and converts it to and
 * from a Bundle or a SavedStateHandle under the same string key. Both decoders fall back to false
 * when the key is absent, which matches the constructor default, so a value written by toBundle or
 * toSavedStateHandle reads back unchanged.
 */
package com.allaro.view.menu.home

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class HomeFragmentArgs(
    val multipleAcc: Boolean = false
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("multipleAcc", this.multipleAcc)
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("multipleAcc", this.multipleAcc)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): HomeFragmentArgs {
            bundle.setClassLoader(HomeFragmentArgs::class.java.classLoader)
            val __multipleAcc : Boolean
            if (bundle.containsKey("multipleAcc")) {
                __multipleAcc = bundle.getBoolean("multipleAcc")
            } else {
                __multipleAcc = false
            }
            return HomeFragmentArgs(__multipleAcc)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): HomeFragmentArgs {
            val __multipleAcc : Boolean?
            if (savedStateHandle.contains("multipleAcc")) {
                __multipleAcc = savedStateHandle["multipleAcc"]
                // A key that is present but holds null is rejected here rather than defaulted;
                // only a missing key gets false.
                if (__multipleAcc == null) {
                    throw IllegalArgumentException("Argument \"multipleAcc\" of type boolean does not support null values")
                }
            } else {
                __multipleAcc = false
            }
            return HomeFragmentArgs(__multipleAcc)
        }
    }
}
