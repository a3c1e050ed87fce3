/*
 * Shows either the monthly or the non-monthly bills of the student whose id is stored in the
 * default SharedPreferences, chosen by the bulanan navigation argument. onViewCreated builds the
 * view model through a factory, observes its state and fetches data, and it fetches again on each
 * swipe refresh. handleState sends each field of the state to the spinner, a toast, the list or
 * the visibility of the pay button. showData also builds a payment URL from preferences and the
 * first bill, stores it in a field, and points the pay button at a webview destination that
 * receives that URL.
 */
package com.allaro.view.menu.homeMenu.schoolPaymentDetail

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
import com.allaro.databinding.FragmentSchoolPaymentDetailBinding
import com.allaro.models.SchoolConfig
import com.allaro.models.response.BillResponse
import com.allaro.repository.BillsRepository
import com.allaro.repository.SchoolConfigRepository
import com.allaro.utils.rvItemAnimation
import com.allaro.utils.setVerticalLayout
import com.allaro.view.menu.SharedViewModel
import com.allaro.view.menu.homeMenu.schoolPaymentDetail.adapter.BayarBulananAdapter
import com.allaro.view.menu.homeMenu.schoolPaymentDetail.adapter.BayarNonBulananAdapter

class SchoolPaymentDetailFragment : Fragment() {

    private var _binding: FragmentSchoolPaymentDetailBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!
    /**
     * The lookup runs once, on first access, and finds the nav host in the activity by its view
     * id.
     */
    val navController: NavController? by lazy {
        activity?.findNavController(R.id.nav_menu_fragment)
    }
    private var vm: SchoolPaymentDetailViewModel? = null
    private var paymentUrl: String? = null
    private lateinit var monthlyBillAdapter: BayarBulananAdapter
    private lateinit var billAdapter: BayarNonBulananAdapter
    private lateinit var sharedPreferences: SharedPreferences
    private lateinit var svm: SharedViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSchoolPaymentDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the activity, so this is the same instance the host activity and its other
        // fragments get.
        svm = ViewModelProvider(requireActivity()).get(SharedViewModel::class.java)

        /*** handling onBackPressed */
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            navController?.navigateUp()
        }

        monthlyBillAdapter = BayarBulananAdapter()
        billAdapter = BayarNonBulananAdapter()
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity)
        // A missing id gives null here, and the !! in the getData calls then throws.
        val idSiswa = sharedPreferences.getString("idSiswa", null)

        setupBottomNav()
        setupToolbar()

        /*** view model part */
        val billsRepo = BillsRepository.getInstance()
        val configRepo = SchoolConfigRepository.getInstance()
        val factory = SchoolPaymentDetailVmFactory(billsRepo, configRepo)
        // The view model scoped to this fragment outlives view recreation, but getData is called
        // on each onViewCreated, so returning from the back stack fetches again.
        vm = ViewModelProvider(this, factory)
            .get(SchoolPaymentDetailViewModel::class.java)
            .apply {
                // Observing with viewLifecycleOwner delivers the current state right away when the
                // view starts, and it stops delivering when the view is destroyed.
                viewState.observe(viewLifecycleOwner, ::handleState)
                getData(idSiswa!!, requireActivity())
            }
        binding.swipe.setOnRefreshListener {
            vm?.getData(idSiswa!!, requireActivity())
        }

        // paymentUrl is a field, so it outlives the view. A view recreated from the back stack
        // gets the last URL wired before new data arrives.
        paymentUrl?.let { setupPayBtn(it) }
    }

    private fun setupToolbar() {
        val args = SchoolPaymentDetailFragmentArgs.fromBundle(requireArguments())
        // showData reads the same flag, so the title and the list shown always agree.
        if (args.bulanan) binding.mToolbar.toolbarTitle.text = "Bayar Bulanan"
        else binding.mToolbar.toolbarTitle.text = "Bayar Non Bulanan"
        binding.mToolbar.navigateUp.visibility = View.VISIBLE
        binding.mToolbar.navigateUp.setOnClickListener {
            navController?.navigateUp()
        }
    }

    private fun setupBottomNav() {
        // This does nothing if the shared view model holds no host binding.
        svm.menuHostBinding?.bottomNavigation?.visibility = View.GONE
    }

    /**
     * The fields are handled in this order. showError hides the list, but showData can make it
     * visible again when the same state also carries bills.
     */
    private fun handleState(viewState: SchoolPaymentDetailState?) {
        viewState?.let {
            toggleLoading(it.loading)
            it.error?.let { err -> showError(err) }
            it.data?.let { data -> showData(data) }
            it.schoolConfig?.let { config -> showBtnBayar(config) }
        }
    }

    /**
     * Element 0 of the chosen list provides id_billing and id_billing_indomaret; an empty list
     * builds no payment URL.
     */
    private fun showData(data: BillResponse?) {
        var idBilling: String?
        var idIndomaret: String?

        val depKode = sharedPreferences.getString("depkode", null)
        val url = sharedPreferences.getString("paymentUrl", null)
        val args = SchoolPaymentDetailFragmentArgs.fromBundle(requireArguments())
        if (args.bulanan) {
            // The adapter and the layout are set again on every state delivery, not only once.
            binding.rvDetailBayar.apply {
                adapter = monthlyBillAdapter
                setVerticalLayout()
                rvItemAnimation()
            }

            data?.bulanan?.let { monthly ->
                monthlyBillAdapter.updateData(monthly)
                binding.rvDetailBayar.visibility = View.VISIBLE

                binding.tvTotal.text = "Total. ${data.sum_tagihan_bulanan.toString()}"

                // On an empty list, return@let leaves the lambda. The list and the total are still
                // shown, but paymentUrl keeps whatever value it had before. For example, a first
                // bill with id_billing B1 and id_billing_indomaret I1, and depkode D, gives
                // base?id_billing=B1&dep_kode=D&id_billing_indomaret=I1.
                idBilling = (monthly.firstOrNull() ?: return@let).id_billing
                // Indexing is safe here because firstOrNull has already shown that the list is not
                // empty.
                idIndomaret = monthly[0].id_billing_indomaret

                paymentUrl = "$url?id_billing=$idBilling&dep_kode=$depKode&id_billing_indomaret=$idIndomaret"
            }
        } else {
            binding.rvDetailBayar.apply {
                adapter = billAdapter
                setVerticalLayout()
                rvItemAnimation()
            }

            data?.insidentil?.let { insidentil ->
                billAdapter.updateData(insidentil)
                binding.rvDetailBayar.visibility = View.VISIBLE

                binding.tvTotal.text = "Total. ${data.sum_tagihan_insidentil.toString()}"

                idBilling = (insidentil.firstOrNull() ?: return@let).id_billing
                idIndomaret = insidentil[0].id_billing_indomaret

                paymentUrl = "$url?id_billing=$idBilling&dep_kode=$depKode&id_billing_indomaret=$idIndomaret"
            }
        }
        // The button is rewired with the latest URL, which may come from an earlier response if
        // this one had no bills.
        paymentUrl?.let { setupPayBtn(it) }
    }

    private fun setupPayBtn(url: String) {
        // Each call replaces the previous listener, and the click uses the URL that was passed in
        // when the listener was set.
        binding.btnBayar.setOnClickListener {
            navController?.navigate(
                SchoolPaymentDetailFragmentDirections
                    .actionSchoolPaymentDetailFragmentToSchoolPaymentWebview(url)
            )
        }
    }

    private fun showBtnBayar(data: SchoolConfig) {
        // Only the exact value "y" shows the button; any other value, including a different case,
        // hides it.
        if (data.dep_enable_paymentgateway == "y") binding.btnBayar.visibility = View.VISIBLE
        else binding.btnBayar.visibility = View.GONE
    }

    private fun showError(error: String) {
        // The list is hidden even when no toast can be shown because the fragment has no context.
        binding.rvDetailBayar.visibility = View.INVISIBLE
        context?.let {
            val toast = Toast.makeText(it, error, Toast.LENGTH_SHORT)
            toast.show()
        }
    }

    private fun toggleLoading(loading: Boolean) {
        // The swipe spinner follows the loading flag on every state, so a refresh started by a
        // swipe is also stopped here.
        binding.swipe.isRefreshing = loading
    }

    companion object {
        val TAG = "SchoolPaymentDetail"
    }
}
