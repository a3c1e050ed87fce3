/*
 * Builds the navigation actions that leave the login screen. Each private class pairs an action id
 * with a Bundle holding its one Boolean argument. The companion factories are the only way to
 * create these classes, and they return them as NavDirections for a NavController.
 */
package com.allaro.view.login

import android.os.Bundle
import androidx.navigation.NavDirections
import com.allaro.R

class LoginFragmentDirections private constructor() {
    private data class ActionLoginFragment2ToHomeFragment(
        val multipleAcc: Boolean = false
    ) : NavDirections {
        override val actionId: Int = R.id.action_loginFragment2_to_homeFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putBoolean("multipleAcc", this.multipleAcc)
                return result
            }
    }

    private data class ActionLoginFragment2ToForgotPasswordFragment2(
        val back: Boolean = false
    ) : NavDirections {
        override val actionId: Int = R.id.action_loginFragment2_to_forgotPasswordFragment2

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putBoolean("back", this.back)
                return result
            }
    }

    companion object {
        /**
         * Calling with no argument passes false, which matches the class field's default; the
         * Bundle getter below it builds a new Bundle on every read.
         */
        fun actionLoginFragment2ToHomeFragment(multipleAcc: Boolean = false): NavDirections =
            ActionLoginFragment2ToHomeFragment(multipleAcc)

        fun actionLoginFragment2ToForgotPasswordFragment2(back: Boolean = false): NavDirections =
            ActionLoginFragment2ToForgotPasswordFragment2(back)
    }
}
