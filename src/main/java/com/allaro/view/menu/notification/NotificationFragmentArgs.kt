/*
 * Converts the single idSiswa navigation argument between this data class, a Bundle and a
 * SavedStateHandle, always under the key "idSiswa". The to-methods write the value out and the
 * companion from-methods read it back, so both sides must keep the same key.
 */
package com.allaro.view.menu.notification

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * The default is the literal text "null", not a Kotlin null, so idSiswa is never nullable.
 */
data class NotificationFragmentArgs(
    val idSiswa: String = "null"
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("idSiswa", this.idSiswa)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["idSiswa"] = this.idSiswa
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): NotificationFragmentArgs {
            bundle.setClassLoader(NotificationFragmentArgs::class.java.classLoader)
            val __idSiswa : String?
            if (bundle.containsKey("idSiswa")) {
                __idSiswa = bundle.getString("idSiswa")
                if (__idSiswa == null) {
                    throw IllegalArgumentException("Argument \"idSiswa\" is marked as non-null but was passed a null value.")
                }
            } else {
                __idSiswa = "null"
            }
            return NotificationFragmentArgs(__idSiswa)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): NotificationFragmentArgs {
            val __idSiswa : String?
            if (savedStateHandle.contains("idSiswa")) {
                __idSiswa = savedStateHandle["idSiswa"]
                if (__idSiswa == null) {
                    throw IllegalArgumentException("Argument \"idSiswa\" is marked as non-null but was passed a null value")
                }
            } else {
                __idSiswa = "null"
            }
            return NotificationFragmentArgs(__idSiswa)
        }
    }
}
