/*
 * Carries the one required notification for the notification detail screen and converts it to and
 * from a Bundle or a SavedStateHandle under the key "notification". toBundle and
 * toSavedStateHandle write the value, and fromBundle and fromSavedStateHandle read it back, so
 * both sides must use the same key. Each path checks at run time whether NotificationResponse is
 * Parcelable or Serializable, and throws otherwise.
 */
package com.allaro.view.menu.notificationDetail

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.allaro.models.response.NotificationResponse
import java.io.Serializable

/**
 * Implementing NavArgs marks this as navigation arguments, and as a data class, two instances are
 * equal when their notifications are equal.
 */
data class NotificationDetailFragmentArgs(
    val notification: NotificationResponse
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked before Serializable, so a type implementing both is stored with
        // putParcelable. The check is made on the declared class, not on the instance.
        if (Parcelable::class.java.isAssignableFrom(NotificationResponse::class.java)) {
            result.putParcelable("notification", this.notification as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(NotificationResponse::class.java)) {
            result.putSerializable("notification", this.notification as Serializable)
        } else {
            // Reached only when NotificationResponse implements neither interface, and nothing is
            // written to the bundle in that case.
            throw UnsupportedOperationException(NotificationResponse::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    /**
     * Mirrors toBundle with the same key and the same type check, but writes to a SavedStateHandle
     * instead of a Bundle.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(NotificationResponse::class.java)) {
            result.set("notification", this.notification as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(NotificationResponse::class.java)) {
            result.set("notification", this.notification as Serializable)
        } else {
            throw UnsupportedOperationException(NotificationResponse::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): NotificationDetailFragmentArgs {
            // Setting the class loader before reading lets a Parcelable value be recreated with
            // this app's classes.
            bundle.classLoader = NotificationDetailFragmentArgs::class.java.classLoader
            val __notification : NotificationResponse?
            if (bundle.containsKey("notification")) {
                if (Parcelable::class.java.isAssignableFrom(NotificationResponse::class.java) ||
                        Serializable::class.java.isAssignableFrom(NotificationResponse::class.java)) {
                    // Bundle.get returns whatever is stored under the key, so the cast throws
                    // ClassCastException if a value of another type is there.
                    __notification = bundle.get("notification") as NotificationResponse?
                } else {
                    throw UnsupportedOperationException(NotificationResponse::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected, because the notification
                // property is non-null.
                if (__notification == null) {
                    throw IllegalArgumentException("Argument \"notification\" is marked as non-null but was passed a null value.")
                }
            } else {
                // There is no default value, so a missing key is an error rather than an empty
                // argument.
                throw IllegalArgumentException("Required argument \"notification\" is missing and does not have an android:defaultValue")
            }
            return NotificationDetailFragmentArgs(__notification)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                NotificationDetailFragmentArgs {
            val __notification : NotificationResponse?
            if (savedStateHandle.contains("notification")) {
                if (Parcelable::class.java.isAssignableFrom(NotificationResponse::class.java) ||
                        Serializable::class.java.isAssignableFrom(NotificationResponse::class.java)) {
                    // Unlike fromBundle, no class loader is set before reading from the handle.
                    __notification = savedStateHandle.get("notification") as
                            NotificationResponse?
                } else {
                    throw UnsupportedOperationException(NotificationResponse::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__notification == null) {
                    throw IllegalArgumentException("Argument \"notification\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"notification\" is missing and does not have an android:defaultValue")
            }
            return NotificationDetailFragmentArgs(__notification)
        }
    }
}
