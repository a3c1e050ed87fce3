package com.allaro.view.splash

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.allaro.R

/**
 * The constructor is private, so directions are built only through the companion factory
 * functions. None of these actions carries an argument.
 */
class SplashFragmentDirections private constructor() {
    companion object {
        fun actionSplashFragmentToWalkthroughFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_splashFragment_to_walkthroughFragment)

        fun actionSplashFragmentToMenuHostFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_splashFragment_to_menuHostFragment)

        fun actionSplashFragmentToLoginFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_splashFragment_to_loginFragment)
    }
}
