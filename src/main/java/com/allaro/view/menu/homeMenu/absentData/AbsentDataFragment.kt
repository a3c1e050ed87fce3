/*
 * Shows a student's attendance records for a chosen month and year, with two spinners to pick the
 * period and a pull-to-refresh list. The fragment builds its view model from two repositories,
 * observes its viewState and calls getSchoolYear at start. Each emitted state then drives the
 * loading indicators, fills the spinners, shows records or toasts an error. Filling either spinner
 * runs setFilter to select today's month and year, then copies the shown entry into the month and
 * year fields. The search button and swipe refresh send those fields, with the student id from
 * default preferences.
 */
package com.allaro.view.menu.homeMenu.absentData

import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.preference.PreferenceManager
import com.allaro.R
import com.allaro.databinding.FragmentAbsentDataBinding
import com.allaro.models.response.AbsentResponse
import com.allaro.models.response.MonthFilterResponse
import com.allaro.repository.AbsentRepository
import com.allaro.repository.GeneralRepository
import com.allaro.utils.rvItemAnimation
import com.allaro.utils.setGridLayoutVertical
import com.allaro.view.menu.SharedViewModel
import com.allaro.view.menu.homeMenu.absentData.adapter.AbsentAdapter
import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Date

class AbsentDataFragment : Fragment() {

    private var _binding: FragmentAbsentDataBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!
    private lateinit var adapter: AbsentAdapter
    private lateinit var vm: AbsentDataViewModel
    private lateinit var svm: SharedViewModel
    // The current period until the lists or a search set them, so a pull or search before the
    // lists load asks for it.
    private var month: String = SimpleDateFormat("M").format(Date())
    private var year: String = SimpleDateFormat("yyyy").format(Date())
    /**
     * Looks up the host activity's NavController on first use and caches the result, including a
     * null when no activity is attached at that moment.
     */
    val navController: NavController? by lazy { activity?.findNavController(R.id.nav_menu_fragment) }
    private lateinit var sharedPreferences: SharedPreferences

    /**
     * Filled by showMonth and showYear; until then the search loops find no match and the period
     * fields keep their current values.
     */
    private var monthList: List<MonthFilterResponse> = mutableListOf()
    private var yearList: List<String> = mutableListOf()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAbsentDataBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        svm = ViewModelProvider(requireActivity())[SharedViewModel::class.java]
        adapter = AbsentAdapter()
        // Back press navigates up
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            navController?.navigateUp()
        }

        setupToolbar()
        setupBottomNav()

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity)
        val idStudent = sharedPreferences.getString("idSiswa", null)
        val factory = AbsentDataVmFactory(GeneralRepository.getInstance() , AbsentRepository.getInstance())
        vm = ViewModelProvider(this, factory)[AbsentDataViewModel::class.java]
        // Bound to the view lifecycle, so states stop reaching handleState once the binding is
        // cleared.
        vm.viewState.observe(viewLifecycleOwner, ::handleState)

        vm.getSchoolYear()

        binding.btnCari.setOnClickListener {
            for (monthItem in monthList){
                if (binding.DaBulan.selectedItem.toString() == monthItem.month_name){
                    month = monthItem.month_id.toString()
                }
            }

            for (yearItem in yearList){
                if (binding.DaTahun.selectedItem.toString() == yearItem ){
                    year = yearItem
                }
            }
            // Throws unless "idSiswa" is stored in the default preferences. The loops keep the
            // last match, so with duplicate names the later entry wins.
            vm.getAbsent(idStudent!!,month,year)
        }

        // Sends the stored period rather than reading the spinners, so a spinner change takes
        // effect only after Cari is pressed.
        binding.swipe.setOnRefreshListener {
            vm.getAbsent(idStudent!!, month, year)
        }
    }

    /**
     * Selects the spinner entries for today's period. The month is compared as an Int, so "03"
     * parses to 3 and matches month_id 3. The year is compared as text, such as "2024". When
     * nothing matches, the selection is left as it was.
     */
    private fun setFilter() {
        // API 26 and up use java.time; older devices use SimpleDateFormat with "M", which yields
        // the same numbers without the leading zero.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val currentDateTime = LocalDateTime.now()
            val formatter = DateTimeFormatter.ofPattern("MM/yyyy")
            val monthYear = currentDateTime.format(formatter)

            val parts = monthYear.split("/").toTypedArray()

            val month = parts[0]
            val year = parts[1]

            for ((index, monthItem) in monthList.withIndex()) {
                if (monthItem.month_id == month.toInt()) {
                    binding.DaBulan.setSelection(index)
                }
            }

            for ((index, yearItem) in yearList.withIndex()) {
                if (yearItem == year) {
                    binding.DaTahun.setSelection(index)
                }
            }
        } else {
            val date = Date()
            val formatter = SimpleDateFormat("M/yyyy")
            val monthYear = formatter.format(date)

            val parts = monthYear.split("/").toTypedArray()

            val month = parts[0]
            val year = parts[1]

            for ((index, monthItem) in monthList.withIndex()) {
                if (monthItem.month_id == month.toInt()) {
                    binding.DaBulan.setSelection(index)
                }
            }

            for ((index, yearItem) in yearList.withIndex()) {
                if (yearItem == year) {
                    binding.DaTahun.setSelection(index)
                }
            }
        }
    }

    /**
     * The two loading flags are applied on every state; each list and the error are applied only
     * when non-null. Inside apply, year and month are the state's lists, not the fragment's period
     * fields.
     */
    private fun handleState(viewState: AbsentDataState?) {
        viewState?.apply {
            toggleLoadingSwipe(loadingSwipe)
            toggleLoading(loading)
            year?.let { showYear(it) }
            month?.let { showMonth(it) }
            data?.let { showAbsent(it) }
            error?.let { showError(it) }
        }
    }

    private fun showMonth(data: List<MonthFilterResponse>) {
        monthList = data
        val list = mutableListOf<String>()
        for (month in monthList) {
            // Throws if any entry has no name.
            list.add(month.month_name!!)
        }
        val monthAdapter =
            ArrayAdapter(
                requireContext(),
                android.R.layout.simple_spinner_dropdown_item,
                list
            )
        binding.DaBulan.adapter = monthAdapter

        // Runs after the new adapter is set, so setSelection indexes into the new entries.
        setFilter()

        // month takes the id of the entry the spinner shows, so a swipe refresh asks for that
        // period until Cari is pressed. On an empty list, selectedItem is null and nothing matches.
        for (monthItem in monthList){
            if (binding.DaBulan.selectedItem.toString() == monthItem.month_name){
                month = monthItem.month_id.toString()
            }
        }
    }

    private fun showYear(data: List<String>) {
        yearList = data
        val yearAdapter =
            ArrayAdapter(
                requireContext(),
                android.R.layout.simple_spinner_dropdown_item,
                yearList
            )
        binding.DaTahun.adapter = yearAdapter

        setFilter()

        // Same as the month loop: with an empty list, selectedItem is null, its text matches
        // nothing, and year keeps its value.
        for (yearItem in yearList){
            if (binding.DaTahun.selectedItem.toString() == yearItem ){
                year = yearItem
            }
        }
    }

    /**
     * Reattaches the adapter, layout and animation on every result; updateData then replaces the
     * rows. The list and swipe container are made visible again after an error hid them.
     */
    private fun showAbsent(absent: List<AbsentResponse>) {
        binding.swipe.visibility = View.VISIBLE
        binding.rvDataAbsensi.apply {
            adapter = this@AbsentDataFragment.adapter
            setGridLayoutVertical()
            rvItemAnimation()
        }
        adapter.updateData(absent)
        binding.rvDataAbsensi.visibility = View.VISIBLE
    }

    private fun setupToolbar() {
        binding.mToolbar.toolbarTitle.text = "Data Absensi"
        binding.mToolbar.navigateUp.visibility = View.VISIBLE
        binding.mToolbar.navigateUp.setOnClickListener { navController?.navigateUp() }
        binding.mToolbar.menuItem.setImageResource(R.drawable.ic_calendar)
        // The toolbar's extra button opens the attendance calendar screen.
        binding.mToolbar.menuItem.setOnClickListener { navController?.navigate(R.id.absentCalendarFragment) }
        binding.mToolbar.menuItem.visibility = View.VISIBLE

        // Hide MenuHost Toolbar
        svm.menuHostBinding?.hostToolbar?.root?.visibility = View.GONE
    }

    private fun setupBottomNav() {
        // Hide MenuHost Bottom Navigation
        svm.menuHostBinding?.bottomNavigation?.visibility = View.GONE
    }

    /**
     * Hides the pull-to-refresh container until records arrive again, so after an error a new load
     * goes through the Cari button. The toast is skipped when the fragment has no context.
     */
    private fun showError(error: String) {
        binding.swipe.visibility = View.GONE
        binding.rvDataAbsensi.visibility = View.INVISIBLE
        context?.let {
            Toast.makeText(it, error, Toast.LENGTH_SHORT).show()
        }
    }

    private fun toggleLoadingSwipe(loading: Boolean) {
        binding.swipe.isRefreshing = loading
    }

    /**
     * bringToFront keeps the overlay drawn above the list while it shows.
     */
    private fun toggleLoading(loading: Boolean) {
        if (loading) {
            binding.loading.root.visibility = View.VISIBLE
            binding.loading.root.bringToFront()
        } else {
            binding.loading.root.visibility = View.GONE
        }
    }
}
