package com.allaro.view.walkthrough

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.allaro.R

/**
 * The constructor is private, so directions are built only through the companion factory
 * function.
 */
class WalkthroughFragmentDirections private constructor() {
    companion object {
        fun actionWalkthroughFragmentToLoginFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_walkthroughFragment_to_loginFragment)
    }
}
