/*
 * Navigation directions from the setting screen, built only through the companion functions
 * because the constructor is private. Actions without arguments use ActionOnlyNavDirections. The
 * rest are private data classes that pair an action id with a Bundle built from their fields, and
 * the three report actions share one class that takes the id as a field.
 */
package com.allaro.view.menu.setting

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.allaro.R

class SettingFragmentDirections private constructor() {
    /**
     * Carries one flag under "multipleAcc", which is false unless the caller passes true.
     */
    private data class ActionSettingFragmentToHomeFragment(
        val multipleAcc: Boolean = false
    ) : NavDirections {
        override val actionId: Int = R.id.action_settingFragment_to_homeFragment

        /**
         * A fresh Bundle is built on each read, so changing a returned Bundle never changes the
         * direction.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putBoolean("multipleAcc", this.multipleAcc)
                return result
            }
    }

    /**
     * The default idSiswa is the four-letter text "null", not a null reference, and it is put into
     * the Bundle as that text.
     */
    private data class ActionSettingFragmentToNotificationFragment(
        val idSiswa: String = "null"
    ) : NavDirections {
        override val actionId: Int = R.id.action_settingFragment_to_notificationFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("idSiswa", this.idSiswa)
                return result
            }
    }

    /**
     * Carries one flag under "back", false by default.
     */
    private data class ActionSettingFragmentToLoginFragment2(
        val back: Boolean = false
    ) : NavDirections {
        override val actionId: Int = R.id.action_settingFragment_to_loginFragment2

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putBoolean("back", this.back)
                return result
            }
    }

    /**
     * The three report actions carry the drawer's menu key under "kode_menu".
     */
    private data class ActionSettingFragmentToReport(
        override val actionId: Int,
        val kodeMenu: String
    ) : NavDirections {
        /**
         * Only the menu key goes into the Bundle; the action id picks the destination. Because
         * this is a data class, two reports with the same key but different ids are unequal.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("kode_menu", this.kodeMenu)
                return result
            }
    }

    /**
     * Each factory returns NavDirections, so callers never see the private classes.
     */
    companion object {
        fun actionSettingFragmentToChangePasswordFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_settingFragment_to_changePasswordFragment)

        fun actionSettingFragmentToFeedbackListFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_settingFragment_to_feedbackListFragment)

        fun actionSettingFragmentToHomeFragment(multipleAcc: Boolean = false): NavDirections =
                ActionSettingFragmentToHomeFragment(multipleAcc)

        fun actionSettingFragmentToNotificationFragment(idSiswa: String = "null"): NavDirections =
                ActionSettingFragmentToNotificationFragment(idSiswa)

        fun actionSettingFragmentToProfileFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_settingFragment_to_profileFragment)

        fun actionSettingFragmentToLoginFragment2(back: Boolean = false): NavDirections =
                ActionSettingFragmentToLoginFragment2(back)

        /**
         * The insertion, final and weekly reports differ only by the action id passed here.
         */
        fun actionSettingFragmentToInsertionReportFragment(kodeMenu: String): NavDirections =
                ActionSettingFragmentToReport(R.id.action_settingFragment_to_insertionReportFragment, kodeMenu)

        fun actionSettingFragmentToFinalReportFragment(kodeMenu: String): NavDirections =
                ActionSettingFragmentToReport(R.id.action_settingFragment_to_finalReportFragment, kodeMenu)

        fun actionSettingFragmentToWeeklyReportFragment(kodeMenu: String): NavDirections =
                ActionSettingFragmentToReport(R.id.action_settingFragment_to_weeklyReportFragment, kodeMenu)
    }
}
