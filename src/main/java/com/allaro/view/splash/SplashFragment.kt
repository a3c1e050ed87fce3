/*
 * Shows the splash layout, then after half a second picks the first screen from two flags in the
 * default shared preferences. It opens the walkthrough while "walkthrough" is true, otherwise the
 * menu host when "depAuth" is true, and the login screen in every other case. Both flags are read
 * once, before the delay, so a change made during the delay is not seen.
 */
package com.allaro.view.splash

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.content.SharedPreferences
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.preference.PreferenceManager
import com.allaro.R

class SplashFragment : Fragment() {
    lateinit var handler: Handler

    private lateinit var sharedPreference: SharedPreferences

    val mainNavController by lazy {
        activity?.findNavController(R.id.nav_host_fragment)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_splash, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        sharedPreference = PreferenceManager.getDefaultSharedPreferences(requireContext())
        // A fresh install has no "walkthrough" key, so the default of true sends the first launch
        // to the walkthrough; WalkthroughFragment writes false before leaving it.
        val isWalkthroughOpen = sharedPreference.getBoolean("walkthrough", true)
        val depAuth = sharedPreference.getBoolean("depAuth", false)

        Handler(Looper.getMainLooper()).postDelayed({
            if (isWalkthroughOpen) {
                val directions = SplashFragmentDirections.actionSplashFragmentToWalkthroughFragment()
                mainNavController?.navigate(directions)
            } else if (depAuth) {
                val directions =
                    SplashFragmentDirections.actionSplashFragmentToMenuHostFragment()
                mainNavController?.navigate(directions)
            }else {
                val directions =
                    SplashFragmentDirections.actionSplashFragmentToLoginFragment()
                mainNavController?.navigate(directions)
            }
        }, 500)
    }

    companion object {
        val TAG = "SplashFragment"
    }

}
