/*
 * Shows a student's profile screen: it loads the profile, school settings, unread notification
 * count and drawer menu through a ViewModel, and lets the student replace the profile photo.
 * onViewCreated builds the ViewModel from four repository singletons, and every LiveData state
 * goes to handleState, which passes each non-null part to a method that fills this fragment's
 * views or the host's shared toolbar, drawer and bottom navigation, reached through
 * SharedViewModel.menuHostBinding. A photo tap opens either a dialog (Android 13 and up) or the
 * ImagePicker library. The results come back through activity-result launchers that scale the
 * image to 354x472, show it and pass it to vm.uploadImage with the stored student id. Delayed
 * tasks check _binding first, because views exist only between onCreateView and onDestroyView.
 */
package com.allaro.view.menu.profile

import android.app.Activity
import android.content.SharedPreferences
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.ImageDecoder
import android.graphics.drawable.ColorDrawable
import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.ext.SdkExtensions
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.animation.AnimationUtils
import android.widget.TextView
import android.widget.Toast
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.preference.PreferenceManager
import androidx.transition.TransitionManager
import com.bumptech.glide.Glide
import com.github.dhaval2404.imagepicker.ImagePicker
import com.allaro.R
import com.allaro.databinding.FragmentProfileBinding
import com.allaro.databinding.SsPhotoPickerDialogBinding
import com.allaro.models.SchoolConfig
import com.allaro.models.StudentProfile
import com.allaro.models.response.CountNotifResponse
import com.allaro.models.response.MenuResponse
import com.allaro.repository.MenuRepository
import com.allaro.repository.NotificationRepository
import com.allaro.repository.SchoolConfigRepository
import com.allaro.repository.StudentProfileRepository
import com.allaro.utils.changeDrawableTint
import com.allaro.utils.color
import com.allaro.view.login.LoginFragment
import com.allaro.view.menu.MenuHostFragment
import com.allaro.view.menu.SharedViewModel
import java.io.ByteArrayOutputStream
import java.util.Locale

class ProfileFragment : Fragment() {
    /**
     * Holds the view binding only while the view exists; onDestroyView clears it so the fragment
     * does not keep destroyed views alive.
     */
    private var _binding: FragmentProfileBinding? = null
    /**
     * Non-null view of _binding; reading it before onCreateView or after onDestroyView throws a
     * NullPointerException.
     */
    private val binding: FragmentProfileBinding get() = _binding!!
    internal lateinit var svm: SharedViewModel
    private lateinit var vm: ProfileFragmentViewModel
    private lateinit var sharedPreferences: SharedPreferences
    /**
     * Looks up the activity's navigation host once, on first use, and keeps that result, null
     * included, for the rest of the fragment's life.
     */
    val navController by lazy { activity?.findNavController(R.id.nav_menu_fragment) }
    /**
     * The drawer entry that setConstraintGravity last highlighted, kept so that its colours can be
     * reset when another entry is picked.
     */
    private var selectedItem: TextView? = null
    /**
     * Launchers are created as fields because registerForActivityResult must be called before the
     * fragment is created. This one receives picks from the system image picker and reads the
     * chosen image from the returned URI.
     */
    val launcher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result?.data?.data != null) {
            // A result without RESULT_OK only shows a generic failure toast; no image is read.
            if (result.resultCode != Activity.RESULT_OK) {
                activity?.let {
                    Toast.makeText(it, "gagal mengambil gambar", Toast.LENGTH_SHORT).show()
                }
            } else {
                if (result.resultCode == ImagePicker.RESULT_ERROR) {
                    Toast.makeText(activity, ImagePicker.getError(result.data), Toast.LENGTH_SHORT).show()
                } else {
                    val uri = result.data?.data
                    Log.d("PROFILE_FRAGMENT_URI", uri.toString())
                    // ImageDecoder exists only from API 28, so on older versions a picked image is
                    // silently ignored.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        val source = ImageDecoder.createSource(requireActivity().contentResolver, uri!!)
                        val bitmap = ImageDecoder.decodeBitmap(source)
                        // Scales to 354x472, a 3:4 portrait ratio (354/472 = 0.75), the same size
                        // the ImagePicker path asks for. With filtering off, the resize uses
                        // nearest-neighbour sampling.
                        val bitmapCrop = Bitmap.createScaledBitmap(bitmap, 354, 472, false)
                        val baos = ByteArrayOutputStream()
                        bitmapCrop!!.compress(Bitmap.CompressFormat.PNG, 100, baos)
                        binding.ivProfile.setImageBitmap(bitmapCrop)
                        // The student id saved in the default preferences under "idSiswa" is
                        // required here; if it is missing, the !! throws and the upload does not
                        // start.
                        val idSiswa = sharedPreferences.getString("idSiswa", null)
                        vm.uploadImage(bitmapCrop, idSiswa!!, requireActivity())
                    }
                }
            }
        }
    }

    /**
     * Receives results from the camera intent and from the ImagePicker library. A cancelled result
     * falls through with no message.
     */
    val cameraLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if(result.resultCode != AppCompatActivity.RESULT_CANCELED){
            if(result.resultCode == AppCompatActivity.RESULT_OK){
                // On API levels below 28 a successful result is dropped without any feedback.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    if (result?.data != null){
                        var bitmapCrop: Bitmap?
                        val bitmap: Bitmap

                        // From Android 13 the bitmap comes from the "data" extra, which a plain
                        // ACTION_IMAGE_CAPTURE intent without an output URI fills with a small
                        // preview bitmap. Older versions arrive here through ImagePicker, which
                        // returns a content URI that is decoded with MediaStore.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            bitmap = result?.data?.extras?.get("data") as Bitmap
                        } else {
                            bitmap = MediaStore.Images.Media.getBitmap(activity?.contentResolver, result?.data?.data)
                        }

                        bitmapCrop = Bitmap.createScaledBitmap(bitmap, 354, 472, false)
                        val baos = ByteArrayOutputStream()
                        bitmapCrop!!.compress(Bitmap.CompressFormat.PNG, 100, baos)
                        binding.ivProfile.setImageBitmap(bitmapCrop)
                        val idSiswa = sharedPreferences.getString("idSiswa", null)
                        vm.uploadImage(bitmapCrop, idSiswa!!, requireActivity())
                    }
                }
            } else {
                // ImagePicker reports its own failures with RESULT_ERROR and an error text in the
                // intent; any other non-OK code gets the generic failure toast.
                if (result.resultCode == ImagePicker.RESULT_ERROR) {
                    Toast.makeText(activity, ImagePicker.getError(result.data), Toast.LENGTH_SHORT).show()
                } else {
                    activity?.let {
                        Toast.makeText(it, "gagal mengambil gambar", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }

    /**
     * Asks for the camera permission. Once it is granted, it starts a camera capture whose result
     * goes to cameraLauncher; a refusal only shows a toast.
     */
    internal val permCameraLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            cameraLauncher.launch(intent)
        } else {
            activity?.let {
                Toast.makeText(it, "izinkan apk, untuk melanjutkan", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Once the storage permission is granted, the system photo picker opens only on API 30 and up
     * with SDK extension level 2 or more, where ACTION_PICK_IMAGES is available. On other devices
     * a granted permission leads to no action.
     */
    private val permStorageLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R &&
                SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R) >= 2
            ) {
                val intent = Intent(MediaStore.ACTION_PICK_IMAGES)
                intent.type = "image/*"
                launcher.launch(intent)
            }
        } else {
            activity?.let {
                Toast.makeText(it, "izinkan apk, untuk melanjutkan", Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentProfileBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        Log.d("test", "test")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The preferences must be loaded before any launcher callback runs, because the callbacks
        // read the student id from them.
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity)
        // Scoped to the activity, so this fragment shares the host's bindings with the other
        // screens.
        svm = ViewModelProvider(requireActivity())[SharedViewModel::class.java]
        val idSiswa = sharedPreferences.getString("idSiswa", null)
        val infoProfil: StudentProfileRepository = StudentProfileRepository.getInstance()
        val schoolConfig: SchoolConfigRepository = SchoolConfigRepository.getInstance()
        val notif: NotificationRepository = NotificationRepository.getInstance()
        val menu: MenuRepository = MenuRepository.getInstance()
        val factory = ProfileFragmentVmFactory(infoProfil, schoolConfig, notif, menu)
        // The ViewModel is scoped to this fragment, so its state outlives view recreation.
        // Observing with viewLifecycleOwner stops updates once the view is destroyed.
        vm = ViewModelProvider(this, factory)[ProfileFragmentViewModel::class.java]
        vm.viewState.observe(viewLifecycleOwner, ::handleState)

        // Data is fetched only if some part is still missing. For example, returning from a
        // sub-screen with all three parts already loaded skips the request, while a first visit
        // triggers it.
        if (
            vm.viewState.value?.studentProfile == null || vm.viewState.value?.schoolConfig == null || vm.viewState.value?.menuResponse == null
        ) {
            vm.getData(idSiswa!!, requireActivity())
        }
        // The notification count is refreshed on every view creation, unlike the cached profile
        // data. A missing student id throws here even when getData was skipped.
        vm.getNotifCount(idSiswa!!)

        setupToolbar()
        animation()
        setupAction()

        // The avatar and the floating button open the same picker, chosen by API level: the custom
        // dialog from Android 13, the ImagePicker library below that.
        binding.ivProfile.setOnClickListener {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                photoPicker()
            } else {
                setupImagePicker()
            }
        }

        binding.fabProfile.setOnClickListener {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                photoPicker()
            } else {
                setupImagePicker()
            }
        }
    }

    private fun photoPicker() {
        // A plain Dialog with a transparent window background, so that only the inflated layout's
        // own shape shows.
        val dialog = Dialog(requireActivity())
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val bottomBinding = SsPhotoPickerDialogBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.ss_photo_picker_dialog, null, false)
        )

        dialog.setContentView(bottomBinding.root)
        // The width and height are set after setContentView so that the dialog spans the screen
        // width and wraps its content height.
        dialog.window?.setLayout(MATCH_PARENT, WRAP_CONTENT)

        // Camera
        bottomBinding.camera.setOnClickListener(PhotoPickerCameraClick(bottomBinding.camera, this, dialog))

        // Browse
        bottomBinding.browse.setOnClickListener(PhotoPickerBrowseClick(bottomBinding.browse, this, dialog))

        // Close
        bottomBinding.dialogClose.setOnClickListener(PhotoPickerCloseClick(bottomBinding.dialogClose, dialog))

        dialog.show()
    }

    private fun setupImagePicker() {
        // Asks the library for a 3:4 crop capped at 354x472 with a compress limit of 1024. The
        // intent is launched through cameraLauncher, so this path's results are handled there, not
        // in launcher.
        ImagePicker.with(this)
            .crop(3f, 4f)
            .compress(1024)
            .maxResultSize(354, 472)
            .createIntent { intent ->
                cameraLauncher.launch(intent)
            }
    }

    /**
     * Runs on every state emission and acts on each non-null part independently, so a single state
     * can show a message and refresh several views at once.
     */
    private fun handleState(it: ProfileFragmentState?) {
        if (it != null) {
            toggleLoading(it.isLoading)
            if (it.successMessage != null) {
                showSuccess(it.successMessage)
            }

            if (it.errorMessage != null) {
                showError(it.errorMessage)
            }

            if (it.studentProfile != null) {
                showDataProfile(it.studentProfile)
            }

            if (it.schoolConfig != null) {
                showSchoolConfig(it.schoolConfig)
            }

            if (it.notifCount != null) {
                showCount(it.notifCount)
            }

            if (it.menuResponse != null) {
                showMenu(it.menuResponse)
            }
        }
    }

    private fun showMenu(it: MenuResponse) {
        // The drawer is locked closed whether or not menu items arrive; it can still be opened in
        // code but not by swiping.
        svm.menuHostBinding?.drawerLayout?.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        svm.menuHostBinding?.drawerLay?.closeDrawer?.setOnClickListener {
            svm.menuHostBinding?.drawerLayout?.closeDrawer(
                GravityCompat.START
            )
        }
        // The toolbar's up button is shown first and hidden again below only when the menu list is
        // null or empty.
        svm.menuHostBinding?.hostToolbar?.navigateUp?.visibility = View.VISIBLE

        // Each menu key that matches a known string shows its drawer entry and attaches a click
        // handler that gets the entry, this fragment and the key. Unknown keys are ignored, and a
        // repeated key only replaces that entry's listener. Entries are never hidden here, so
        // entries shown earlier stay visible.
        if (it.menu != null && it.menu.size >= 1) {
            for(menuItem in it.menu) {
                // Two keys lead to the same entry, and the matched key is passed on, so the
                // handler can tell which of the two variants was sent.
                if (menuItem.equals("nilai_k13_sd-rapor_sisipan") || menuItem.equals("nilai_k13-rapor_sisipan")) {
                    svm.menuHostBinding?.drawerLay?.raporSisipan?.apply {
                        visibility = View.VISIBLE
                        setOnClickListener(RaporSisipanClick(this, this@ProfileFragment, menuItem))
                    }
                } else if (menuItem.equals("nilai_k13-rapor_akhir") || menuItem.equals("nilai_k13_sd-rapor_akhir")) {
                    svm.menuHostBinding?.drawerLay?.raporAkhir?.apply {
                        visibility = View.VISIBLE
                        setOnClickListener(RaporAkhirClick(this, this@ProfileFragment, menuItem))
                    }
                } else if (menuItem.equals("rapor_alwildan-mingguan")) {
                    svm.menuHostBinding?.drawerLay?.raporMingguan?.apply {
                        visibility = View.VISIBLE
                        setOnClickListener(RaporMingguanClick(this, this@ProfileFragment, menuItem))
                    }
                } else if (menuItem.equals("rapor_klis-quranic")) {
                    svm.menuHostBinding?.drawerLay?.raporQuranic?.apply {
                        visibility = View.VISIBLE
                        setOnClickListener(RaporQuranicClick(this, this@ProfileFragment, menuItem))
                    }
                } else if (menuItem.equals("rapor_klis-internal")) {
                    svm.menuHostBinding?.drawerLay?.raporInternal?.apply {
                        visibility = View.VISIBLE
                        setOnClickListener(RaporInternalClick(this, this@ProfileFragment, menuItem))
                    }
                } else if (menuItem.equals("rapor_kumer-rapor_proyek")) {
                    svm.menuHostBinding?.drawerLay?.raporProyek?.apply {
                        visibility = View.VISIBLE
                        setOnClickListener(RaporProyekClick(this, this@ProfileFragment, menuItem))
                    }
                } else if (menuItem.equals("rapor_kumer-rapor_sumatif")) {
                    svm.menuHostBinding?.drawerLay?.raporTP?.apply {
                        visibility = View.VISIBLE
                        setOnClickListener(RaporSumatifClick(this, this@ProfileFragment, menuItem))
                    }
                } else if (menuItem.equals("peringkat_kelas")) {
                    svm.menuHostBinding?.drawerLay?.peringkatKelas?.apply {
                        visibility = View.VISIBLE
                        setOnClickListener(PeringkatKelasClick(this, this@ProfileFragment, menuItem))
                    }
                } else if (menuItem.equals("siswa_materi_ajar")) {
                    svm.menuHostBinding?.drawerLay?.materi?.apply {
                        visibility = View.VISIBLE
                        setOnClickListener(MateriClick(this, this@ProfileFragment, menuItem))
                    }
                } else if (menuItem.equals("siswa_tugas")) {
                    svm.menuHostBinding?.drawerLay?.tugas?.apply {
                        visibility = View.VISIBLE
                        setOnClickListener(TugasClick(this, this@ProfileFragment, menuItem))
                    }
                }
            }
        } else {
            svm.menuHostBinding?.drawerLayout?.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
            svm.menuHostBinding?.hostToolbar?.navigateUp?.visibility = View.GONE
        }
    }

    private fun showCount(it: CountNotifResponse) {
        // The notification tab; its id navigates to NotificationFragment below.
        svm.menuHostBinding?.bottomNavigation?.setCount(MenuHostFragment.ID_NOTIFICATION, it.count_notif_unread.toString())
    }

    private fun showDataProfile(it: StudentProfile) {
        Log.d("data", it.toString())
        binding.pUserName.text = it.siswa_nama
        // The labels are built with string templates, so a null NIS or NISN shows as "NIS. null".
        binding.pNis.text = "NIS. ${it.siswa_nis}"
        binding.pNisn.text = "NISN. ${it.siswa_nisn}"
    }

    private fun showSchoolConfig(it: SchoolConfig) {
        // The toolbar's extra menu item is shown only when enable_qr_absen is exactly "y" and the
        // PIN is not the text "null" in any case. For example, a PIN of "NULL" lowercases to
        // "null" and hides it, while a null PIN gives a null pin, which is not equal to "null", so
        // the item shows.
        val button = it.enable_qr_absen == "y"
        val pin = it.siswa_pin?.lowercase(Locale.getDefault())

        if (button && pin != "null") {
            svm.menuHostBinding?.hostToolbar?.menuItem?.visibility = View.VISIBLE
        } else {
            svm.menuHostBinding?.hostToolbar?.menuItem?.visibility = View.GONE
        }

        // The photo URL is the base path joined directly to the file name, with no separator
        // added.
        val image = it.foto_path + it.siswa_foto
        // The server's photo is loaded only when a file name is present and is not the text
        // "null"; otherwise the current image stays, whether that is the layout default or a
        // just-uploaded bitmap.
        if (it.siswa_foto != null && it.siswa_foto != "null") {
            Log.e("image", image)
            Glide.with(requireActivity())
                .load(image)
                .placeholder(R.drawable.img_default)
                .centerCrop()
                .into(binding.ivProfile)
        }
    }

    private fun showError(error: String) {
        activity?.let {
            Toast.makeText(it, error, Toast.LENGTH_SHORT).show()
        }
        // The log entry uses LoginFragment's tag rather than one of this fragment's own.
        Log.e(LoginFragment.TAG, error)
    }

    private fun showSuccess(success: String) {
        activity?.let {
            Toast.makeText(it, success, Toast.LENGTH_SHORT).show()
        }
    }

    private fun toggleLoading(it: Boolean) {
        // While loading, bottom navigation is disabled and the loading overlay is raised above the
        // sibling views so that it covers them.
        if (it){
            disableBottomNav()
            binding.loading.root.visibility = View.VISIBLE
            binding.loading.root.bringToFront()
        } else {
            // Navigation comes back 300 ms after loading ends, while the overlay hides at once.
            // The check on _binding skips the setup if the view was destroyed in the meantime.
            Handler(Looper.getMainLooper()).postDelayed({
                if (_binding != null) setupBottomNav()
            }, 300)
            binding.loading.root.visibility = View.GONE
        }
    }

    private fun setupAction() {
        // Each profile section opens its own sub-screen through an action that Safe Args generated
        // from the navigation graph.
        binding.plDataDiri.apply {
            setOnClickListener {
                val direction = ProfileFragmentDirections.actionProfileFragmentToPersonalFragment()
                navController?.navigate(direction)
            }
        }

        binding.plAlamat.apply {
            setOnClickListener {
                val direction = ProfileFragmentDirections.actionProfileFragmentToAddressFragment()
                navController?.navigate(direction)
            }
        }

        binding.plDataOrangTua.apply {
            setOnClickListener {
                val direction = ProfileFragmentDirections.actionProfileFragmentToParentsFragment()
                navController?.navigate(direction)
            }
        }

        binding.plKelengkapanSiswa.apply {
            setOnClickListener {
                val direction = ProfileFragmentDirections.actionProfileFragmentToStudentFileFragment()
                navController?.navigate(direction)
            }
        }

        binding.plLainlain.apply {
            setOnClickListener {
                val direction = ProfileFragmentDirections.actionProfileFragmentToOthersFragment()
                navController?.navigate(direction)
            }
        }
    }

    private fun setupBottomNav() {
        // Back presses are consumed while this screen is shown
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, onBackPressed = IgnoreBackPress)

        svm.menuHostBinding?.bottomNavigation?.visibility = View.VISIBLE
        // The profile tab is marked selected. No case below handles it, so tapping it again does
        // nothing.
        svm.menuHostBinding?.bottomNavigation?.defaultShow(MenuHostFragment.ID_PROFILE, true)
        // This undoes the disable call from disableBottomNav, and then the real tab listener
        // replaces the one that ignored clicks.
        svm.menuHostBinding?.bottomNavigation?.disableBottomNav(false)
        svm.menuHostBinding?.bottomNavigation?.setOnClickMenuListener { menuModel ->
            when(menuModel.id) {
                // The other tabs navigate away through this fragment's generated directions.
                MenuHostFragment.ID_HOME -> {
                    val direction = ProfileFragmentDirections.actionProfileFragmentToHomeFragment()
                    navController?.navigate(direction)
                }
                MenuHostFragment.ID_NOTIFICATION -> {
                    val direction = ProfileFragmentDirections.actionProfileFragmentToNotificationFragment()
                    navController?.navigate(direction)
                }
                MenuHostFragment.ID_SETTING -> {
                    val direction = ProfileFragmentDirections.actionProfileFragmentToSettingFragment()
                    navController?.navigate(direction)
                }
            }
        }
    }

    private fun disableBottomNav() {
        // Both the disable flag and a listener that ignores clicks are set, so taps during loading
        // have no effect.
        svm.menuHostBinding?.bottomNavigation?.disableBottomNav(true)
        // Menu clicks are ignored while loading
        svm.menuHostBinding?.bottomNavigation?.setOnClickMenuListener(IgnoreMenuClick)
    }

    /**
     * Not private, so code outside this fragment can call it. It moves the drawer's selection
     * highlight to line up with the childId row and recolours the previous and the new text
     * entries.
     */
    fun setConstraintGravity(childId: Int, view: TextView) {
        val constraintSet = ConstraintSet()
        svm.menuHostBinding?.drawerLay?.rlViewSelected?.visibility = View.VISIBLE
        // The constraint set is copied from the live layout so that only the highlight's top and
        // bottom links change. Pinning both edges to the child's top and bottom centres the
        // highlight on that row.
        constraintSet.clone(svm.menuHostBinding?.drawerLay?.constrainList)
        constraintSet.connect(R.id.rlViewSelected, ConstraintSet.TOP, childId, ConstraintSet.TOP, 0)
        constraintSet.connect(R.id.rlViewSelected, ConstraintSet.BOTTOM, childId, ConstraintSet.BOTTOM, 0)

        // The delayed transition must begin before applyTo so that the highlight slides to its new
        // place; the !! throws if the drawer layout is absent.
        TransitionManager.beginDelayedTransition(svm.menuHostBinding?.drawerLay?.constrainList!!)
        constraintSet.applyTo(svm.menuHostBinding?.drawerLay?.constrainList)

        // The previous entry goes back to the secondary text colour and sky-blue icon tint before
        // the new one takes the primary colour for text and icon.
        if (selectedItem != null) {
            selectedItem?.setTextColor((requireActivity()).color(R.color.theme10_textColorSecondary_blue))
            selectedItem?.changeDrawableTint((requireActivity()).color(R.color.theme8_light_sky_blue))
        }

        selectedItem = view
        selectedItem?.setTextColor((requireActivity()).color(R.color.theme10_textColorPrimary))
        selectedItem?.changeDrawableTint((requireActivity()).color(R.color.theme10_textColorPrimary))
    }

    private fun setupToolbar() {
        // The toolbar belongs to the host and is shared with the other menu screens, so each
        // screen sets its own title and makes the toolbar visible.
        svm.menuHostBinding?.hostToolbar?.toolbarTitle?.text = "Profil"
        svm.menuHostBinding?.hostToolbar?.root?.visibility = View.VISIBLE
    }

    private fun animation() {
        // Both sections start hidden so that they can fall into place one after the other.
        binding.pGeneral.visibility = View.GONE
        binding.plGeneral.visibility = View.GONE

        // The header section appears after 50 ms and the list after 100 ms, which gives a
        // staggered entry. Each step first checks _binding, in case the view is gone by then.
        Handler(Looper.getMainLooper()).postDelayed({
            if (_binding != null) {
                binding.pGeneral.visibility = View.VISIBLE
                binding.pGeneral.startAnimation(
                    AnimationUtils.loadAnimation(
                        context,
                        R.anim.theme8_item_anim_fall_down
                    )
                )
            }
        }, 50)

        // This uses the same fall-down animation as the header, 50 ms later, so the list follows
        // it.
        Handler(Looper.getMainLooper()).postDelayed({
            if (_binding != null) {
                binding.plGeneral.visibility = View.VISIBLE
                binding.plGeneral.startAnimation(
                    AnimationUtils.loadAnimation(
                        context,
                        R.anim.theme8_item_anim_fall_down
                    )
                )
            }
        }, 100)
    }
}
