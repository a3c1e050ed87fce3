/*
 * Shows a payment-report screen filtered by school year. The fragment reads idSiswa from the
 * default SharedPreferences, builds PaymentReportViewModel through PaymentReportVmFactory from
 * three repository singletons, and applies every emitted PaymentReportState in handleState. The
 * spinner is filled from the state's schoolYear list, and its selection keeps idAkt in sync.
 * Tapping btnCari records the chosen index and requests counts for that akt_id, which showData
 * then displays while wiring container1 and container2 to the detail screen with true or false. A
 * search needs the year list loaded first, since idAkt comes from it.
 */
package com.allaro.view.menu.homeMenu.paymentReport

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
import com.allaro.databinding.FragmentPaymentReportBinding
import com.allaro.models.response.CountBillReportResponse
import com.allaro.models.response.SchoolYearFilterResponse
import com.allaro.repository.BillsRepository
import com.allaro.repository.GeneralRepository
import com.allaro.repository.SchoolConfigRepository
import com.allaro.view.menu.SharedViewModel

class PaymentReportFragment : Fragment() {

    private var _binding: FragmentPaymentReportBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!
    /**
     * Resolved once from the activity's host; stays null if the fragment had no activity at first
     * use.
     */
    private val navController by lazy { activity?.findNavController(R.id.nav_menu_fragment) }
    private lateinit var svm: SharedViewModel
    private lateinit var vm: PaymentReportViewModel


    /**
     * Spinner positions index straight into this list, so it is replaced together with the adapter
     * in showSchoolYear.
     */
    private var schoolYear: List<SchoolYearFilterResponse> = listOf()
    /**
     * Kept as a field, so it survives when the view is destroyed and recreated, for example after
     * returning from the detail screen.
     */
    private var idAkt: String? = null
    private lateinit var sharedPreferences: SharedPreferences

    companion object {
        val TAG = "payment report fragment"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPaymentReportBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references; the delayed callback in animation checks _binding to avoid
        // touching a destroyed view.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Activity scope gives access to the host's menuHostBinding, which setupToolbar and
        // setupBottomNav hide.
        svm = ViewModelProvider(requireActivity())[SharedViewModel::class.java]
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { navController?.navigateUp() }
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this@PaymentReportFragment.activity)
        val idSiswa: String? = sharedPreferences.getString("idSiswa", null)

        val _generalRepo = GeneralRepository.getInstance()
        val _billsRepo = BillsRepository.getInstance()
        val _schoolConfigRepo = SchoolConfigRepository.getInstance()
        val paymentViewModelFactory = PaymentReportVmFactory(_generalRepo, _billsRepo, _schoolConfigRepo)
        vm = ViewModelProvider(this, paymentViewModelFactory)[PaymentReportViewModel::class.java]
        // The view model outlives the view, so on recreation the last state is delivered again,
        // restoring the spinner, selection and counts.
        vm.viewState.observe(viewLifecycleOwner, ::handleState)
        // Fetches years only when the state has none yet; requires idSiswa to be stored, or the !!
        // throws.
        if (vm.viewState.value?.schoolYear == null) {
            vm.getSchoolYear(requireContext(), idSiswa!!)
        }

        setupToolbar()
        setupBottomNav()
        animation()
        binding.LpTahunAjaran.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Safe to index by position because the adapter is built from this same list in
                // the same order.
                idAkt = schoolYear[position].akt_id.toString()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        setupSearch()
    }

    private fun handleState(viewState: PaymentReportState?) {
        viewState?.let { state ->
            // Handle loading state
            toggleLoading(state.loading)

            // Handle error state
            state.error?.let { error ->
                showError(error)
            }

            // Handle state data
            state.data?.let { data ->
                showData(data)
            }

            state.schoolYear?.let { schoolYear ->
                showSchoolYear(schoolYear)
            }

            // Applied after showSchoolYear, so an index stored via vm.selectedItem overrides the
            // savedIdAkt selection made while rebuilding the adapter.
            state.position?.let { position ->
                setSelectedItem(position)
            }
        }
    }

    private fun setSelectedItem(position: Int) {
        binding.LpTahunAjaran.setSelection(position)
    }

    private fun showSchoolYear(data: List<SchoolYearFilterResponse>) {
        // Defaults to 0 when nothing is saved, which then matches only an entry whose akt_id is 0.
        val savedIdAkt = sharedPreferences.getInt("idAkt", 0)
        schoolYear = data
        val spinnerAdapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_dropdown_item, schoolYear.map { it.akt_tahun_ajaran!! })
        binding.LpTahunAjaran.adapter = spinnerAdapter
        // Example: entries A (id 5) and B (id 7) with savedIdAkt 7. The label match on the default
        // first item sets idAkt to "5", then setSelection(1) runs, and the listener sets "7" once
        // the spinner reports it.
        schoolYear.forEachIndexed { index, s ->
            if (binding.LpTahunAjaran.selectedItem.toString() == s.akt_tahun_ajaran) {
                idAkt = s.akt_id.toString()
            }
            if (s.akt_id != null && s.akt_id == savedIdAkt) {
                binding.LpTahunAjaran.setSelection(index)
            }
        }
    }

    private fun showError(error: String) {
        binding.searchResult.visibility = View.GONE
        context?.let { Toast.makeText(it, error, Toast.LENGTH_SHORT).show() }
        Log.d(TAG, error)
    }

    private fun toggleLoading(visibility: Boolean) {
        if (visibility) {
            binding.loading.root.visibility = View.VISIBLE
            binding.loading.root.bringToFront()
            binding.searchResult.visibility = View.GONE
        } else {
            binding.loading.root.visibility = View.GONE
            binding.searchResult.visibility = View.GONE
        }
    }

    /**
     * Each listener captures the idAkt passed at call time; showData later replaces both
     * listeners.
     */
    private fun setupBtn(idAkt: String) {
        binding.container1.setOnClickListener {
            val action = PaymentReportFragmentDirections.actionPaymentReportFragmentToPaymentReportDetailFragment(true, idAkt)
            navController?.navigate(action)
        }
        binding.container2.setOnClickListener {
            val action = PaymentReportFragmentDirections.actionPaymentReportFragmentToPaymentReportDetailFragment(false, idAkt)
            navController?.navigate(action)
        }
    }

    private fun setupToolbar() {
        binding.mToolbar.toolbarTitle.text = "Laporan Pembayaran"
        binding.mToolbar.navigateUp.visibility = View.VISIBLE
        binding.mToolbar.navigateUp.setOnClickListener { navController?.navigateUp() }
        // The fragment draws its own mToolbar, so the host's toolbar is hidden.
        svm.menuHostBinding?.hostToolbar?.root?.visibility = View.GONE
    }

    private fun setupBottomNav() {
        svm.menuHostBinding?.bottomNavigation?.visibility = View.GONE
    }

    private fun setupSearch() {
        val idSiswa: String? = sharedPreferences.getString("idSiswa", null)
        // idAkt is set here only when it survives from an earlier view of this fragment instance;
        // otherwise the listeners come from btnCari or showData.
        idAkt?.let { setupBtn(it) }
        binding.btnCari.setOnClickListener {
            setupBtn(idAkt!!)

            binding.searchResult.visibility = View.GONE

            // Maps idAkt back to its index. Example: idAkt "7" with ids [5, 7] gives
            // selectedItem(1) and getData(idSiswa, "7").
            schoolYear.forEachIndexed { index, response ->
                if (response.akt_id == idAkt?.toInt()) {
                    vm.selectedItem(index)
                    vm.getData(idSiswa!!, response.akt_id.toString())
                }
            }
        }
    }

    private fun showData(report: CountBillReportResponse) {
        // Compared as text, so only exactly "0" shows the toast; any other value, such as "3",
        // opens the detail screen.
        if (report.count_bulanan == "0") {
            binding.container1.setOnClickListener {
                activity?.let { Toast.makeText(it, "Belum ada Laporan Pembayaran", Toast.LENGTH_SHORT).show() }
            }
        } else {
            binding.container1.setOnClickListener {
                val action = PaymentReportFragmentDirections.actionPaymentReportFragmentToPaymentReportDetailFragment(true, idAkt!!)
                navController?.navigate(action)
            }
        }

        if (report.count_insidentil == "0") {
            binding.container2.setOnClickListener {
                activity?.let { Toast.makeText(it, "Belum ada Laporan Pembayaran", Toast.LENGTH_SHORT).show() }
            }
        } else {
            binding.container2.setOnClickListener {
                val action = PaymentReportFragmentDirections.actionPaymentReportFragmentToPaymentReportDetailFragment(false, idAkt!!)
                navController?.navigate(action)
            }
        }

        binding.tvLaporanBulananCount.text = "${report.count_bulanan} Laporan"
        binding.tvLaporanNonBulananCount.text = "${report.count_insidentil} Laporan"
        // Nothing else makes searchResult visible; toggleLoading and showError both hide it.
        binding.searchResult.visibility = View.VISIBLE
        binding.searchResult.startAnimation(AnimationUtils.loadAnimation(context, R.anim.theme8_item_anim_fall_down))
    }

    private fun animation() {
        binding.searchBox.visibility = View.GONE
        // Reveals the search box after 50 ms; the view may be destroyed in that time, hence the
        // _binding check.
        Handler(Looper.getMainLooper()).postDelayed({
            _binding ?: return@postDelayed
            binding.searchBox.visibility = View.VISIBLE
            binding.searchBox.startAnimation(AnimationUtils.loadAnimation(context, R.anim.theme8_item_anim_fall_down))
        }, 50)
    }


}
