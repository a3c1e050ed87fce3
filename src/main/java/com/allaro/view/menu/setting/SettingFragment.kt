/*
 * Runs the settings screen of the menu area. It reads the stored student id, starts requests
 * through a fragment-scoped SettingViewModel, and renders every SettingState it emits through
 * handleState. Besides its own three notification switches and the logout, password and feedback
 * entries, it drives views owned by the host screen through SharedViewModel.menuHostBinding: the
 * bottom navigation, the toolbar, the drawer and its report entries. Loading states gate the
 * bottom navigation, which is disabled while loading and rebuilt 300 ms after loading ends. The
 * switches save through the view model only after showData has filled current, and the account
 * bottom sheet lists whatever addData last stored.
 */
package com.allaro.view.menu.setting

import android.app.AlertDialog
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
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
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.preference.PreferenceManager
import androidx.transition.TransitionManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.allaro.R
import com.allaro.databinding.FragmentSettingBinding
import com.allaro.databinding.ListAccountLayoutBinding
import com.allaro.models.SchoolConfig
import com.allaro.models.Setting
import com.allaro.models.StudentProfile
import com.allaro.models.response.CountNotifResponse
import com.allaro.models.response.MenuResponse
import com.allaro.repository.DataDepRepository
import com.allaro.repository.FcmTokenRepository
import com.allaro.repository.MenuRepository
import com.allaro.repository.NotificationRepository
import com.allaro.repository.SchoolConfigRepository
import com.allaro.repository.SettingRepository
import com.allaro.repository.StudentProfileRepository
import com.allaro.utils.changeDrawableTint
import com.allaro.utils.color
import com.allaro.utils.rvItemAnimation
import com.allaro.utils.setVerticalLayout
import com.allaro.view.MainActivity
import com.allaro.view.login.LoginFragment
import com.allaro.view.menu.MenuHostFragment
import com.allaro.view.menu.SharedViewModel
import com.allaro.view.menu.setting.adapter.ListAccountAdapter
import java.util.Locale

class SettingFragment : Fragment() {

    /**
     * Backing field for the view binding. It is non-null only between onCreateView and
     * onDestroyView, so binding throws if read outside that window, which is why every delayed
     * callback checks _binding first.
     */
    private var _binding: FragmentSettingBinding? = null
    private val binding get() = _binding!!

    private lateinit var vm: SettingViewModel
    internal lateinit var svm: SharedViewModel
    /**
     * Holds the last Setting passed to showData; the switch listeners edit it in place and send
     * the whole object to saveSetting. It is lateinit, and those listeners are attached only by
     * showData, so toggling a switch before it is assigned triggers no save.
     */
    private lateinit var current: Setting
    private lateinit var sharedPreferences: SharedPreferences
    private lateinit var adapter: ListAccountAdapter
    /**
     * The drawer entry currently highlighted by setConstraintGravity. It is null until the first
     * entry is tapped, so the first tap has no previous entry to recolour.
     */
    private var selectedItem: TextView? = null
    /**
     * Resolved on first use from the activity's nav_menu_fragment host and then cached, including
     * a null result if no activity is attached at that moment; every navigate call reaches it
     * through a safe call.
     */
    val navController by lazy { activity?.findNavController(R.id.nav_menu_fragment) }
    /**
     * Accounts from the latest state, replaced wholesale by addData and handed to the adapter each
     * time the account sheet opens.
     */
    private val accounts = mutableListOf<StudentProfile>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentSettingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        // Scoped to the activity, so every fragment of that activity that asks for SharedViewModel
        // gets this same instance and its menuHostBinding.
        svm = ViewModelProvider(requireActivity())[SharedViewModel::class.java]
        // A stored "idSiswa" is a precondition of this screen: if it is missing, the !! below
        // throws before any request starts.
        val idSiswa = sharedPreferences.getString("idSiswa", null)

        val dataDepRequest = DataDepRepository.instance
        val configRequest = SchoolConfigRepository.instance
        val profileRequest = StudentProfileRepository.instance
        val fcmTokenRequest = FcmTokenRepository.instance
        val settingRequest = SettingRepository.instance
        val notifRequest = NotificationRepository.instance
        val menuRequest = MenuRepository.instance

        // The seven repository singletons go into the factory that builds the view model. The
        // provider keys the instance to this fragment, so it outlives configuration changes but
        // not the fragment itself.
        val vmFactory = SettingVmFactory(
            dataDepRequest, configRequest, profileRequest,
            fcmTokenRequest, settingRequest, notifRequest, menuRequest
        )

        // One adapter per view, reused by every account sheet opened from it.
        adapter = ListAccountAdapter()

        vm = ViewModelProvider(this, vmFactory)[SettingViewModel::class.java]
        // Observed with the view lifecycle, so the observer stops receiving states when the view
        // is destroyed, and a recreated view is given the latest state again.
        vm.viewState.observe(viewLifecycleOwner) {
            handleState(it)
        }

        // Device identifier read from secure settings and passed to logout together with the
        // student id.
        val android_id: String = Settings.Secure.getString(requireActivity().contentResolver, Settings.Secure.ANDROID_ID)

        // Both calls report back only through viewState; nothing is read from them here.
        vm.getSetting(idSiswa!!, requireActivity())
        vm.getNotifCount(idSiswa)

        // Logout runs only after the user confirms with "Ya"; "Tidak" just closes the dialog.
        binding.sLogout.setOnClickListener {
            val builder = AlertDialog.Builder(context)
            builder.setTitle("Logout")
            builder.setMessage("apa kamu yakin mau logout ?")
            builder.setPositiveButton("Ya") { dialog, _ ->
                vm.logout(idSiswa, android_id, requireActivity())
                dialog.dismiss()
            }
            builder.setNegativeButton("Tidak") { dialog, _ ->
                dialog.dismiss()
            }
            val alertDialog = builder.create()
            alertDialog.show()
        }

        binding.changePass.setOnClickListener {
            val direction = SettingFragmentDirections.actionSettingFragmentToChangePasswordFragment()
            navController?.navigate(direction)
        }
        binding.switchAccount.setOnClickListener {
            showBottomSheetDialog()
        }

        binding.sFeedback.setOnClickListener {
            val direction = SettingFragmentDirections.actionSettingFragmentToFeedbackListFragment()
            navController?.navigate(direction)
        }

        // The toolbar setup and the staggered reveal run once per view creation, whatever state
        // arrives.
        setupToolbar()

        animation()
    }


    /**
     * Every non-null field of a state is handled, in this fixed order, so a single state can
     * toggle loading and also show data or an error. toggleLoading runs first even when every
     * other field is null.
     */
    private fun handleState(viewState: SettingState?) {
        if (viewState != null) {
            toggleLoading(viewState.loading)
            viewState.success?.let {
                showSuccess(it)
            }
            viewState.error?.let {
                showError(it)
            }
            viewState.data?.let {
                showData(it)
            }
            viewState.accounts?.let {
                addData(it)
            }
            viewState.schoolConfig?.let {
                showSchoolConfig(it)
            }
            viewState.countNotif?.let {
                showCount(it)
            }
            viewState.menu?.let {
                showMenu(it)
            }
            viewState.switch?.let {
                switchSuccess(it)
            }
        }
    }

    /**
     * The home tab is selected and the bar disabled before navigating home, so the bar is not left
     * showing this screen's tab.
     */
    private fun switchSuccess(data: String) {
        svm.menuHostBinding?.bottomNavigation?.show(MenuHostFragment.ID_HOME,true)
        svm.menuHostBinding?.bottomNavigation?.disableBottomNav(true)
        // The toast shows the string carried by the switch state.
        val toast = Toast.makeText(requireActivity(), data, Toast.LENGTH_SHORT)
        toast.show()
        val direction = SettingFragmentDirections.actionSettingFragmentToHomeFragment()
        navController?.navigate(direction)
    }

    /**
     * Clearing first keeps repeated emissions from stacking duplicate accounts in the list the
     * sheet reads.
     */
    private fun addData(data: List<StudentProfile>) {
        accounts.clear()
        accounts.addAll(data)
    }

    private fun showMenu(menu: MenuResponse) {
        // Runs for every menu state: the drawer is locked closed so it cannot be swiped open, its
        // close button is wired, and the toolbar's navigateUp is shown. The else branch below
        // hides navigateUp again.
        svm.menuHostBinding?.drawerLayout?.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        svm.menuHostBinding?.drawerLay?.closeDrawer?.setOnClickListener {
            svm.menuHostBinding?.drawerLayout?.closeDrawer(GravityCompat.START)
        }

        svm.menuHostBinding?.hostToolbar?.navigateUp?.visibility = View.VISIBLE

        // cek apakah menu button harus ditampilkan atau tidak
        if ((menu.menu?.size ?: 0) >= 1) {
            // ini akan mengatur menu button nya di switch bila ada submenu yang aktif maka button akan ditampilkan
            menu.menu?.forEach { submenu ->
                when (submenu) {
                    "nilai_k13_sd-rapor_sisipan", "nilai_k13-rapor_sisipan" -> {
                        // Each recognised key shows its drawer entry and sets its click handler. A
                        // tap first moves the highlight with setConstraintGravity, then posts the
                        // runnable built from this fragment and the matched key to run 250 ms
                        // later on the main thread. Both rapor_sisipan keys share this entry, and
                        // the key passed on tells them apart. setOnClickListener replaces any
                        // earlier handler, so repeated menu states do not stack clicks.
                        val raporSisipan = svm.menuHostBinding?.drawerLay?.raporSisipan
                        raporSisipan?.visibility = View.VISIBLE
                        raporSisipan?.setOnClickListener {
                            setConstraintGravity(raporSisipan.id, raporSisipan)
                            Handler(Looper.getMainLooper()).postDelayed(
                                OpenRaporSisipan(this, submenu),
                                250
                            )
                        }
                    }

                    "nilai_k13-rapor_akhir", "nilai_k13_sd-rapor_akhir" -> {
                        // Same pattern for the two rapor_akhir keys, which share one entry and
                        // pass the matched key to OpenRaporAkhir.
                        val raporAkhir = svm.menuHostBinding?.drawerLay?.raporAkhir
                        raporAkhir?.visibility = View.VISIBLE
                        raporAkhir?.setOnClickListener {
                            setConstraintGravity(raporAkhir.id, raporAkhir)
                            Handler(Looper.getMainLooper()).postDelayed(
                                OpenRaporAkhir(this, submenu),
                                250
                            )
                        }
                    }

                    //=> rapor_kumer(Rapor Proyek)
                    "rapor_kumer-rapor_proyek" -> {
                        val raporProyek = svm.menuHostBinding?.drawerLay?.raporProyek
                        raporProyek?.visibility = View.VISIBLE
                        raporProyek?.setOnClickListener {
                            setConstraintGravity(raporProyek.id, raporProyek)
                            Handler(Looper.getMainLooper()).postDelayed(
                                OpenRaporProyek(this, submenu),
                                250
                            )
                        }
                    }

                    "rapor_kumer-rapor_sumatif" -> {
                        val raporTP = svm.menuHostBinding?.drawerLay?.raporTP
                        raporTP?.visibility = View.VISIBLE
                        raporTP?.setOnClickListener {
                            setConstraintGravity(raporTP.id, raporTP)
                            Handler(Looper.getMainLooper()).postDelayed(
                                OpenRaporSumatif(this, submenu),
                                250
                            )
                        }
                    }

                    // rapor_alwildan(Rapor Mingguan)
                    "rapor_alwildan-mingguan" -> {
                        val raporMingguan = svm.menuHostBinding?.drawerLay?.raporMingguan
                        raporMingguan?.visibility = View.VISIBLE
                        raporMingguan?.setOnClickListener {
                            setConstraintGravity(raporMingguan.id, raporMingguan)
                            Handler(Looper.getMainLooper()).postDelayed(
                                OpenRaporMingguan(this, submenu),
                                250
                            )
                        }
                    }

                    //rapor_klis(Rapor Quranic)
                    "rapor_klis-quranic" -> {
                        val raporQuranic = svm.menuHostBinding?.drawerLay?.raporQuranic
                        raporQuranic?.visibility = View.VISIBLE
                        raporQuranic?.setOnClickListener {
                            setConstraintGravity(raporQuranic.id, raporQuranic)
                            Handler(Looper.getMainLooper()).postDelayed(
                                OpenRaporQuranic(this, submenu),
                                250
                            )
                        }
                    }

                    //rapor_klis(Rapor internal)
                    "rapor_klis-internal" -> {
                        val raporInternal = svm.menuHostBinding?.drawerLay?.raporInternal
                        raporInternal?.visibility = View.VISIBLE
                        raporInternal?.setOnClickListener {
                            setConstraintGravity(raporInternal.id, raporInternal)
                            Handler(Looper.getMainLooper()).postDelayed(
                                OpenRaporInternal(this, submenu),
                                250
                            )
                        }
                    }

                    "peringkat_kelas" -> {
                        val peringkatKelas = svm.menuHostBinding?.drawerLay?.peringkatKelas
                        peringkatKelas?.visibility = View.VISIBLE
                        peringkatKelas?.setOnClickListener {
                            setConstraintGravity(peringkatKelas.id, peringkatKelas)
                            Handler(Looper.getMainLooper()).postDelayed(
                                OpenPeringkatKelas(this, submenu),
                                250
                            )
                        }
                    }

                    "siswa_materi_ajar" -> {
                        // The materi and tugas entries use a 150 ms delay instead of the 250 ms
                        // used by the report entries.
                        val materi = svm.menuHostBinding?.drawerLay?.materi
                        materi?.visibility = View.VISIBLE
                        materi?.setOnClickListener {
                            setConstraintGravity(materi.id, materi)
                            Handler(Looper.getMainLooper()).postDelayed(
                                OpenMateri(this, submenu),
                                150
                            )
                        }
                    }
                    "siswa_tugas" -> {
                        val tugas = svm.menuHostBinding?.drawerLay?.tugas
                        tugas?.visibility = View.VISIBLE
                        tugas?.setOnClickListener {
                            setConstraintGravity(tugas.id, tugas)
                            Handler(Looper.getMainLooper()).postDelayed(
                                OpenTugas(this, submenu),
                                150
                            )
                        }
                    }
                }
            }
        } else {
            // Reached when the list is null or empty, since a null list counts as size 0.
            // navigateUp is hidden again, and no drawer entry is shown or wired. Entries are never
            // hidden in either branch, and any key not listed in the when is ignored.
            svm.menuHostBinding?.drawerLayout?.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
            svm.menuHostBinding?.hostToolbar?.navigateUp?.visibility = View.GONE
        }
    }

    /**
     * The unread count is turned into text with toString, so a count of 3 becomes the badge text
     * "3".
     */
    private fun showCount(data: CountNotifResponse) {
        // The notification tab carries the unread badge, matching the click branch that opens
        // notifications.
        svm.menuHostBinding?.bottomNavigation?.setCount(MenuHostFragment.ID_NOTIFICATION, data.count_notif_unread.toString())
    }

    /**
     * disableListener runs before the assignments and setListener after them. Setting isChecked in
     * code fires a change listener, which would otherwise call saveSetting and send back the
     * values just loaded. Only "1" turns a switch on; "0", any other value or null leaves it off.
     * data_siswa must be non-null, or the !! throws.
     */
    private fun showData(data: Setting) {
        current = data
        disableListener()
        binding.sKewajibanBayar.isChecked = data.data_siswa!!.siswa_notif_bayar == "1"
        binding.sTerlambat.isChecked = data.data_siswa!!.siswa_notif_telat == "1"
        binding.sAlpha.isChecked = data.data_siswa!!.siswa_notif_alpa == "1"
        setListener()
    }

    /**
     * Called only from toggleLoading, 300 ms after a state with loading false.
     */
    private fun setupBottomNav() {
        // The empty callback, enabled and tied to the view lifecycle, consumes back presses, so
        // back does nothing on this screen. Each call adds one more callback, and all of them are
        // removed when the view is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner) {}
        svm.menuHostBinding?.bottomNavigation?.visibility = View.VISIBLE
        // The setting tab marks this screen. The click listener below handles only the other tabs,
        // so tapping it does nothing.
        svm.menuHostBinding?.bottomNavigation?.defaultShow(MenuHostFragment.ID_SETTING, true)
        // Re-enables the bar that disableBottomNav turned off during loading; the listener below
        // replaces the no-op one set there.
        svm.menuHostBinding?.bottomNavigation?.disableBottomNav(false)
        svm.menuHostBinding?.bottomNavigation?.setOnClickMenuListener {
            when (it.id) {
                MenuHostFragment.ID_HOME -> {
                    val direction =
                        SettingFragmentDirections.actionSettingFragmentToHomeFragment()
                    navController?.navigate(direction)
                }

                MenuHostFragment.ID_NOTIFICATION -> {
                    val direction =
                        SettingFragmentDirections.actionSettingFragmentToNotificationFragment()
                    navController?.navigate(direction)
                }

                MenuHostFragment.ID_PROFILE -> {
                    val direction =
                        SettingFragmentDirections.actionSettingFragmentToProfileFragment()
                    navController?.navigate(direction)
                }
            }
        }
    }

    /**
     * Clears all three switch listeners, so the isChecked changes made in showData cause no save.
     */
    private fun disableListener() {
        binding.sKewajibanBayar.setOnCheckedChangeListener(null)
        binding.sTerlambat.setOnCheckedChangeListener(null)
        binding.sAlpha.setOnCheckedChangeListener(null)
    }

    /**
     * Each listener writes "1" or "0" into current and then sends the whole Setting, so one toggle
     * also resends the other two switches' current values. Example: turning sTerlambat off sets
     * siswa_notif_telat to "0" and saves bayar and alpa unchanged. If data_siswa is null, the
     * write is skipped but saveSetting still runs.
     */
    private fun setListener() {
        binding.sKewajibanBayar.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) current.data_siswa?.siswa_notif_bayar = "1"
            else current.data_siswa?.siswa_notif_bayar = "0"
            vm.saveSetting(current, requireActivity())
        }
        binding.sTerlambat.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) current.data_siswa?.siswa_notif_telat = "1"
            else current.data_siswa?.siswa_notif_telat = "0"
            vm.saveSetting(current, requireActivity())
        }
        binding.sAlpha.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) current.data_siswa?.siswa_notif_alpa = "1"
            else current.data_siswa?.siswa_notif_alpa = "0"
            vm.saveSetting(current, requireActivity())
        }
    }

    /**
     * Used while loading. The bar is disabled and its listener replaced with empty branches, so a
     * tap on any tab navigates nowhere until setupBottomNav installs the real listener.
     */
    private fun disableBottomNav() {
        svm.menuHostBinding?.bottomNavigation?.disableBottomNav(true)
        svm.menuHostBinding?.bottomNavigation?.setOnClickMenuListener {
            when (it.id) {
                MenuHostFragment.ID_HOME -> {}
                MenuHostFragment.ID_NOTIFICATION -> {}
                MenuHostFragment.ID_PROFILE -> {}
            }
        }
    }

    /**
     * The error is shown as a short toast and logged with LoginFragment.TAG as the tag.
     */
    private fun showError(error: String) {
        val toast = Toast.makeText(requireActivity(), error, Toast.LENGTH_SHORT)
        toast.show()
        Log.e(LoginFragment.TAG, error)
    }

    /**
     * menuItem is shown only when enable_qr_absen is exactly "y" and siswa_pin is not the text
     * "null" in any letter case. Examples: "y" with "NULL" hides it, and "Y" hides it. "y" with a
     * null pin shows it, because null?.lowercase yields null, which differs from "null".
     */
    private fun showSchoolConfig(data: SchoolConfig) {
        if (data.enable_qr_absen == "y" && data.siswa_pin?.lowercase(Locale.ROOT) != "null") {
            svm.menuHostBinding?.hostToolbar?.menuItem?.visibility = View.VISIBLE
        } else {
            svm.menuHostBinding?.hostToolbar?.menuItem?.visibility = View.GONE
        }
    }

    /**
     * The message is not shown. The current activity is finished and a new MainActivity is started
     * from it, so this fragment and its host are rebuilt from scratch.
     */
    private fun showSuccess(success: String) {
        val intent = Intent(requireActivity(), MainActivity::class.java)
        requireActivity().finish()
        requireActivity().startActivity(intent)
    }

    /**
     * While loading, the bar is locked and the overlay is raised above its siblings with
     * bringToFront. When loading ends, the overlay hides at once, but the bar is restored only 300
     * ms later and only if the view still exists. No other code calls setupBottomNav, so the bar
     * stays disabled until a state with loading false arrives.
     */
    private fun toggleLoading(visibility: Boolean) {
        if (visibility) {
            disableBottomNav()
            binding.loading.root.visibility = View.VISIBLE
            binding.loading.root.bringToFront()
        } else {
            Handler(Looper.getMainLooper()).postDelayed({
                if (_binding != null) setupBottomNav()
            }, 300)
            binding.loading.root.visibility = View.GONE
        }
    }

    /**
     * Moves the rlViewSelected highlight in constrainList so its top and bottom line up with the
     * entry whose id is given, then moves the highlight colours from the previous entry to the new
     * one. beginDelayedTransition must come before applyTo so the move animates from the old
     * position. constrainList must exist, or the !! throws. Callers pass the entry's own id
     * together with the entry.
     */
    fun setConstraintGravity(id: Int, view: TextView) {
        val constraintSet = ConstraintSet()
        svm.menuHostBinding?.drawerLay?.rlViewSelected?.visibility = View.VISIBLE
        constraintSet.clone(svm.menuHostBinding?.drawerLay?.constrainList)
        constraintSet.connect(R.id.rlViewSelected, ConstraintSet.TOP, id, ConstraintSet.TOP, 0)
        constraintSet.connect(
            R.id.rlViewSelected,
            ConstraintSet.BOTTOM,
            id,
            ConstraintSet.BOTTOM,
            0
        )
        TransitionManager.beginDelayedTransition(svm.menuHostBinding?.drawerLay?.constrainList!!)
        constraintSet.applyTo(svm.menuHostBinding?.drawerLay?.constrainList)
        // The previously selected entry returns to the secondary text colour and the light tint
        // before the new entry gets the primary colour for both.
        selectedItem?.let {
            it.setTextColor(color(requireActivity(), R.color.theme10_textColorSecondary_blue))
            changeDrawableTint(
                it,
                color(requireActivity(), R.color.theme8_light_sky_blue)
            )
        }
        selectedItem = view
        selectedItem?.let {
            it.setTextColor(color(requireActivity(), R.color.theme10_textColorPrimary))
            changeDrawableTint(
                it,
                color(requireActivity(), R.color.theme10_textColorPrimary)
            )
        }
    }

    /**
     * A new dialog and layout are built on every open, while the single adapter is reused. Its
     * listener is set again each time, and it is filled with the accounts held at that moment.
     */
    private fun showBottomSheetDialog() {
        val dialog = BottomSheetDialog(requireContext())
        val layoutInflater = LayoutInflater.from(requireContext())
        val sheetBinding = ListAccountLayoutBinding.bind(layoutInflater.inflate(R.layout.list_account_layout, null, false))
        sheetBinding.rvAccount.adapter = adapter
        sheetBinding.rvAccount.setVerticalLayout()
        sheetBinding.rvAccount.rvItemAnimation()
        sheetBinding.addAccount.setOnClickListener {
            // Login opens with true as its argument, and the sheet is dismissed after navigating.
            val direction = SettingFragmentDirections.actionSettingFragmentToLoginFragment2(true)
            navController?.navigate(direction)
            dialog.dismiss()
        }
        adapter.setListener(object : ListAccountAdapter.ListAccountAdapterListener {
            override fun itemOnClickListener(item: StudentProfile, data: SchoolConfig?) {
                // Compared against the id stored now rather than the one read in onViewCreated,
                // because an earlier switch in this view may have replaced it.
                val currentIdSiswa = sharedPreferences.getString("idSiswa", null)
                val editor = sharedPreferences.edit()
                // ini akan memeriksa data apakah sama/tidak dengan data yang sekarang, bila sama tidak akan dilakukan apa-apa
                if (item.siswa_id != currentIdSiswa) {
                    // hanya berpindah akun bila dep_kode tersedia
                    if (!data?.dep_kode.isNullOrEmpty()) {
                        vm.getDataDep(data?.dep_kode.toString(), requireContext(), true, item.siswa_nama.toString())
                        // commit writes synchronously, so the new id is stored before the sheet
                        // closes. It is written only when getDataDep is called; tapping the
                        // current account, or one whose config has no dep_kode, leaves the stored
                        // id as it was.
                        editor.putString("idSiswa", item.siswa_id)
                        editor.commit()
                    }
                }
                // The sheet closes in every case, including a tap on the current account.
                dialog.dismiss()
            }
        })
        adapter.updateData(accounts)
        dialog.setContentView(sheetBinding.root)
        dialog.show()
    }

    /**
     * The host toolbar is shared with other screens, so its title and visibility are set again
     * each time this view is created.
     */
    private fun setupToolbar() {
        svm.menuHostBinding?.hostToolbar?.toolbarTitle?.text = "Pengaturan"
        svm.menuHostBinding?.hostToolbar?.root?.visibility = View.VISIBLE
    }

    /**
     * Hides the three section headers and their layouts, then reveals them one at a time, 50 ms
     * apart from 50 ms to 300 ms, each header before its layout and all with the same fall-down
     * animation. Each post checks _binding because the posts are never cancelled and can fire
     * after onDestroyView.
     */
    private fun animation() {
        binding.tvPemberitahuan.visibility = View.GONE
        binding.lPemberitahuan.visibility = View.GONE
        binding.tvAkun.visibility = View.GONE
        binding.lAkun.visibility = View.GONE
        binding.tvFeedback.visibility = View.GONE
        binding.lFeedback.visibility = View.GONE

        Handler(Looper.getMainLooper()).postDelayed({
            if (_binding != null) {
                binding.tvPemberitahuan.visibility = View.VISIBLE
                binding.tvPemberitahuan.startAnimation(
                    AnimationUtils.loadAnimation(
                        context,
                        R.anim.theme8_item_anim_fall_down
                    )
                )
            }
        }, 50)

        Handler(Looper.getMainLooper()).postDelayed({
            if (_binding != null) {
                binding.lPemberitahuan.visibility = View.VISIBLE
                binding.lPemberitahuan.startAnimation(
                    AnimationUtils.loadAnimation(
                        context,
                        R.anim.theme8_item_anim_fall_down
                    )
                )
            }
        }, 100)

        Handler(Looper.getMainLooper()).postDelayed({
            if (_binding != null) {
                binding.tvAkun.visibility = View.VISIBLE
                binding.tvAkun.startAnimation(
                    AnimationUtils.loadAnimation(
                        context,
                        R.anim.theme8_item_anim_fall_down
                    )
                )
            }
        }, 150)

        Handler(Looper.getMainLooper()).postDelayed({
            if (_binding != null) {
                binding.lAkun.visibility = View.VISIBLE
                binding.lAkun.startAnimation(
                    AnimationUtils.loadAnimation(
                        context,
                        R.anim.theme8_item_anim_fall_down
                    )
                )
            }
        }, 200)

        Handler(Looper.getMainLooper()).postDelayed({
            if (_binding != null) {
                binding.tvFeedback.visibility = View.VISIBLE
                binding.tvFeedback.startAnimation(
                    AnimationUtils.loadAnimation(
                        context,
                        R.anim.theme8_item_anim_fall_down
                    )
                )
            }
        }, 250)

        Handler(Looper.getMainLooper()).postDelayed({
            if (_binding != null) {
                binding.lFeedback.visibility = View.VISIBLE
                binding.lFeedback.startAnimation(
                    AnimationUtils.loadAnimation(
                        context,
                        R.anim.theme8_item_anim_fall_down
                    )
                )
            }
        }, 300)
    }

    companion object {
        /**
         * Tag string named after this class; in this file, showError logs with LoginFragment.TAG
         * instead.
         */
        val TAG = "SettingFragment"
    }
}
