/*
 * Shows a payment report list for one student and one value from the navigation arguments, picking
 * one of two list adapters by the bulanan flag. onViewCreated reads idSiswa from default shared
 * preferences, builds the view model through a factory that gets BillsRepository, observes its
 * viewState and asks for data. Swipe-to-refresh repeats the same request with the same two ids.
 * Each state turns the refresh spinner on or off, then fills the RecyclerView, or hides it and
 * shows a toast. The binding exists only between onCreateView and onDestroyView, so all view work
 * happens inside that span.
 */
package com.allaro.view.menu.homeMenu.paymentReportDetail

import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.preference.PreferenceManager

import com.allaro.R
import com.allaro.databinding.FragmentPaymentReportDetailBinding
import com.allaro.models.response.BillReportResponse
import com.allaro.repository.BillsRepository
import com.allaro.utils.rvItemAnimation
import com.allaro.utils.setVerticalLayout
import com.allaro.view.menu.SharedViewModel
import com.allaro.view.menu.homeMenu.paymentReportDetail.adapter.LaporanBulananAdapter
import com.allaro.view.menu.homeMenu.paymentReportDetail.adapter.LaporanNonBulananAdapter

class PaymentReportDetailFragment : Fragment() {

    private var _binding: FragmentPaymentReportDetailBinding? = null
    /**
     * Throws when read while _binding is null, that is before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    private lateinit var svm: SharedViewModel

    private lateinit var sharedPreferences: SharedPreferences
    private lateinit var vm: PaymentReportDetailViewModel

    private lateinit var monthlyReportAdapter: LaporanBulananAdapter
    private lateinit var reportAdapter: LaporanNonBulananAdapter

    /**
     * Computed once on first access and then kept, so it reflects the activity present at that
     * first use.
     */
    private val navController: NavController? by lazy { activity?.findNavController(R.id.nav_menu_fragment) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPaymentReportDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference lets the view tree be released while the fragment object lives
        // on, for example on the back stack.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the activity, so other fragments of that activity get the same instance; it
        // must be set before setupBottomNav runs below.
        svm = ViewModelProvider(requireActivity())[SharedViewModel::class.java]
        // Registered against viewLifecycleOwner, so the callback is removed with the view and back
        // presses go up only while this view exists.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            navController?.navigateUp()
        }
        val idTahunAjaran = PaymentReportDetailFragmentArgs.fromBundle(requireArguments()).idTahunAjaran
        monthlyReportAdapter = LaporanBulananAdapter()
        reportAdapter = LaporanNonBulananAdapter()
        setupToolbar()
        setupBottomNav()
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity)
        // idSiswa must already be stored; if it is absent this throws before any request is made.
        val idSiswa = sharedPreferences.getString("idSiswa", null)!!
        // Scoped to this fragment, so the view model and its last state outlive view recreation;
        // the new observer then receives that state again.
        vm = ViewModelProvider(this, PaymentReportDetailVmFactory(BillsRepository.getInstance()))[PaymentReportDetailViewModel::class.java]
        // Using viewLifecycleOwner stops the observer with the view, so recreating the view adds
        // no duplicate observers.
        vm.viewState.observe(viewLifecycleOwner, ::handleState)
        vm.getData(idSiswa, idTahunAjaran)
        binding.swipe.setOnRefreshListener {
            vm.getData(idSiswa, idTahunAjaran)
        }
    }

    private fun setupToolbar() {
        val isBulan = PaymentReportDetailFragmentArgs.fromBundle(requireArguments()).bulanan
        // Uses the same bulanan flag as showData, so the title always matches the list that is
        // shown.
        if (isBulan) binding.mToolbar.toolbarTitle.text = "Laporan Bulanan"
        else binding.mToolbar.toolbarTitle.text = "Laporan Non Bulanan"
        binding.mToolbar.navigateUp.visibility = View.VISIBLE
        binding.mToolbar.navigateUp.setOnClickListener {
            navController?.navigateUp()
        }
    }

    /**
     * A state holding both data and error applies both, data first. Example: loading=false,
     * data=d, error="x" turns the spinner off, fills the list, then hides it and shows "x".
     */
    private fun handleState(viewState: PaymentReportDetailState?) {
        viewState?.let {
            toggleLoading(it.loading)
            it.data?.let { showData(it) }
            it.error?.let { showError(it) }
        }
    }

    /**
     * If the chosen part of the response is null, nothing changes and the list keeps its earlier
     * contents and visibility.
     */
    private fun showData(data: BillReportResponse) {
        val isBulan = PaymentReportDetailFragmentArgs.fromBundle(requireArguments()).bulanan
        if (isBulan) {
            data.bulanan?.let {
                // Adapter, layout and animation are set again on every data state, not only the
                // first.
                binding.rvDetailLaporan.apply {
                    adapter = monthlyReportAdapter
                    setVerticalLayout()
                    rvItemAnimation()
                }
                monthlyReportAdapter.updateData(it)
                binding.rvDetailLaporan.visibility = View.VISIBLE
            }
        } else {
            data.insidentil?.let {
                binding.rvDetailLaporan.apply {
                    adapter = reportAdapter
                    setVerticalLayout()
                    rvItemAnimation()
                }
                reportAdapter.updateData(it)
                binding.rvDetailLaporan.visibility = View.VISIBLE
            }
        }
    }

    private fun setupBottomNav() {
        // Does nothing when menuHostBinding is null.
        svm.menuHostBinding?.bottomNavigation?.visibility = View.GONE
    }

    private fun showError(e: String) {
        // INVISIBLE keeps the list's space in the layout, unlike GONE.
        binding.rvDetailLaporan.visibility = View.INVISIBLE
        context?.let { Toast.makeText(it, e, Toast.LENGTH_SHORT).show() }
    }

    private fun toggleLoading(isShow: Boolean) {
        binding.swipe.isRefreshing = isShow
    }

}
