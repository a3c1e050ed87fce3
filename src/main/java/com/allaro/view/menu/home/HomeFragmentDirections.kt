/*
 * Builds the NavDirections for each navigation action that leaves the home screen, pairing an R.id
 * action id with the argument Bundle its destination expects. Actions without arguments are
 * wrapped in ActionOnlyNavDirections, while the four that take a string use private data classes
 * whose arguments getter fills a Bundle. Since the constructor and those classes are private,
 * callers obtain every direction through the companion factory functions and see only the
 * NavDirections interface.
 */
package com.allaro.view.menu.home

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.allaro.R

class HomeFragmentDirections private constructor() {
    /**
     * The default is the four-letter string "null", not a Kotlin null, so the notification
     * destination always receives a non-null idSiswa string.
     */
    private data class ActionHomeFragmentToNotificationFragment(
        val idSiswa: String = "null"
    ) : NavDirections {
        override val actionId: Int = R.id.action_homeFragment_to_notificationFragment

        /**
         * Computed on every access, so each read returns a new Bundle and changes made to one
         * returned Bundle do not show up in later reads.
         */
        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                result.putString("idSiswa", this.idSiswa)
                return result
            }
    }

    private data class ActionHomeFragmentToFinalReportFragment(
        val kodeMenu: String
    ) : NavDirections {
        override val actionId: Int = R.id.action_homeFragment_to_finalReportFragment

        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                // The property kodeMenu is stored under the snake_case key "kode_menu", the same
                // key the insertion and weekly report actions use, so the receiving screens must
                // read that key rather than the property name.
                result.putString("kode_menu", this.kodeMenu)
                return result
            }
    }

    private data class ActionHomeFragmentToInsertionReportFragment(
        val kodeMenu: String
    ) : NavDirections {
        override val actionId: Int = R.id.action_homeFragment_to_insertionReportFragment

        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                result.putString("kode_menu", this.kodeMenu)
                return result
            }
    }

    private data class ActionHomeFragmentToWeeklyReportFragment(
        val kodeMenu: String
    ) : NavDirections {
        override val actionId: Int = R.id.action_homeFragment_to_weeklyReportFragment

        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                result.putString("kode_menu", this.kodeMenu)
                return result
            }
    }

    companion object {
        /**
         * Calling this without an argument sends the string "null" to the notification screen.
         */
        fun actionHomeFragmentToNotificationFragment(idSiswa: String = "null"): NavDirections =
                ActionHomeFragmentToNotificationFragment(idSiswa)

        /**
         * These action-only directions carry only an action id and no argument values.
         */
        fun actionHomeFragmentToProfileFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_homeFragment_to_profileFragment)

        fun actionHomeFragmentToSettingFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_homeFragment_to_settingFragment)

        fun actionHomeFragmentToAbsentDataFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_homeFragment_to_absentDataFragment)

        fun actionHomeFragmentToPaymentReportFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_homeFragment_to_paymentReportFragment)

        fun actionHomeFragmentToSchoolPaymentFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_homeFragment_to_schoolPaymentFragment)

        fun actionHomeFragmentToAbsentCalendarFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_homeFragment_to_absentCalendarFragment)

        fun actionHomeFragmentToSchoolReportFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_homeFragment_to_schoolReportFragment)

        /**
         * The final, insertion and weekly report directions build identical Bundles and differ
         * only in actionId, so calling the wrong factory still compiles but opens a different
         * report screen with the same kode_menu.
         */
        fun actionHomeFragmentToFinalReportFragment(kodeMenu: String): NavDirections =
                ActionHomeFragmentToFinalReportFragment(kodeMenu)

        fun actionHomeFragmentToInsertionReportFragment(kodeMenu: String): NavDirections =
                ActionHomeFragmentToInsertionReportFragment(kodeMenu)

        fun actionHomeFragmentToWeeklyReportFragment(kodeMenu: String): NavDirections =
                ActionHomeFragmentToWeeklyReportFragment(kodeMenu)

        fun actionHomeFragmentToSchoolPaymentV2Fragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_homeFragment_to_schoolPaymentV2Fragment)

        fun actionHomeFragmentToWalletFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_homeFragment_to_walletFragment)
    }
}
