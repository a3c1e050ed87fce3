/*
 * Builds the NavDirections for each navigation action that leaves the notification fragment,
 * pairing an action id from R.id with the argument Bundle that destination expects. Actions that
 * carry arguments are private data classes whose arguments getter builds a new Bundle on every
 * read. The setting and profile actions carry none and use ActionOnlyNavDirections. The private
 * constructor leaves the companion factories as the only way to obtain these objects.
 */
package com.allaro.view.menu.notification

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.allaro.R
import com.allaro.models.response.NotificationResponse
import java.io.Serializable

class NotificationFragmentDirections private constructor() {
    /**
     * multipleAcc defaults to false and is always written, so the home destination receives the
     * key even when the caller passes nothing.
     */
    private data class ActionNotificationFragmentToHomeFragment(
        val multipleAcc: Boolean = false
    ) : NavDirections {
        override val actionId: Int = R.id.action_notificationFragment_to_homeFragment

        /**
         * Recomputed on every access, so each read returns a separate Bundle.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putBoolean("multipleAcc", this.multipleAcc)
                return result
            }
    }

    private data class ActionNotificationFragmentToNotificationDetailFragment(
        val notification: NotificationResponse
    ) : NavDirections {
        override val actionId: Int = R.id.action_notificationFragment_to_notificationDetailFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The type check runs on NotificationResponse when arguments is read. A Parcelable
                // type goes in with putParcelable, otherwise a Serializable one with
                // putSerializable. A type that is neither throws UnsupportedOperationException at
                // that moment, not when the directions object is created.
                if (Parcelable::class.java.isAssignableFrom(NotificationResponse::class.java)) {
                    result.putParcelable("notification", this.notification as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(NotificationResponse::class.java)) {
                    result.putSerializable("notification", this.notification as Serializable)
                } else {
                    throw UnsupportedOperationException(NotificationResponse::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    private data class ActionNotificationFragmentToInsertionReportFragment(
        val kodeMenu: String
    ) : NavDirections {
        override val actionId: Int = R.id.action_notificationFragment_to_insertionReportFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The Bundle key is "kode_menu" with an underscore, unlike the property name; the
                // receiving destination has to read that exact key.
                result.putString("kode_menu", this.kodeMenu)
                return result
            }
    }

    /**
     * Same "kode_menu" Bundle as the insertion and weekly report actions; only actionId differs.
     */
    private data class ActionNotificationFragmentToFinalReportFragment(
        val kodeMenu: String
    ) : NavDirections {
        override val actionId: Int = R.id.action_notificationFragment_to_finalReportFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("kode_menu", this.kodeMenu)
                return result
            }
    }

    private data class ActionNotificationFragmentToWeeklyReportFragment(
        val kodeMenu: String
    ) : NavDirections {
        override val actionId: Int = R.id.action_notificationFragment_to_weeklyReportFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("kode_menu", this.kodeMenu)
                return result
            }
    }

    companion object {
        fun actionNotificationFragmentToHomeFragment(multipleAcc: Boolean = false): NavDirections =
                ActionNotificationFragmentToHomeFragment(multipleAcc)

        /**
         * No arguments, so ActionOnlyNavDirections holds only the action id and supplies an empty
         * Bundle.
         */
        fun actionNotificationFragmentToSettingFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_notificationFragment_to_settingFragment)

        fun actionNotificationFragmentToProfileFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_notificationFragment_to_profileFragment)

        /**
         * The notification is packed only when arguments is read, through the
         * Parcelable/Serializable check above.
         */
        fun actionNotificationFragmentToNotificationDetailFragment(notification: NotificationResponse):
                NavDirections = ActionNotificationFragmentToNotificationDetailFragment(notification)

        fun actionNotificationFragmentToInsertionReportFragment(kodeMenu: String): NavDirections =
                ActionNotificationFragmentToInsertionReportFragment(kodeMenu)

        fun actionNotificationFragmentToFinalReportFragment(kodeMenu: String): NavDirections =
                ActionNotificationFragmentToFinalReportFragment(kodeMenu)

        fun actionNotificationFragmentToWeeklyReportFragment(kodeMenu: String): NavDirections =
                ActionNotificationFragmentToWeeklyReportFragment(kodeMenu)
    }
}
