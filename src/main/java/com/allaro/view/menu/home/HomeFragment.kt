/*
 * Drives the home screen of the menu area. It loads the student's data through HomeViewModel,
 * reveals the home tiles with staggered animations, and fills in the drawer, toolbar and bottom
 * navigation that belong to the host fragment and are reached through
 * SharedViewModel.menuHostBinding. onViewCreated hides the tiles, builds the view model from five
 * repository singletons and observes its HomeState. handleState then routes each non-null part of
 * a state to its own show method. The drawer entries come from the keys in MenuResponse.menu, and
 * a tap on one moves the highlight bar through setConstraintGravity before a posted call opens
 * that entry.
 */
package com.allaro.view.menu.home

import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.TextView
import android.widget.Toast
import androidx.activity.addCallback
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.GravityCompat
import androidx.core.view.isVisible
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.preference.PreferenceManager
import androidx.transition.TransitionManager
import com.allaro.R
import com.allaro.databinding.FragmentHomeBinding
import com.allaro.models.SchoolConfig
import com.allaro.models.StudentProfile
import com.allaro.models.response.CountNotifResponse
import com.allaro.models.response.MenuResponse
import com.allaro.repository.DataDepRepository
import com.allaro.repository.MenuRepository
import com.allaro.repository.NotificationRepository
import com.allaro.repository.SchoolConfigRepository
import com.allaro.repository.StudentProfileRepository
import com.allaro.utils.changeDrawableTint
import com.allaro.utils.color
import com.allaro.view.MainActivity
import com.allaro.view.login.LoginFragment
import com.allaro.view.menu.MenuHostFragment
import com.allaro.view.menu.SharedViewModel

class HomeFragment : Fragment() {

    /**
     * Backing field for the view binding. It is set in onCreateView and cleared in onDestroyView,
     * so it is null whenever the view does not exist.
     */
    private var _binding: FragmentHomeBinding? = null

    /**
     * Found on the activity on first use and then cached by lazy. If the fragment has no activity
     * at that moment it stays null, and every navigate call through it does nothing.
     */
    val navController by lazy { activity?.findNavController(R.id.nav_menu_fragment) }

    private val binding: FragmentHomeBinding?
        get() = _binding

    /**
     * Scoped to the activity, so it hands out the host fragment's binding (drawer, toolbar and
     * bottom navigation), which this fragment edits directly.
     */
    internal lateinit var svm: SharedViewModel

    private lateinit var sharedPreferences: SharedPreferences

    private var vm: HomeViewModel? = null

    /**
     * The drawer entry currently highlighted; setConstraintGravity restores its colours when
     * another entry is chosen. It is null until the first tap.
     */
    private var selectedItem: TextView? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentHomeBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Delayed posts that outlive the view then see a null binding and skip their work.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

        svm = ViewModelProvider(requireActivity())[SharedViewModel::class.java]

        // Without a stored "idSiswa" value, getData is never called, so no state arrives and the
        // tiles stay hidden.
        val studentId = sharedPreferences.getString("idSiswa", null)
        // The tiles start hidden; showSchoolConfig reveals them one after another once the school
        // configuration arrives.
        binding?.container1!!.visibility = View.GONE
        binding?.container2!!.visibility = View.GONE
        binding?.container3!!.visibility = View.GONE
        binding?.container4!!.visibility = View.GONE
        binding?.container11!!.visibility = View.GONE

        val studentDataRepository = StudentProfileRepository.getInstance()
        val notificationRepository = NotificationRepository.getInstance()
        val schoolConfigRepository = SchoolConfigRepository.getInstance()
        val menuRepository = MenuRepository.getInstance()
        val dataDepRepository = DataDepRepository.getInstance()

        val factory = HomeVmFactory(
            studentDataRepository, notificationRepository, schoolConfigRepository, menuRepository, dataDepRepository
        )

        // Keyed to this fragment, so the view model lives as long as the fragment does; the
        // factory supplies the five repository singletons.
        val homeViewModel = ViewModelProvider(this, factory)[HomeViewModel::class.java]

        // Observing before getData is called means the first state, including its loading flag, is
        // not missed; viewLifecycleOwner stops delivery after onDestroyView.
        homeViewModel.viewState.observe(viewLifecycleOwner, ::handleState)
        studentId?.let { homeViewModel.getData(it, requireContext().applicationContext) }

        vm = homeViewModel

        setupAction()

        // requireArguments throws if the fragment was created without arguments, so navigation
        // into it must supply the multipleAcc argument.
        val args = requireArguments()
        val multiAcc = HomeFragmentArgs.fromBundle(args)
        multiAcc.multipleAcc.also {
            // When multipleAcc is true, the bottom navigation marks the home item as selected.
            if (it) svm.menuHostBinding?.bottomNavigation?.show(MenuHostFragment.ID_HOME, true)
        }

        (activity as MainActivity).getData()
    }

    /**
     * Each state is applied field by field in a fixed order, loading first and then every non-null
     * part. A repeated state that carries the school config runs the tile animations again.
     */
    private fun handleState(viewState: HomeState?) {
        viewState?.let {
            toggleLoading(it.isLoading)

            it.schoolConfig?.let { config -> showSchoolConfig(config) }

            it.studentProfile?.let { profile -> showStudentProfile(profile) }

            it.errorMessage?.let { error -> showError(error) }

            it.countNotif?.let { count -> showCount(count) }

            it.menu?.let { menu -> showMenu(menu) }
        }
    }

    /**
     * Sets up the host toolbar and drawer, then reveals a drawer entry for each known key in
     * menu.menu. Keys that match no branch are ignored.
     */
    private fun showMenu(menu: MenuResponse) {
        setupToolbar()

        // The drawer stays locked closed whatever the menu holds, so it cannot be swiped open.
        svm.menuHostBinding?.drawerLayout?.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)

        svm.menuHostBinding?.drawerLay?.closeDrawer?.setOnClickListener {
            svm.menuHostBinding?.drawerLayout?.closeDrawer(GravityCompat.START)
        }

        svm.menuHostBinding?.hostToolbar?.navigateUp?.visibility = View.VISIBLE

        val res = menu.menu

        // A null or empty list takes the else branch, which hides the navigate-up button again.
        if (res != null && res.size >= 1) {
            for (s in res) {
                // Two keys map to this same entry. If both are present, the later key's listener
                // replaces the earlier one, so the open call receives the last matching key. Each
                // listener captures its own s from the loop.
                if (s == "nilai_k13_sd-rapor_sisipan" || s == "nilai_k13-rapor_sisipan") {
                    svm.menuHostBinding?.drawerLay?.run {
                        raporSisipan.visibility = View.VISIBLE
                        raporSisipan.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(view: View?) {
                                setConstraintGravity(raporSisipan.id, raporSisipan)
                                // The entry opens after 250 ms, so the highlight transition
                                // started by setConstraintGravity runs first.
                                Handler(Looper.getMainLooper()).postDelayed(
                                    { openRaporSisipan(this@HomeFragment, s) }, 250L
                                )
                            }
                        })
                    }
                } else if (s == "nilai_k13-rapor_akhir" || s == "nilai_k13_sd-rapor_akhir") {
                    svm.menuHostBinding?.drawerLay?.run {
                        raporAkhir.visibility = View.VISIBLE
                        raporAkhir.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(view: View?) {
                                setConstraintGravity(raporAkhir.id, raporAkhir)
                                Handler(Looper.getMainLooper()).postDelayed(
                                    { openRaporAkhir(this@HomeFragment, s) }, 250L
                                )
                            }
                        })
                    }
                } else if (s == "rapor_kumer-rapor_proyek") {
                    svm.menuHostBinding?.drawerLay?.raporProyek?.visibility = View.VISIBLE
                    svm.menuHostBinding?.drawerLay?.raporProyek?.run {
                        setOnClickListener(object : View.OnClickListener {
                            override fun onClick(view: View?) {
                                // this@run is the entry view itself, so its own id anchors the
                                // highlight bar.
                                setConstraintGravity(this@run.id, this@run)
                                Handler(Looper.getMainLooper()).postDelayed(
                                    { openRaporProyek(this@HomeFragment, s) }, 250L
                                )
                            }
                        })
                    }
                } else if (s == "rapor_kumer-rapor_sumatif") {
                    svm.menuHostBinding?.drawerLay?.raporTP?.visibility = View.VISIBLE
                    svm.menuHostBinding?.drawerLay?.raporTP?.run {
                        setOnClickListener(object : View.OnClickListener {
                            override fun onClick(view: View?) {
                                setConstraintGravity(this@run.id, this@run)
                                Handler(Looper.getMainLooper()).postDelayed(
                                    { openRaporSumatif(this@HomeFragment, s) }, 250L
                                )
                            }
                        })
                    }
                } else if (s == "rapor_alwildan-mingguan") {
                    svm.menuHostBinding?.drawerLay?.raporMingguan?.visibility = View.VISIBLE
                    svm.menuHostBinding?.drawerLay?.raporMingguan?.run {
                        setOnClickListener(object : View.OnClickListener {
                            override fun onClick(view: View?) {
                                setConstraintGravity(this@run.id, this@run)
                                Handler(Looper.getMainLooper()).postDelayed(
                                    { openRaporMingguan(this@HomeFragment, s) }, 250L
                                )
                            }
                        })
                    }
                } else if (s == "rapor_klis-quranic") {
                    svm.menuHostBinding?.drawerLay?.raporQuranic?.visibility = View.VISIBLE
                    svm.menuHostBinding?.drawerLay?.raporQuranic?.run {
                        setOnClickListener(object : View.OnClickListener {
                            override fun onClick(view: View?) {
                                setConstraintGravity(this@run.id, this@run)
                                Handler(Looper.getMainLooper()).postDelayed(
                                    { openRaporQuranic(this@HomeFragment, s) }, 250L
                                )
                            }
                        })
                    }
                } else if (s == "rapor_klis-internal") {
                    svm.menuHostBinding?.drawerLay?.raporInternal?.visibility = View.VISIBLE
                    svm.menuHostBinding?.drawerLay?.raporInternal?.run {
                        setOnClickListener(object : View.OnClickListener {
                            override fun onClick(view: View?) {
                                setConstraintGravity(this@run.id, this@run)
                                Handler(Looper.getMainLooper()).postDelayed(
                                    { openRaporInternal(this@HomeFragment, s) }, 250L
                                )
                            }
                        })
                    }
                } else if (s == "peringkat_kelas") {
                    svm.menuHostBinding?.drawerLay?.peringkatKelas?.visibility = View.VISIBLE
                    svm.menuHostBinding?.drawerLay?.peringkatKelas?.run {
                        setOnClickListener(object : View.OnClickListener {
                            override fun onClick(view: View?) {
                                setConstraintGravity(this@run.id, this@run)
                                Handler(Looper.getMainLooper()).postDelayed(
                                    { openPeringkatKelas(this@HomeFragment, s) }, 250L
                                )
                            }
                        })
                    }
                } else if (s == "siswa_materi_ajar") {
                    svm.menuHostBinding?.drawerLay?.materi?.visibility = View.VISIBLE
                    svm.menuHostBinding?.drawerLay?.materi?.run {
                        setOnClickListener(object : View.OnClickListener {
                            override fun onClick(view: View?) {
                                setConstraintGravity(this@run.id, this@run)
                                // These two entries, materi and tugas, open after 150 ms instead
                                // of 250 ms.
                                Handler(Looper.getMainLooper()).postDelayed(
                                    { openMateri(this@HomeFragment, s) }, 150L
                                )
                            }
                        })
                    }
                } else if (s == "siswa_tugas") {
                    svm.menuHostBinding?.drawerLay?.tugas?.visibility = View.VISIBLE
                    svm.menuHostBinding?.drawerLay?.tugas?.run {
                        setOnClickListener(object : View.OnClickListener {
                            override fun onClick(view: View?) {
                                setConstraintGravity(this@run.id, this@run)
                                Handler(Looper.getMainLooper()).postDelayed(
                                    { openTugas(this@HomeFragment, s) }, 150L
                                )
                            }
                        })
                    }
                }
            }
        } else {
            svm.menuHostBinding?.drawerLayout?.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
            svm.menuHostBinding?.hostToolbar?.navigateUp?.isVisible = false
        }
    }

    /**
     * Moves the selection bar rlViewSelected onto the row whose view id is id, animating the move.
     * It then passes the text colour and icon tint of the highlight from the old selection to
     * view. Callers pass view's own id as id.
     */
    fun setConstraintGravity(id: Int, view: TextView) {
        val constraintGravity = ConstraintSet()
        svm.menuHostBinding?.drawerLay?.rlViewSelected?.isVisible = true

        run {
            // Starting from the current constraints of constrainList means only the bar's top and
            // bottom change. The !! below throws if the drawer list is absent.
            constraintGravity.clone(svm.menuHostBinding?.drawerLay?.constrainList)

            // Pinning both the bar's top and bottom to the entry's top and bottom makes the bar
            // span exactly that row.
            constraintGravity.connect(
                R.id.rlViewSelected, ConstraintSet.TOP, id, ConstraintSet.TOP, 0
            )
            constraintGravity.connect(
                R.id.rlViewSelected, ConstraintSet.BOTTOM, id, ConstraintSet.BOTTOM, 0
            )
            // The delayed transition must begin before applyTo; otherwise the change would be
            // applied at once instead of animated.
            TransitionManager.beginDelayedTransition(svm.menuHostBinding?.drawerLay?.constrainList!!)
            constraintGravity.applyTo(svm.menuHostBinding?.drawerLay?.constrainList)
        }

        // On the first tap selectedItem is null, so this reset is skipped.
        selectedItem?.apply {
            setTextColor(
                color(
                    requireActivity(), R.color.theme10_textColorSecondary_blue
                )
            )

            changeDrawableTint(
                this, color(requireActivity(), R.color.theme8_light_sky_blue)
            )
        }

        selectedItem = view
        view.apply {

            setTextColor(
                color(
                    requireActivity(), R.color.theme10_textColorPrimary
                )
            )

            changeDrawableTint(
                this, color(requireActivity(), R.color.theme10_textColorPrimary)
            )
        }
    }

    private fun showCount(data: CountNotifResponse) {
        // The unread count is shown as a text badge on the notification item.
        svm.menuHostBinding?.bottomNavigation?.setCount(MenuHostFragment.ID_NOTIFICATION, data.count_notif_unread.toString())
    }

    private fun showSchoolConfig(schoolConfig: SchoolConfig) {
        binding?.tvAppName?.text = "Selamat Datang di aplikasi ${schoolConfig.dep_nama}"

        // The toolbar menu item shows only when enable_qr_absen is exactly "y" and siswa_pin,
        // turned to text and lowercased, is not the text "null". For example, a pin whose text is
        // "NULL" hides the item.
        if (schoolConfig.enable_qr_absen == "y" && schoolConfig.siswa_pin?.toString()
                ?.lowercase() != "null"
        ) {
            svm.menuHostBinding?.hostToolbar?.menuItem?.visibility = View.VISIBLE
        } else {
            svm.menuHostBinding?.hostToolbar?.menuItem?.visibility = View.GONE
        }

        // The tiles appear 50 ms apart: container1 at 50 ms, each enabled optional tile 50 ms
        // later, then container3 and container4. With both flags enabled the times are 50, 100,
        // 150, 200 and 250 ms; with neither they are 50, 100 and 150 ms.
        val delay = 50
        val animation = R.anim.theme8_item_anim_fall_down
        var delayGab = delay

        // Each step re-reads the binding, since the view may be destroyed before the delay ends
        Handler(Looper.getMainLooper()).postDelayed({
            if (binding != null) {
                binding?.container1?.visibility = View.VISIBLE
                binding?.container1?.startAnimation(AnimationUtils.loadAnimation(context, animation))
            }
        }, delayGab.toLong())

        // container2 stays hidden, and the timeline does not advance, unless
        // dep_enable_paymentgateway is exactly "y".
        if (schoolConfig.dep_enable_paymentgateway == "y") {
            delayGab += 50

            Handler(Looper.getMainLooper()).postDelayed({
                if (binding != null) {
                    binding?.container2?.visibility = View.VISIBLE
                    binding?.container2?.startAnimation(AnimationUtils.loadAnimation(context, animation))
                }
            }, delayGab.toLong())
        }

        // container11 stays hidden, and the timeline does not advance, unless dep_enable_ewallet
        // is exactly "y".
        if (schoolConfig.dep_enable_ewallet == "y") {
            delayGab += 50

            Handler(Looper.getMainLooper()).postDelayed({
                if (binding != null) {
                    binding?.container11?.visibility = View.VISIBLE
                    binding?.container11?.startAnimation(AnimationUtils.loadAnimation(context, animation))
                }
            }, delayGab.toLong())
        }

        delayGab += 50

        Handler(Looper.getMainLooper()).postDelayed({
            if (binding != null) {
                binding?.container3?.visibility = View.VISIBLE
                binding?.container3?.startAnimation(AnimationUtils.loadAnimation(context, animation))
            }
        }, delayGab.toLong())

        // container4 uses the current delayGab plus delay without advancing delayGab, so it lands
        // 50 ms after container3.
        Handler(Looper.getMainLooper()).postDelayed({
            if (binding != null) {
                binding?.container4?.visibility = View.VISIBLE
                binding?.container4?.startAnimation(AnimationUtils.loadAnimation(context, animation))
            }
        }, delayGab.toLong() + delay)
    }

    private fun showStudentProfile(studentProfile: StudentProfile) {
        binding?.tvName?.text = "Hai, ${studentProfile.siswa_nama_panggilan}"
    }

    private fun showError(error: String) {
        // requireActivity throws if the fragment is detached when an error state arrives.
        val toast = Toast.makeText(requireActivity(), error, Toast.LENGTH_SHORT)
        toast.show()
        // The error is logged under LoginFragment.TAG, not under this class's TAG.
        Log.e(LoginFragment.TAG, error)
    }

    private fun toggleLoading(visibility: Boolean) {
        if (visibility) {
            // true nge loading

            disableBottomNav()

            // bringToFront lifts the overlay above the tiles so it covers them while loading.
            binding?.loading?.root?.visibility = View.VISIBLE
            binding?.loading?.root?.bringToFront()
        } else {
            // false ndak loading

            Handler(Looper.getMainLooper()).postDelayed({
                // The bottom navigation is set up 300 ms after loading ends, and only if the view
                // still exists; the overlay below is hidden at once.
                if (binding != null) setupBottomNav()
            }, 300L)

            binding?.loading?.root?.visibility = View.GONE
        }
    }

    private fun setupToolbar() {
        svm.menuHostBinding?.hostToolbar?.toolbarTitle?.text = getString(R.string.app_name)
        svm.menuHostBinding?.hostToolbar?.root?.visibility = View.VISIBLE
    }

    private fun setupAction() {
        // Each tile opens its own destination through navController. A tap is ignored if the nav
        // controller could not be found.
        binding?.container1?.setOnClickListener {
            navController?.navigate(HomeFragmentDirections.actionHomeFragmentToSchoolPaymentFragment())
        }
        binding?.container2?.setOnClickListener {
            val destination = HomeFragmentDirections.actionHomeFragmentToSchoolPaymentV2Fragment()
            navController?.navigate(destination)
        }
        binding?.container3?.setOnClickListener {
            val destination = HomeFragmentDirections.actionHomeFragmentToPaymentReportFragment()
            navController?.navigate(destination)
        }
        binding?.container4?.setOnClickListener {
            val destination = HomeFragmentDirections.actionHomeFragmentToAbsentDataFragment()
            navController?.navigate(destination)
        }
        binding?.container11?.setOnClickListener {
            val destination = HomeFragmentDirections.actionHomeFragmentToWalletFragment()
            navController?.navigate(destination)
        }
    }

    private fun disableBottomNav() {
        // Disables the bar and replaces its click listener with one that does nothing until
        // setupBottomNav enables it again.
        svm.menuHostBinding?.bottomNavigation?.disableBottomNav(true)

        svm.menuHostBinding?.bottomNavigation?.setOnClickListener {
        }
    }

    /**
     * Runs each time loading finishes, so it registers a new back callback each time; all of them
     * are removed with the view lifecycle.
     */
    private fun setupBottomNav() {
        // Swallows back presses while the home screen is shown
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner) {}
        svm.menuHostBinding?.bottomNavigation?.visibility = View.VISIBLE
        // defaultShow selects the home item. The listener below handles only notification, setting
        // and profile, so tapping home does nothing here.
        svm.menuHostBinding?.bottomNavigation?.defaultShow(MenuHostFragment.ID_HOME, true)

        svm.menuHostBinding?.bottomNavigation?.disableBottomNav(false)

        svm.menuHostBinding?.bottomNavigation?.setOnClickMenuListener {
            when (it.id) {
                MenuHostFragment.ID_NOTIFICATION -> {
                    val destination = HomeFragmentDirections.actionHomeFragmentToNotificationFragment()
                    navController?.navigate(destination)
                }

                MenuHostFragment.ID_SETTING -> {
                    val destination = HomeFragmentDirections.actionHomeFragmentToSettingFragment()
                    navController?.navigate(destination)
                }

                MenuHostFragment.ID_PROFILE -> {
                    val destination = HomeFragmentDirections.actionHomeFragmentToProfileFragment()
                    navController?.navigate(destination)
                }
            }
        }
    }

    companion object {
        val TAG = "HomeFragment"
    }
}
