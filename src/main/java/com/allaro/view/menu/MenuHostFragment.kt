/*
 * Hosts the signed-in screens inside a drawer layout, with a custom bottom navigation bar and a
 * toolbar. onCreateView inflates the view binding. onViewCreated then fills the bottom bar, hands
 * the binding to an activity-scoped SharedViewModel, wires the drawer toggle and toolbar buttons,
 * and watches the nested NavController. The binding is usable only between onCreateView and
 * onDestroyView, so delayed work reaches it through the view model's nullable accessor.
 */
package com.allaro.view.menu

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.GravityCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.findNavController
import com.allaro.R
import com.allaro.databinding.FragmentMenuHostBinding
import com.allaro.utils.theme3bottomnavigation.BottomNavigation
import com.allaro.view.scanner.ScannerActivity

class MenuHostFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; binding throws outside that window.
     */
    private var _binding: FragmentMenuHostBinding? = null

    private val binding get() = _binding!!
    /**
     * Looked up through the activity on first access and cached by lazy, so a null from an
     * unattached fragment stays null.
     */
    val navController: NavController? by lazy {
        activity?.findNavController(R.id.nav_menu_fragment)
    }
    private lateinit var svm: SharedViewModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentMenuHostBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupBottomNavigation()

        // Scoped to the activity, so other fragments get this same instance and the binding stored
        // here.
        svm = ViewModelProvider(requireActivity()).get(SharedViewModel::class.java)
        svm.setBinding(binding)

        // The two string resources serve as the open and close accessibility descriptions.
        val toggle = object : ActionBarDrawerToggle(
            requireActivity(), binding.drawerLayout, R.string.orientasi, R.string.ss_laporan
        ) {
            // Called when a drawer's position changes.
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
                super.onDrawerSlide(drawerView, slideOffset)
                // Keeps the sliding drawer drawn above the content, then relays out so the new
                // child order takes effect.
                binding.drawerLayout.bringChildToFront(drawerView);
                binding.drawerLayout.requestLayout();
            }
        }


        // With the default indicator off, the drawable set below is shown instead; syncState runs
        // after the listener is added so the icon matches the drawer's current state.
        toggle.isDrawerIndicatorEnabled = false
        toggle.setHomeAsUpIndicator(
            ResourcesCompat.getDrawable(
                resources,
                R.drawable.them10_ic_menu,
                requireActivity().theme
            )
        )
        binding.drawerLayout.addDrawerListener(toggle)
        toggle.syncState()

        // No dimming behind the open drawer and no drawer shadow.
        binding.drawerLayout.setScrimColor(Color.TRANSPARENT);
        binding.drawerLayout.setDrawerElevation(0f);

        setupToolbar()

        // Hide the bottom navigation and toolbar on screens other than the four top-level ones
        this.navController?.addOnDestinationChangedListener { controller, destination, arguments ->
            if (!(destination.id == R.id.homeFragment || destination.id == R.id.notificationFragment || destination.id == R.id.settingFragment || destination.id == R.id.profileFragment)) {
                // This reads the binding through svm with safe calls, because `binding` uses !!
                // and would throw if the view were destroyed during the 500 ms delay. Skipped when
                // that screen was left meanwhile, so a top-level screen keeps its bars.
                Handler(Looper.getMainLooper()).postDelayed({
                    if (controller.currentDestination != destination) return@postDelayed
                    // Nothing in this listener makes the bars visible again when a top-level
                    // screen is reached later.
                    svm.menuHostBinding?.bottomNavigation?.visibility = View.GONE
                    svm.menuHostBinding?.hostToolbar?.root?.visibility = View.GONE

                }, 500)
            }
        }
    }

    companion object {
        /**
         * These ids tag the bottom bar items; setting (3) is added before profile (4), following
         * the numeric order rather than the declaration order.
         */
        const val ID_HOME = 1
        const val ID_NOTIFICATION = 2
        const val ID_PROFILE = 4
        const val ID_SETTING = 3
    }

    private lateinit var selectedItem: TextView

    private fun setupBottomNavigation() {

        binding.bottomNavigation.add(BottomNavigation.Model(ID_HOME, R.drawable.theme3_ic_home))
        binding.bottomNavigation.add(
            BottomNavigation.Model(
                ID_NOTIFICATION,
                R.drawable.theme3_ic_notification
            )
        )
        binding.bottomNavigation.add(BottomNavigation.Model(ID_SETTING, R.drawable.ic_settings))
        binding.bottomNavigation.add(BottomNavigation.Model(ID_PROFILE, R.drawable.theme3_ic_account))

        binding.bottomNavigation.setOnShowListener { item ->
            item.id
        }
    }

    private fun setupToolbar() {
        // Tapping navigateUp opens the drawer on the start side, which is the left in
        // left-to-right layouts.
        binding.hostToolbar.navigateUp.setImageResource(R.drawable.them10_ic_menu)
        binding.hostToolbar.navigateUp.setOnClickListener {
            binding.drawerLayout.openDrawer(GravityCompat.START)
        }
        binding.hostToolbar.menuItem.setOnClickListener {
            // Starts ScannerActivity as a new activity over the current one.
            startActivity(Intent(requireActivity(), ScannerActivity::class.java))
        }

    }

}
