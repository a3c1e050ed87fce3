/*
 * Shows a school payment summary with two cards, one for the bulanan bill counts and sums and one
 * for the insidentil ones, plus an upload button. On view creation it hides the host toolbar and
 * bottom navigation, starts staggered reveal animations, and asks SchoolPaymentViewModel for data
 * using the id stored under the idSiswa preference. The view model's SchoolPaymentState LiveData
 * drives handleState, which toggles the loading overlay, fills the cards and toasts errors. A card
 * tap opens the detail screen with bulanan set to true or false, unless that card's count is "0".
 */
package com.allaro.view.menu.homeMenu.schoolPayment

import android.content.SharedPreferences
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
import androidx.navigation.findNavController
import androidx.preference.PreferenceManager
import com.allaro.R
import com.allaro.databinding.FragmentSchoolPaymentBinding
import com.allaro.models.response.CountBillResponse
import com.allaro.repository.BillsRepository
import com.allaro.view.menu.SharedViewModel

class SchoolPaymentFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView. The binding getter throws outside that
     * window, which is why the delayed callbacks check _binding first.
     */
    private var _binding: FragmentSchoolPaymentBinding? = null
    private val binding get() = _binding!!

    private lateinit var sharedPreferences: SharedPreferences

    private lateinit var svm: SharedViewModel

    private lateinit var vm: SchoolPaymentViewModel

    /**
     * Resolved on first use from the activity's nav_menu_fragment host, and the result is cached
     * even if it is null. When it is null, every navigation call here is skipped.
     */
    val navController by lazy {activity?.findNavController(R.id.nav_menu_fragment)}


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        this._binding = FragmentSchoolPaymentBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        this._binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // view model init
        svm = ViewModelProvider(requireActivity()).get(SharedViewModel::class.java)

        // observe back press
        requireActivity().onBackPressedDispatcher
            .addCallback(viewLifecycleOwner) {

                // The callback is registered with viewLifecycleOwner, so it is removed when the
                // view is destroyed and cannot fire on a dead binding.
                navController?.navigateUp()

            }
        // This must run after svm is assigned, because setupToolbar and setupBottomNav read
        // svm.menuHostBinding.
        setupToolbar()
        setupBottomNav()
        animation()

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity)
        // This is null if the preference was never saved, and getData below is then reached
        // through id!!, which throws.
        val id = sharedPreferences.getString("idSiswa", null)

        // The view model is scoped to this fragment, so its state outlives view recreation. The
        // factory hands it the repository from BillsRepository.getInstance().
        vm = ViewModelProvider(
            this,
            SchoolPaymentVmFactory(BillsRepository.getInstance())
        ).get(SchoolPaymentViewModel::class.java)

        vm.viewState.observe(viewLifecycleOwner, this::handleState)

        // A retained view model that already holds data skips the request, for example after
        // rotation. The observer above replays the stored state instead.
        if (vm.viewState.value?.data == null) {
            vm.getData(id!!)
        }
    }

    private fun handleState(viewState: SchoolPaymentState?) {


        // Loading, data and error are applied independently, so a single state carrying both data
        // and an error shows the cards and the toast together.
        viewState?.let {

            toggleLoading(viewState.loading)

            viewState.data?.let {
                showData(it)
            }

            viewState.error?.let {
                showError(it)
            }
        }

    }

    /**
     * Only the exact string "0" makes a card toast instead of navigating and hides its sum. Any
     * other string, such as "00", is treated as having bills.
     */
    private fun showData(data: CountBillResponse) {
        //cek bulanan
        if (data.count_tagihan_bulanan == "0") {
            // Setting the listener here means the delayed step in animation() will not replace it
            // if data arrives first, because that step checks hasOnClickListeners.
            binding.container1.setOnClickListener {
                activity?.let {
                    Toast.makeText(it, "Belum Ada Kewajiban Bayar", Toast.LENGTH_SHORT).show()
                }
            }
            binding.tvBayarBulanan.visibility = View.GONE
        } else {
            binding.container1.setOnClickListener {
                navController?.navigate(
                    SchoolPaymentFragmentDirections.actionSchoolPaymentFragmentToSchoolPaymentDetailFragment(true)
                )
            }
        }

        //cek non bulanan
        if (data.count_tagihan_insidentil == "0") {
            binding.container2.setOnClickListener {
                activity?.let {
                    Toast.makeText(it, "Belum Ada Kewajiban Bayar", Toast.LENGTH_SHORT).show()
                }
            }
            binding.tvBayarNonBulanan.visibility = View.GONE
        } else {
            binding.container2.setOnClickListener {
                navController?.navigate(
                    SchoolPaymentFragmentDirections.actionSchoolPaymentFragmentToSchoolPaymentDetailFragment(false)
                )
            }
        }

        // Counts and sums are shown exactly as received, with no parsing or formatting.
        binding.tvTagihanBulananCount.text = data.count_tagihan_bulanan
        binding.tvTagihanNonBulananCount.text = data.count_tagihan_insidentil

        binding.tvBayarBulanan.text = data.sum_tagihan_bulanan
        binding.tvBayarNonBulanan.text = data.sum_tagihan_insidentil


    }

    private fun showError(error: String) {
        Toast.makeText(this.requireActivity(), error, Toast.LENGTH_SHORT).show()
        Log.e(TAG, error)
    }

    private fun toggleLoading(loading: Boolean) {
        if (loading) {
            binding.loading.root.visibility = View.VISIBLE
            // Raises the overlay above the cards within the same parent, so it covers them while
            // visible.
            binding.loading.root.bringToFront()
        } else {
            binding.loading.root.visibility = View.GONE
        }
    }

    private fun setupToolbar() {
        binding.mToolbar.apply {
            toolbarTitle.text = "Bayar Sekolah"
            navigateUp.visibility = View.VISIBLE
            navigateUp.setOnClickListener { navController?.navigateUp() }
        }
        svm.menuHostBinding?.hostToolbar?.root?.visibility = View.GONE
    }

    private fun setupBottomNav() {
        svm.menuHostBinding?.bottomNavigation?.visibility = View.GONE
    }


    /**
     * Both cards start hidden and reappear 50 ms apart with a fall-down animation, followed by the
     * upload button at 150 ms. Each delayed step also sets that view's click listener, unless the
     * counts have already set it.
     */
    private fun animation() {

        binding.container1.visibility = View.GONE
        binding.container2.visibility = View.GONE

        // The posted callbacks are not cancelled in onDestroyView. The _binding check is what
        // makes a late callback return without touching views.
        Handler(Looper.getMainLooper()).postDelayed(
            {
                _binding ?: return@postDelayed
                binding.container1.visibility = View.VISIBLE



                // This applies only while no count has arrived. The default is navigation, the
                // same as for a nonzero count.
                if (!binding.container1.hasOnClickListeners()) binding.container1.setOnClickListener {
                    navController?.navigate(
                        SchoolPaymentFragmentDirections.actionSchoolPaymentFragmentToSchoolPaymentDetailFragment(
                            true
                        )
                    )
                }

                binding.container1.startAnimation(
                    AnimationUtils.loadAnimation(
                        context,
                        R.anim.theme8_item_anim_fall_down
                    )
                )
            },
            50L
        )
        Handler(Looper.getMainLooper()).postDelayed(
            {
                _binding ?: return@postDelayed
                binding.container2.visibility = View.VISIBLE

                if (!binding.container2.hasOnClickListeners()) binding.container2.setOnClickListener {
                    navController?.navigate(
                        SchoolPaymentFragmentDirections.actionSchoolPaymentFragmentToSchoolPaymentDetailFragment(
                            false
                        )
                    )
                }

                binding.container2.startAnimation(
                    AnimationUtils.loadAnimation(
                        context,
                        R.anim.theme8_item_anim_fall_down
                    )
                )
            },
            100L
        )
        Handler(Looper.getMainLooper()).postDelayed(
            {
                _binding ?: return@postDelayed

                // Unlike the cards, the button gets its listener unconditionally, and it only
                // becomes tappable once this step has run.
                binding.btnUnggah.setOnClickListener {
                    navController?.navigate(
                        SchoolPaymentFragmentDirections.actionSchoolPaymentFragmentToSavingPaymentFragment()
                    )
                }

                binding.btnUnggah.startAnimation(
                    AnimationUtils.loadAnimation(
                        context,
                        R.anim.theme8_item_anim_fall_down
                    )
                )
            },
            150L
        )


    }
    companion object {
        /**
         * Used as the Log tag in showError.
         */
        val TAG = "SchoolPaymentFragment"
    }

}
