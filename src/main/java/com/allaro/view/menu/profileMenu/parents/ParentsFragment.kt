/*
 * Shows and edits the parent contact data of the student whose idSiswa is stored in default shared
 * preferences. On view creation it gets ParentsViewModel through ParentsVmFactory, observes its
 * viewState and requests the profile only when none is held yet. handleState then drives the
 * loading overlay, the toasts and the four edit fields. The check menu item reads the fields back
 * into a ParentPost and hands it to the view model, and a success message closes the screen by
 * navigating up. While visible it hides the host toolbar and bottom navigation exposed by the
 * activity-scoped SharedViewModel.
 */
package com.allaro.view.menu.profileMenu.parents

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.preference.PreferenceManager
import com.allaro.R
import com.allaro.databinding.FragmentParentsBinding
import com.allaro.models.StudentProfile
import com.allaro.models.post.ParentPost
import com.allaro.models.post.profile.ParentData
import com.allaro.repository.StudentProfileRepository
import com.allaro.view.menu.SharedViewModel
import android.content.SharedPreferences

class ParentsFragment : Fragment() {
    // ViewModel
    private lateinit var vm: ParentsViewModel
    /**
     * Activity-scoped, so it reaches the host's binding; setupToolbar and setupBottomNav read it,
     * which is why they run after it is assigned.
     */
    private lateinit var svm: SharedViewModel
    private lateinit var sharedPreferences: SharedPreferences
    /**
     * Resolved once from the activity's nav host; when it is null every navigateUp call here does
     * nothing.
     */
    val navController: NavController? by lazy { activity?.findNavController(R.id.nav_menu_fragment) }
    companion object {
        val TAG = "ParentFragment"
    }
    private var _binding: FragmentParentsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding: FragmentParentsBinding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentParentsBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tombol kembali menavigasi ke atas
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            navController?.navigateUp()
        }
        // ViewModel
        svm = ViewModelProvider(requireActivity())[SharedViewModel::class.java]
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity)

        // May be null when the preference is missing; the non-null assertion below then throws.
        val idSiswa = sharedPreferences.getString("idSiswa", null)

        val viewModel: ParentsViewModel =
            ViewModelProvider(
                this,
                ParentsVmFactory(StudentProfileRepository.getInstance())
            ).get(ParentsViewModel::class.java)
        // Tied to the view lifecycle, so updates stop when the view is destroyed and a recreated
        // view receives the latest state again.
        viewModel.viewState.observe(viewLifecycleOwner, ::handleState)

        // Muat data hanya jika belum ada
        if (viewModel.viewState.value?.studentProfile == null) {
            // Skipped when a retained view model already holds a profile, so a recreated view
            // reuses it instead of fetching again.
            viewModel.getData(idSiswa!!, requireActivity())
        }


        // Stored for saveParentsData, which can only run after this point because it is triggered
        // by a click.
        vm= viewModel

        setupToolbar()
        setupBottomNav()
        animation()
    }
    private fun setupToolbar() {
        binding.mToolbar.toolbarTitle.text = "Ubah Data Orang Tua"
        binding.mToolbar.navigateUp.visibility = View.VISIBLE
        binding.mToolbar.menuItem.visibility = View.VISIBLE
        binding.mToolbar.menuItem.setImageResource(R.drawable.ss_ic_check)
        binding.mToolbar.navigateUp.setImageResource(R.drawable.ss_ic_close)
        binding.mToolbar.navigateUp.setOnClickListener {
            navController?.navigateUp()
        }
        binding.mToolbar.menuItem.setOnClickListener {
            saveParentsData()
        }
        svm.menuHostBinding?.hostToolbar?.root?.visibility = View.GONE
        // Registered with viewLifecycleOwner, so it is removed with the view; like the earlier
        // callback, back navigates up.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            navController?.navigateUp()        }
    }
    /**
     * Each field is rendered on its own, so one state can show the overlay, a toast and the data
     * at once; a redelivered state with a message repeats its toast.
     */
    private fun handleState(viewState: ParentState?) {
        viewState?.let {
            toggleLoading(it.isLoading)
            it.successMessage?.let { success -> showSuccess(success) }
            it.errorMessage?.let { error -> showError(error) }
            it.studentProfile?.let { content -> showData(content) }
        }
    }
    private fun saveParentsData(){
        // Passed on as read, even when null.
        val idSiswa = sharedPreferences.getString("idSiswa", null)

        val namaAyah = binding.pNamaAyah.text.toString()
        val noHpAyah = binding.pNoAyah.text.toString()
        val namaIbu = binding.pNamaIbu.text.toString()
        val noHpIbu = binding.pNoIbu.text.toString()


        // Arguments are positional in the order the fields were read, so this must match
        // ParentData's constructor; values are sent without trimming or checks.
        val data = ParentData(namaAyah,noHpAyah,namaIbu,noHpIbu)
        val postData = ParentPost(idSiswa, data)

        vm.saveParentsData(postData, requireActivity())

    }
    private fun showData(data: StudentProfile) {
        // Overwrites any user edits each time a state with a profile arrives.
        binding.pNamaAyah.setText(data.ortu_ayah_nama)
        binding.pNoAyah.setText(data.ortu_ayah_hp)
        binding.pNamaIbu.setText(data.ortu_ibu_nama)
        binding.pNoIbu.setText(data.ortu_ibu_hp)
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            navController?.navigateUp()        }
    }
    /** Menampilkan pesan error */
    private fun showError(msg: String) {
        Toast.makeText(requireActivity(), msg, Toast.LENGTH_SHORT).show()
        // Logged under TAG in addition to the toast.
        Log.e(TAG, msg)
    }

    /** Menampilkan pesan berhasil update User Data */
    private fun showSuccess(msg: String) {
        Toast.makeText(requireActivity(), msg, Toast.LENGTH_SHORT).show()
        // A successful save ends the screen.
        navController?.navigateUp()
    }

    /** Menampilkan UI Loading */
    private fun toggleLoading(isLoading: Boolean) {
        if (isLoading) {
            binding.loading.root.visibility = View.VISIBLE
            // Keeps the overlay drawn above the container.
            binding.loading.root.bringToFront()
        } else {
            binding.loading.root.visibility = View.GONE
        }
    }
    private fun setupBottomNav() {
        svm.menuHostBinding?.bottomNavigation?.apply {
            // Nothing in this fragment makes the bottom navigation visible again.
            visibility = View.GONE
        }
    }
    private fun animation() {
        // temporarily hide container
        binding.container.visibility = View.GONE

        // show container again with animation
        Handler(Looper.getMainLooper()).postDelayed({
            binding.container.visibility = View.VISIBLE
            binding.container.startAnimation(
                AnimationUtils.loadAnimation(context, R.anim.theme8_item_anim_fall_down)
            )
        }, 50)
    }
}
