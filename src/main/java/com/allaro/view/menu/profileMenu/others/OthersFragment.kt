/*
 * Shows and edits a student's blood type, religion and citizenship in three spinners. The student
 * id comes from default shared preferences, and an OthersViewModel built from the profile and
 * general repositories loads the data. Every OthersState emission is rendered in a fixed order:
 * loading overlay, success, error, profile, then religion list. On save, the selected values are
 * turned into an OthersPost, with the religion name mapped back to its id, and sent through the
 * view model; a success message closes the screen.
 */
package com.allaro.view.menu.profileMenu.others

import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.preference.PreferenceManager
import com.allaro.R
import com.allaro.databinding.FragmentOthersBinding
import com.allaro.models.StudentProfile
import com.allaro.models.post.OthersPost
import com.allaro.models.post.profile.OthersData
import com.allaro.models.response.AgamaResponse
import com.allaro.repository.GeneralRepository
import com.allaro.repository.StudentProfileRepository
import com.allaro.view.menu.SharedViewModel

class OthersFragment : Fragment() {
    private var _binding: FragmentOthersBinding? = null
    /**
     * checkNotNull throws IllegalStateException whenever _binding is null, that is before
     * onCreateView or after onDestroyView.
     */
    private val binding get() = checkNotNull(_binding)

    /**
     * Resolved on first access from the activity's nav host; it stays null if the fragment had no
     * activity at that moment.
     */
    val navController: NavController? by lazy { activity?.findNavController(R.id.nav_menu_fragment) }

    private lateinit var vm: OthersViewModel
    private lateinit var svm: SharedViewModel
    private lateinit var sharedPreferences: SharedPreferences
    private var studentProfile: StudentProfile? = null
    /**
     * Stays empty until showAgama stores the loaded list, and saveOthersData searches it to turn a
     * name into an id.
     */
    private var agama: List<AgamaResponse> = listOf()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentOthersBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the views so the fragment holds no references to them after its view is
        // destroyed.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the activity, so it is the same instance the host uses to expose
        // menuHostBinding.
        svm = ViewModelProvider(requireActivity())[SharedViewModel::class.java]
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity)

        // get Id
        val id = sharedPreferences.getString("idSiswa", null)

        // Create the provider
        val repository = StudentProfileRepository.getInstance()
        val agamaRepository = GeneralRepository.getInstance()
        val factory = OthersVmFactory(repository, agamaRepository)
        // Scoped to this fragment through the factory, so loaded state survives configuration
        // changes.
        val viewModel = ViewModelProvider(this, factory)[OthersViewModel::class.java]

        // Observe the view state change
        viewModel.viewState.observe(viewLifecycleOwner) { handleState(it) }

        // Retrieve the data
        if (viewModel.viewState.value?.student == null ||
            viewModel.viewState.value?.agama == null) {
            // The fetch runs only when the retained state lacks the profile or the religion list;
            // id!! throws if "idSiswa" was never stored.
            viewModel.getData(id!!, requireActivity())
        }

        // Assigned after observing starts; saveOthersData depends on this lateinit being set.
        vm = viewModel

        setupToolbar()
        setupBottomNav()
        animation()

        // Handle onBackPressed
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            // Tied to viewLifecycleOwner, so it is removed with the view; of the several identical
            // callbacks added in this class, the dispatcher runs the one added last.
            navController?.navigateUp()
        }
    }

    private fun setupToolbar() {
        binding.mToolbar.toolbarTitle.text = "Ubah Data"
        binding.mToolbar.navigateUp.visibility = View.VISIBLE
        binding.mToolbar.menuItem.visibility = View.VISIBLE

        binding.mToolbar.menuItem.setImageResource(R.drawable.ss_ic_check)
        binding.mToolbar.navigateUp.setImageResource(R.drawable.ss_ic_close)

        binding.mToolbar.navigateUp.setOnClickListener {
            navController?.navigateUp()
        }
        binding.mToolbar.menuItem.setOnClickListener {
            saveOthersData()
        }

        // Hide the host toolbar
        svm.menuHostBinding?.hostToolbar?.root?.visibility = View.GONE

        // Handle onBackPressed
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            navController?.navigateUp()
        }
    }

    private fun handleState(viewState: OthersState?) {
        viewState?.run {
            toggleLoading(isLoading)
            // showSuccess also navigates up, so a success message closes the screen.
            successMessage?.run { showSuccess(this) }
            errorMessage?.run { showError(this) }
            // Profile is handled before agama, because setAgama reads studentProfile, which
            // showData assigns. Reordering these lines leaves the religion unselected when both
            // arrive in the same state.
            student?.run { showData(this) }
            agama?.run { showAgama(this) }
        }
    }

    private fun saveOthersData() {
        val id = sharedPreferences.getString("idSiswa", null)
        val golDarah = binding.pGolonganDarah.selectedItem.toString()

        // Nullable because the religion spinner has no adapter, and so no selection, until the
        // list loads.
        var agm = binding.pAgama.selectedItem?.toString()
        val kwn = binding.pKewarganegaraan.selectedItem.toString()

        // Replaces the selected display name with its matching agm_id. If no name matches, the
        // name itself is sent unchanged; before the religions are listed, none is sent.
        agama.forEach{
            if (it.agm_nama == agm) agm = it.agm_id.toString()
        }

        // The "-" entry means no blood type and is sent as an empty string; for example, "-"
        // becomes "" while "AB" is sent as "AB".
        val data = OthersData(if (golDarah == "-") "" else golDarah, agm, kwn)
        val post = OthersPost(id, data)

        vm.saveOthersData(post, requireActivity())
    }

    private fun showData(data: StudentProfile) {
        // Handle onBackPressed
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            navController?.navigateUp()
        }

        studentProfile = data

        val listGolDarah = resources.getStringArray(R.array.ss_golonganDarah_array)
        val listKwn = resources.getStringArray(R.array.ss_kewarganegaraan_array)

        // Spaces are removed before matching, so a stored "A B" selects the array entry "AB"; with
        // no match, the spinner keeps its current position.
        val darah = data.siswa_gol_darah?.replace(" ", "")
        if (darah != null) {
            listGolDarah.withIndex().forEach {
                if (darah == it.value) binding.pGolonganDarah.setSelection(it.index)
            }
        }

        // Citizenship must equal an array entry exactly to be selected.
        listKwn.withIndex().forEach {
            if (data.siswa_warganegara == it.value) binding.pKewarganegaraan.setSelection(it.index)
        }
    }

    private fun showAgama(data: List<AgamaResponse>) {
        // Handle onBackPressed
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            navController?.navigateUp()
        }

        agama = data
        Log.d(TAG, data.toString())

        val listAgama = arrayListOf<String>()
        agama.forEach {
            // The list keeps agama's order, so a spinner index equals an index into agama, which
            // setAgama relies on; a null name throws here.
            listAgama.add(it.agm_nama!!)
        }

        binding.pAgama.adapter = ArrayAdapter(
            requireContext(),
            android.R.layout.simple_spinner_dropdown_item,
            listAgama,
        )
        // Called after the adapter is set; if the profile has not arrived yet, no religion is
        // selected.
        setAgama()
    }

    private fun setAgama() {
        // The stored religion is a string parsed to Int and compared with agm_id; for example, "3"
        // with agm_id 3 at position 2 selects index 2.
        agama.forEachIndexed { index, it ->
            if (studentProfile?.siswa_agama?.toIntOrNull() == it.agm_id) {
                binding.pAgama.setSelection(index)
            }
        }
    }

    private fun showError(error: String) {
        Toast.makeText(requireActivity(), error, Toast.LENGTH_SHORT).show()
        Log.e(TAG, error)
    }

    private fun showSuccess(success: String) {
        Toast.makeText(requireActivity(), success, Toast.LENGTH_SHORT).show()
        navController?.navigateUp()
    }

    private fun toggleLoading(visibility: Boolean) {
        if (visibility) {
            binding.loading.root.visibility = View.VISIBLE
            // Raises the overlay above sibling views so it covers the form.
            binding.loading.root.bringToFront()
        } else {
            binding.loading.root.visibility = View.GONE
        }
    }

    private fun setupBottomNav() {
        svm.menuHostBinding?.run {
            bottomNavigation?.visibility = View.GONE
        }
    }

    private fun animation() {
        binding.container.visibility = View.GONE
        // The form stays hidden for 50 ms on the main looper, then appears with the fall-down
        // animation.
        Handler(Looper.getMainLooper()).postDelayed({
            binding.container.visibility = View.VISIBLE
            binding.container.startAnimation(
                AnimationUtils.loadAnimation(context, R.anim.theme8_item_anim_fall_down)
            )
        }, 50)
    }

    companion object {
        val TAG = "OthersFragment"
    }
}
