/*
 * Builds the NavDirections for each navigation action that leaves the profile screen. The six
 * actions without arguments use ActionOnlyNavDirections. The home, notification and three report
 * actions use small data classes that put their single argument into a new Bundle each time
 * arguments is read.
 */
package com.allaro.view.menu.profile

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.allaro.R

/**
 * The private constructor prevents instances, so actions are built only through the companion
 * functions.
 */
class ProfileFragmentDirections private constructor() {
    /**
     * Equality compares multipleAcc only, because actionId is a constant property declared outside
     * the primary constructor.
     */
    private data class ActionProfileFragmentToHomeFragment(
        val multipleAcc: Boolean = false
    ) : NavDirections {
        override val actionId: Int = R.id.action_profileFragment_to_homeFragment

        override val arguments: Bundle
            get() {
                // A new Bundle is built on every read, so changing a returned bundle never changes
                // the direction itself.
                val result = Bundle()
                // For example, actionProfileFragmentToHomeFragment(true) gives a bundle with
                // multipleAcc set to true, and calling it with no argument stores false.
                result.putBoolean("multipleAcc", this.multipleAcc)
                return result
            }
    }

    private data class ActionProfileFragmentToNotificationFragment(
        val idSiswa: String = "null"
    ) : NavDirections {
        override val actionId: Int = R.id.action_profileFragment_to_notificationFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // idSiswa defaults to the four-letter string "null", not a Kotlin null, so the
                // bundle holds a non-null string even when no id is given.
                result.putString("idSiswa", this.idSiswa)
                return result
            }
    }

    /**
     * The three report actions store kodeMenu under "kode_menu", the destinations' argument name.
     */
    private data class ActionProfileFragmentToReport(
        override val actionId: Int,
        val kodeMenu: String
    ) : NavDirections {
        /**
         * actionId comes from the constructor, so one class serves all three report destinations,
         * and only the id differs between them.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("kode_menu", this.kodeMenu)
                return result
            }
    }

    companion object {
        fun actionProfileFragmentToPersonalFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_profileFragment_to_personalFragment)

        fun actionProfileFragmentToAddressFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_profileFragment_to_addressFragment)

        fun actionProfileFragmentToParentsFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_profileFragment_to_parentsFragment)

        fun actionProfileFragmentToStudentFileFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_profileFragment_to_studentFileFragment)

        fun actionProfileFragmentToOthersFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_profileFragment_to_othersFragment)

        fun actionProfileFragmentToHomeFragment(multipleAcc: Boolean = false): NavDirections =
                ActionProfileFragmentToHomeFragment(multipleAcc)

        fun actionProfileFragmentToNotificationFragment(idSiswa: String = "null"): NavDirections =
                ActionProfileFragmentToNotificationFragment(idSiswa)

        fun actionProfileFragmentToSettingFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_profileFragment_to_settingFragment)

        fun actionProfileFragmentToInsertionReportFragment(kodeMenu: String): NavDirections =
                ActionProfileFragmentToReport(R.id.action_profileFragment_to_insertionReportFragment, kodeMenu)

        /**
         * The final-report and weekly-report builders differ only in the action id they pass to
         * the shared report class.
         */
        fun actionProfileFragmentToFinalReportFragment(kodeMenu: String): NavDirections =
                ActionProfileFragmentToReport(R.id.action_profileFragment_to_finalReportFragment, kodeMenu)

        fun actionProfileFragmentToWeeklyReportFragment(kodeMenu: String): NavDirections =
                ActionProfileFragmentToReport(R.id.action_profileFragment_to_weeklyReportFragment, kodeMenu)
    }
}
