/*
 * Edits a student's address: on view creation it reads the stored student id, asks the view model
 * for the profile and address data, and renders each state it emits. Each non-null field of a
 * state is drawn in turn: profile text fills the form, provinces fill one spinner, and picking a
 * province asks the view model for its cities, which fill the second spinner. Both spinners are
 * preselected from ids held in the cached profile. The toolbar check button maps the chosen names
 * back to ids and posts the address, and a success message closes the screen.
 */
package com.allaro.view.menu.profileMenu.address

import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.preference.PreferenceManager
import com.allaro.R
import com.allaro.databinding.FragmentAddressBinding
import com.allaro.models.StudentProfile
import com.allaro.models.post.AddressPost
import com.allaro.models.post.profile.AddressData
import com.allaro.models.response.CityResponse
import com.allaro.models.response.ProvinceResponse
import com.allaro.repository.GeneralRepository
import com.allaro.repository.StudentProfileRepository
import com.allaro.view.menu.SharedViewModel

class AddressFragment : Fragment() {
    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter throws if it is
     * read outside that window.
     */
    private var _binding: FragmentAddressBinding? = null
    private val binding get() = _binding!!
    private lateinit var svm: SharedViewModel
    private lateinit var vm: AddressViewModel
    private lateinit var sharedPreferences: SharedPreferences
    /**
     * Resolved on first use from the activity's menu host, and null if there is no activity at
     * that moment.
     */
    val navController: NavController? by lazy {
        activity?.findNavController(R.id.nav_menu_fragment)
    }
    /**
     * The last lists received. Spinner positions index straight into them, so they must stay in
     * the same order as the spinner adapters.
     */
    private var province: List<ProvinceResponse> = listOf()
    private var city: List<CityResponse> = listOf()
    /**
     * Cached so that setProvince and setCity can preselect spinner items when the lists arrive.
     */
    private var studentProfile: StudentProfile? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentAddressBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        svm = ViewModelProvider(requireActivity()).get(SharedViewModel::class.java)
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity)
        // The id must already be stored under this key, because getData below receives it asserted
        // non-null and a missing id throws.
        val idSiswa = sharedPreferences.getString("idSiswa", null)

        vm =
            ViewModelProvider(
                this,
                AddressVmFactory(
                    StudentProfileRepository.getInstance(),
                    GeneralRepository.getInstance(),
                ),
            ).get(AddressViewModel::class.java)
        // Observing with the view lifecycle owner stops updates once the view and its binding are
        // gone.
        vm.viewState.observe(this.viewLifecycleOwner, ::handleState)
        vm.getData(idSiswa!!, requireActivity())

        setupToolbar()
        setupBottomNav()
        animation()

        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            navController?.navigateUp()
        }
    }

    private fun setupToolbar() {
        binding.mToolbar.toolbarTitle.text = "Ubah Alamat"
        binding.mToolbar.navigateUp.visibility = View.VISIBLE
        binding.mToolbar.menuItem.visibility = View.VISIBLE
        binding.mToolbar.menuItem.setImageResource(R.drawable.ss_ic_check)
        binding.mToolbar.navigateUp.setImageResource(R.drawable.ss_ic_close)

        binding.mToolbar.navigateUp.setOnClickListener {
            navController?.navigateUp()
        }

        binding.mToolbar.menuItem.setOnClickListener {
            saveAddressData()
        }

        // Hides the host's own toolbar so that only this fragment's toolbar shows.
        svm.menuHostBinding?.hostToolbar?.root?.visibility = View.GONE
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            navController?.navigateUp()
        }
    }

    private fun saveAddressData() {
        val idSiswa = sharedPreferences.getString("idSiswa", null)
        val address = binding.pAlamat.text.toString()
        val postalCode = binding.pKodePos.text.toString()
        val phoneNumber = binding.pNoTelpRumah.text.toString()
        // Map the selected spinner names back to their ids
        var provinsi: String? = null
        // Matches by display name, so if two entries share a name the last match wins. With no
        // match or an empty list, the id stays null and is posted as null.
        for (p: ProvinceResponse in province) {
            if (p.name == binding.pProvinsi.selectedItem.toString()) {
                provinsi = p.id.toString()
            }
        }
        var kota: String? = null
        for (c: CityResponse in city) {
            if (c.name == binding.pKota.selectedItem.toString()) {
                kota = c.id.toString()
            }
        }

        // Argument order is address, province id, city id, postal code, phone.
        val addressData = AddressData(address, provinsi, kota, postalCode, phoneNumber)
        val addressPost = AddressPost(idSiswa, addressData)

        vm.saveAddressData(addressPost, requireActivity())
    }

    private fun handleState(viewState: AddressState?) {
        viewState?.let { state ->
            toggleLoading(state.isLoading)
            // Each branch runs whenever its field is non-null, so one state can update several
            // parts of the screen at once. A success message also navigates up.
            state.successMessage?.let { showSuccess(it) }
            state.errorMessage?.let { showError(it) }
            state.studentProfile?.let { showProfile(it) }
            state.provinces?.let { showProvince(it) }
            state.cities?.let { showCity(it) }
        }
    }

    private fun showProfile(data: StudentProfile) {
        studentProfile = data
        // Only the text fields are filled here. Province and city selection is left to setProvince
        // and setCity, which read the cached profile.
        binding.pAlamat.setText(data.siswa_alamat_sini)
        binding.pKodePos.setText(data.siswa_kodepos_luar)
        binding.pNoTelpRumah.setText(data.siswa_telp)
    }

    private fun setProvince() {
        val s: StudentProfile? = studentProfile
        // Compares the stored province id with each id as a string. For example, a stored "12"
        // selects the item whose id is 12. If nothing matches, the spinner keeps its current
        // selection.
        for ((i, p: ProvinceResponse) in province.withIndex()) {
            if (s?.siswa_propinsi_luar != null && s.siswa_propinsi_luar == p.id.toString()) {
                binding.pProvinsi.setSelection(i)
            }
        }
    }

    private fun setCity() {
        val s: StudentProfile? = studentProfile
        // Same matching as setProvince, applied to the stored city id and the current city list.
        for ((i, c: CityResponse) in city.withIndex()) {
            if (s?.siswa_kota_luar != null && s.siswa_kota_luar == c.id.toString()) {
                binding.pKota.setSelection(i)
            }
        }
    }

    private fun showProvince(data: List<ProvinceResponse>) {
        province = data
        Log.d(TAG, data.toString())

        val provinceNameArray: MutableList<String> = mutableListOf()
        for (d: ProvinceResponse in province) {
            // The name list is built in the same order as province, so adapter position i maps to
            // province[i]. A province without a name throws here.
            provinceNameArray.add(d.name!!)
        }
        val provinceAdapter =
            ArrayAdapter(requireContext(), android.R.layout.simple_spinner_dropdown_item, provinceNameArray)

        binding.pProvinsi.adapter = provinceAdapter
        binding.pProvinsi.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long,
            ) {
                // Each selection requests that province's cities. The reply comes back as a new
                // state and replaces the city spinner's contents.
                vm.getCity(province[position].id!!)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }

        // Runs after the adapter is set, because setSelection needs the items in place.
        setProvince()

        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            navController?.navigateUp()
        }
    }

    private fun showCity(data: List<CityResponse>) {
        city = data
        Log.d(TAG, data.toString())

        val cityNameArray: MutableList<String> = mutableListOf()
        for (d: CityResponse in city) {
            cityNameArray.add(d.name!!)
        }
        val cityAdapter =
            ArrayAdapter(requireContext(), android.R.layout.simple_spinner_dropdown_item, cityNameArray)

        binding.pKota.adapter = cityAdapter

        // Runs against the adapter that was just set, so it can only pick from this province's
        // cities.
        setCity()

        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            navController?.navigateUp()
        }
    }

    private fun showError(error: String) {
        Toast.makeText(requireActivity(), error, Toast.LENGTH_SHORT).show()
        Log.e(TAG, error)
    }

    private fun showSuccess(success: String) {
        Toast.makeText(requireActivity(), success, Toast.LENGTH_SHORT).show()

        // Leaves the screen after a successful save.
        navController?.navigateUp()
    }

    private fun toggleLoading(visibility: Boolean) {
        if (visibility) {
            binding.loading.root.visibility = View.VISIBLE
            // Keeps the loading overlay drawn above the form container.
            binding.loading.root.bringToFront()
        } else {
            binding.loading.root.visibility = View.GONE
        }
    }

    private fun setupBottomNav() {
        svm.menuHostBinding?.bottomNavigation?.visibility = View.GONE
    }

    private fun animation() {
        // The form is hidden first, then shown 50 ms later on the main thread with the fall-down
        // animation.
        binding.container.visibility = View.GONE

        Handler(Looper.getMainLooper()).postDelayed({
            binding.container.visibility = View.VISIBLE
            binding.container.startAnimation(
                AnimationUtils.loadAnimation(
                    context,
                    R.anim.theme8_item_anim_fall_down,
                ),
            )
        }, 50)
    }

    companion object {
        /**
         * Log tag for the list dumps and error messages.
         */
        val TAG = "AddressFragment"
    }
}
