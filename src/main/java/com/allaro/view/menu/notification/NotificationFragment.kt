/*
 * Builds the notification screen inside the menu host. It resolves the student id, creates a
 * fragment-scoped NotificationViewModel and renders every state emission. Besides its own list, it
 * writes into the host's shared binding taken from SharedViewModel: the toolbar, the unread badge,
 * the QR menu item, the drawer entries named by the menu answer, and the bottom navigation. The
 * bottom navigation is locked while loading and rebuilt 300 ms after loading ends, and drawer
 * clicks come back through setConstraintGravity to move the highlight.
 */
package com.allaro.view.menu.notification

import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.activity.addCallback
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import androidx.navigation.findNavController
import androidx.preference.PreferenceManager
import androidx.transition.TransitionManager
import com.allaro.R
import com.allaro.databinding.FragmentNotificationBinding
import com.allaro.models.SchoolConfig
import com.allaro.models.response.CountNotifResponse
import com.allaro.models.response.MenuResponse
import com.allaro.models.response.NotificationResponse
import com.allaro.repository.DataDepRepository
import com.allaro.repository.MenuRepository
import com.allaro.repository.NotificationRepository
import com.allaro.repository.SchoolConfigRepository
import com.allaro.utils.changeDrawableTint
import com.allaro.utils.color
import com.allaro.utils.rvItemAnimation
import com.allaro.utils.setVerticalLayout
import com.allaro.view.login.LoginFragment
import com.allaro.view.menu.MenuHostFragment
import com.allaro.view.menu.SharedViewModel
import com.allaro.view.menu.notification.adapter.NotificationAdapter
import kotlinx.coroutines.launch

/**
 * Tab 2 of the menu host: the student's notifications, pulled again by a swipe. A tap opens the
 * detail, a long press deletes the notification.
 */
class NotificationFragment : Fragment() {

    private var _binding: FragmentNotificationBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * NullPointerException.
     */
    internal val binding get() = _binding!!

    /**
     * Resolved from the activity on first use and then kept; it is null if the fragment had no
     * activity at that moment.
     */
    val navController by lazy { activity?.findNavController(R.id.nav_menu_fragment) }

    /**
     * Taken from the activity, so it gives access to the host's menuHostBinding. Every call
     * through that binding is null-safe because the binding is nullable.
     */
    internal lateinit var svm: SharedViewModel
    private lateinit var sharedPreferences: SharedPreferences
    private lateinit var vm: NotificationViewModel
    /**
     * Created with the fragment, not the view, so it outlives a recreated view and is attached
     * again in onViewCreated.
     */
    private val adapter = NotificationAdapter()
    /**
     * The drawer item highlighted last; its colours are reset when another item is chosen.
     */
    private var selectedItem: TextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentNotificationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(requireContext())
        svm = ViewModelProvider(requireActivity())[SharedViewModel::class.java]

        // The argument defaults to the text "null": the screen then shows the stored student.
        val argument = NotificationFragmentArgs.fromBundle(requireArguments()).idSiswa
        // Example: an argument of "null" with no stored idSiswa gives null. In that case no delete
        // listener is set and nothing is loaded.
        val idSiswa = if (argument != "null") argument else sharedPreferences.getString("idSiswa", null)

        val factory = NotificationVmFactory(
            NotificationRepository.getInstance(), SchoolConfigRepository.getInstance(),
            MenuRepository.getInstance(), DataDepRepository.getInstance()
        )
        // Scoped to this fragment, so the same view model and its state survive a recreated view.
        vm = ViewModelProvider(this, factory)[NotificationViewModel::class.java]
        // Bound to the view's lifecycle, so the observer is removed in onDestroyView and no
        // emission reaches a null binding.
        vm.viewState.observe(viewLifecycleOwner, ::handleState)

        binding.rvNotif.adapter = adapter
        binding.rvNotif.setVerticalLayout()
        binding.rvNotif.rvItemAnimation()

        setupToolbar()

        idSiswa?.let { student ->
            adapter.setListener(object : NotificationAdapter.NotificationAdapterInterface {
                override fun deleteNotification(id: String) {
                    vm.deleteNotification(student, id)
                }
            })
            // The view model publishes each answer once, so loading starts when the screen observes:
            // an answer can arrive before the view has started.
            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.lifecycle.withStarted {}
                refreshNotifications(vm, student)
            }
        }
    }

    private fun handleState(viewState: NotificationState?) {
        // Each non-null field is applied in this order, so one emission can show a toast, fill the
        // list and update the host together.
        viewState?.let {
            toggleLoading(it.isLoading)
            it.errorMessage?.let { error -> showError(error) }
            it.message?.let { message -> showMessage(message) }
            it.notifications?.let { list -> showData(list) }
            it.schoolConfig?.let { config -> showSchoolConfig(config) }
            it.notifCount?.let { count -> showCount(count) }
            it.menu?.let { menu -> showMenu(menu) }
        }
    }

    private fun toggleLoading(loading: Boolean) {
        // The swipe indicator follows the loading flag, and the bottom navigation is locked while
        // it is on.
        binding.swipe.isRefreshing = loading
        if (loading) {
            disableBottomNav()
        } else {
            // The check is needed because the view can be gone when the 300 ms delay ends, and
            // setupBottomNav uses viewLifecycleOwner, which throws when the fragment has no view.
            Handler(Looper.getMainLooper()).postDelayed({
                if (_binding != null) setupBottomNav()
            }, 300)
        }
    }

    private fun showError(error: String) {
        Toast.makeText(requireActivity(), error, Toast.LENGTH_SHORT).show()
        Log.e(LoginFragment.TAG, error)
    }

    private fun showMessage(message: String) {
        Toast.makeText(requireActivity(), message, Toast.LENGTH_SHORT).show()
    }

    private fun showData(data: List<NotificationResponse>) {
        adapter.updateData(data)
        binding.emptyDataImg.visibility = if (data.isEmpty()) View.VISIBLE else View.GONE
    }

    private fun showSchoolConfig(data: SchoolConfig) {
        // Example: enable_qr_absen "y" with siswa_pin "NULL" hides the item. A siswa_pin that is
        // itself null shows it, since null?.lowercase() is null and so differs from "null".
        if (data.enable_qr_absen == "y" && data.siswa_pin?.lowercase() != "null") {
            svm.menuHostBinding?.hostToolbar?.menuItem?.visibility = View.VISIBLE
        } else {
            svm.menuHostBinding?.hostToolbar?.menuItem?.visibility = View.GONE
        }
    }

    private fun showCount(data: CountNotifResponse) {
        // The unread count is shown as text on the notification tab of the host's bottom
        // navigation.
        svm.menuHostBinding?.bottomNavigation?.setCount(MenuHostFragment.ID_NOTIFICATION, data.count_notif_unread.toString())
    }

    private fun showMenu(menu: MenuResponse) {
        // Locked closed so the drawer can't be opened by a swipe; the close button still shuts it.
        svm.menuHostBinding?.drawerLayout?.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        svm.menuHostBinding?.drawerLay?.closeDrawer?.setOnClickListener {
            svm.menuHostBinding?.drawerLayout?.closeDrawer(GravityCompat.START)
        }
        svm.menuHostBinding?.hostToolbar?.navigateUp?.visibility = View.VISIBLE

        val keys = menu.menu
        if (keys.isNullOrEmpty()) {
            svm.menuHostBinding?.hostToolbar?.navigateUp?.visibility = View.GONE
            return
        }
        // Without a drawer binding nothing more is set, but navigateUp stays visible.
        val drawer = svm.menuHostBinding?.drawerLay ?: return
        // Unknown keys are ignored. Entries not listed are not hidden here, so they keep whatever
        // visibility they had.
        for (key in keys) {
            when (key) {
                "nilai_k13_sd-rapor_sisipan", "nilai_k13-rapor_sisipan" -> drawer.raporSisipan.apply {
                    visibility = View.VISIBLE
                    // Each listener gets the entry view, this fragment and the key. MateriClick,
                    // for example, passes the view to setConstraintGravity before posting its next
                    // step.
                    setOnClickListener(RaporSisipanClick(this, this@NotificationFragment, key))
                }
                "nilai_k13-rapor_akhir", "nilai_k13_sd-rapor_akhir" -> drawer.raporAkhir.apply {
                    visibility = View.VISIBLE
                    setOnClickListener(RaporAkhirClick(this, this@NotificationFragment, key))
                }
                "rapor_kumer-rapor_proyek" -> drawer.raporProyek.apply {
                    visibility = View.VISIBLE
                    setOnClickListener(RaporProyekClick(this, this@NotificationFragment, key))
                }
                "rapor_kumer-rapor_sumatif" -> drawer.raporTP.apply {
                    visibility = View.VISIBLE
                    setOnClickListener(RaporSumatifClick(this, this@NotificationFragment, key))
                }
                "rapor_alwildan-mingguan" -> drawer.raporMingguan.apply {
                    visibility = View.VISIBLE
                    setOnClickListener(RaporMingguanClick(this, this@NotificationFragment, key))
                }
                "rapor_klis-quranic" -> drawer.raporQuranic.apply {
                    visibility = View.VISIBLE
                    setOnClickListener(RaporQuranicClick(this, this@NotificationFragment, key))
                }
                "rapor_klis-internal" -> drawer.raporInternal.apply {
                    visibility = View.VISIBLE
                    setOnClickListener(RaporInternalClick(this, this@NotificationFragment, key))
                }
                "peringkat_kelas" -> drawer.peringkatKelas.apply {
                    visibility = View.VISIBLE
                    setOnClickListener(PeringkatKelasClick(this, this@NotificationFragment, key))
                }
                "siswa_materi_ajar" -> drawer.materi.apply {
                    visibility = View.VISIBLE
                    setOnClickListener(MateriClick(this, this@NotificationFragment, key))
                }
                "siswa_tugas" -> drawer.tugas.apply {
                    visibility = View.VISIBLE
                    setOnClickListener(TugasClick(this, this@NotificationFragment, key))
                }
            }
        }
    }

    /**
     * Moves the rlViewSelected highlight onto the clicked drawer item and swaps the colours of the
     * previous and the new item.
     */
    fun setConstraintGravity(id: Int, view: TextView) {
        // Returns early when the host binding or its drawer list is missing, so nothing is
        // highlighted.
        val constrainList = svm.menuHostBinding?.drawerLay?.constrainList ?: return
        svm.menuHostBinding?.drawerLay?.rlViewSelected?.visibility = View.VISIBLE
        val constraintSet = ConstraintSet()
        constraintSet.clone(constrainList)
        // Pinning the highlight's top and bottom to the clicked item's top and bottom makes it
        // span exactly that row.
        constraintSet.connect(R.id.rlViewSelected, ConstraintSet.TOP, id, ConstraintSet.TOP, 0)
        constraintSet.connect(R.id.rlViewSelected, ConstraintSet.BOTTOM, id, ConstraintSet.BOTTOM, 0)
        // Called before applyTo so the move is animated rather than applied at once.
        TransitionManager.beginDelayedTransition(constrainList)
        constraintSet.applyTo(constrainList)
        // The previous item, if any, gets the secondary text colour and light tint back before the
        // new one is marked.
        selectedItem?.let {
            it.setTextColor(color(requireActivity(), R.color.theme10_textColorSecondary_blue))
            changeDrawableTint(it, color(requireActivity(), R.color.theme8_light_sky_blue))
        }
        selectedItem = view
        view.setTextColor(color(requireActivity(), R.color.theme10_textColorPrimary))
        changeDrawableTint(view, color(requireActivity(), R.color.theme10_textColorPrimary))
    }

    private fun setupToolbar() {
        svm.menuHostBinding?.hostToolbar?.toolbarTitle?.text = "Pemberitahuan"
        svm.menuHostBinding?.hostToolbar?.root?.visibility = View.VISIBLE
    }

    private fun disableBottomNav() {
        svm.menuHostBinding?.bottomNavigation?.disableBottomNav(true)
        // ignoreMenuClick swallows taps, so no tab can be opened while loading.
        svm.menuHostBinding?.bottomNavigation?.setOnClickMenuListener(ignoreMenuClick)
    }

    private fun setupBottomNav() {
        // Each call adds another back callback tied to the view lifecycle. ignoreBackPress
        // consumes the press, so back does not leave this tab.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, onBackPressed = ignoreBackPress)
        svm.menuHostBinding?.bottomNavigation?.visibility = View.VISIBLE
        svm.menuHostBinding?.bottomNavigation?.defaultShow(MenuHostFragment.ID_NOTIFICATION, true)
        svm.menuHostBinding?.bottomNavigation?.disableBottomNav(false)
        svm.menuHostBinding?.bottomNavigation?.setOnClickMenuListener {
            // ID_NOTIFICATION has no branch, so tapping the current tab does nothing; the other
            // ids navigate through this screen's actions.
            when (it.id) {
                MenuHostFragment.ID_HOME -> navController?.navigate(NotificationFragmentDirections.actionNotificationFragmentToHomeFragment())
                MenuHostFragment.ID_SETTING -> navController?.navigate(NotificationFragmentDirections.actionNotificationFragmentToSettingFragment())
                MenuHostFragment.ID_PROFILE -> navController?.navigate(NotificationFragmentDirections.actionNotificationFragmentToProfileFragment())
            }
        }
    }
}
