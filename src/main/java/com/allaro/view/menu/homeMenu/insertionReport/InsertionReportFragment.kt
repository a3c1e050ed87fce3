/*
 * Shows a screen where a student picks a school year, semester and orientation, then requests an
 * insertion-report PDF and offers a card that opens it. onViewCreated reads kodeMenu from the
 * arguments and idSiswa from the default shared preferences, builds the view model and observes
 * its viewState. It also asks for the school years. handleState passes each non-null part of a
 * state to a small UI method. Those methods fill private fields (idAkt, smt, depKode, idKelas and
 * others), which the search button later reads to build the request and setPdf reads to build the
 * filename. showSchoolConfig can only match idAkt to a spinner index once the school years have
 * arrived.
 */
package com.allaro.view.menu.homeMenu.insertionReport

import android.content.Context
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
import com.allaro.databinding.FragmentInsertionReportBinding
import com.allaro.models.SchoolConfig
import com.allaro.models.StudentProfile
import com.allaro.models.post.rapor.PostInsertionReport
import com.allaro.models.response.PdfResponse
import com.allaro.models.response.SchoolYearFilterResponse
import com.allaro.repository.GeneralRepository
import com.allaro.repository.SchoolConfigRepository
import com.allaro.repository.StudentProfileRepository
import com.allaro.view.menu.SharedViewModel
import com.allaro.view.menu.homeMenu.finalReport.FinalReportFragmentArgs

import java.util.Locale

class InsertionReportFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so binding throws if used outside that
     * window.
     */
    private var _binding: FragmentInsertionReportBinding? = null
    private val binding get() = _binding!!
    /**
     * Resolved on first use from the activity's nav host, so it stays null if the fragment was
     * detached at that moment.
     */
    private val navController: NavController? by lazy { activity?.findNavController(R.id.nav_menu_fragment) }
    private lateinit var svm: SharedViewModel
    private lateinit var vm: InsertionReportViewModel
    /**
     * Holds the list behind the LpTahunAjaran adapter, so a spinner position is also an index into
     * this list; it stays empty until showSchoolYear runs.
     */
    private var schoolYear: List<SchoolYearFilterResponse> = listOf()

    //shared preferences
    private lateinit var sharedPreferences: SharedPreferences

    /**
     * Request state: filled by showSchoolConfig, showStudentProfile, the year listener and the
     * search click, then read by setupSearch and setPdf.
     */
    private var idAkt = ""
    private var tahunajaran = ""
    private var smt = ""
    private var ort = ""
    private var nama_siswa = ""
    private var idKelas = ""
    private var depKode = ""
    private var kodeMenu = ""
    private var filename = ""

    companion object {
        val TAG = "InsertionReportFragment"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentInsertionReportBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        svm = ViewModelProvider(requireActivity()).get(SharedViewModel::class.java)

        // Bound to viewLifecycleOwner, so the back handler is removed when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            navController?.navigateUp()
        }

        // This fragment's arguments are parsed with FinalReportFragmentArgs, so the bundle must
        // carry kodeMenu.
        kodeMenu = FinalReportFragmentArgs.fromBundle(requireArguments()).kodeMenu

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity as Context)
        val idSiswa = sharedPreferences.getString("idSiswa", null)

        val factory = InsertionReportVmFactory(
            GeneralRepository.getInstance(),
            SchoolConfigRepository.getInstance(),
            StudentProfileRepository.getInstance(),
        )

        vm = ViewModelProvider(this, factory).get(InsertionReportViewModel::class.java)
        vm.viewState.observe(viewLifecycleOwner, ::handleState)

        // idSiswa is asserted non-null, so the "idSiswa" preference must be stored before this
        // screen opens.
        vm.getSchoolYear(idSiswa!!, requireContext())

        setupToolbar()
        setupBottomNav()
        animation()

        binding.LpTahunAjaran.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Stores the akt_id of the picked year; this relies on the adapter having been
                // built from the current schoolYear list.
                idAkt = schoolYear[position].akt_id.toString()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}

        }
        setupSearch()
    }

    private fun handleState(viewState: InsertionReportState?) {
        viewState?.let {
            // Fields are applied in this order, so when one state carries both, the school years
            // fill the adapter before aktSpinnerPosition selects from it.
            toggleLoading(viewState.loading)
            viewState.error?.let { showError(it) }
            viewState.schoolYear?.let { showSchoolYear(it) }
            viewState.aktSpinnerPosition?.let { aktSelectedItem(it) }
            viewState.smtSpinnerPosition?.let { smtSelectedItem(it) }
            viewState.schoolConfig?.let { showSchoolConfig(it) }
            viewState.ortSpinnerPosition?.let { ortSelectedItem(it) }
            viewState.studentProfile?.let { showStudentProfile(it) }
            viewState.pdfResponse?.let {
                setPdf(it)
            }

        }
    }

    private fun setPdf(pdfResponse: PdfResponse) {
        // With nama_siswa "N", smt "2", tahunajaran "A" and ort "ipa", this gives
        // "Rapor-Sisipan-N_semester-2_tahun-ajaran-A(ipa).pdf".
        filename =
            "Rapor-Sisipan-$nama_siswa" + "_semester-$smt" + "_tahun-ajaran-$tahunajaran" + "($ort).pdf"
        // The result card is shown and made clickable only when status is true; tapping it opens
        // the PDF viewer with the url and filename.
        if (pdfResponse.status) {
            binding.container1.visibility = View.VISIBLE
            binding.container1.startAnimation(
                AnimationUtils.loadAnimation(
                    context,
                    R.anim.theme8_item_anim_fall_down
                )
            )
            binding.container1.setOnClickListener {

                val action =
                    InsertionReportFragmentDirections.actionInsertionReportFragmentToPdfViewFragment(
                        pdfResponse.url.toString(),
                        filename
                    )
                navController?.navigate(action)
            }
        }
        // Checked separately from status, so one response can show the card and also raise the
        // server-error toast.
        if (pdfResponse.error != null) {
            Toast.makeText(requireActivity(), "terjadi kesalahan pada server", Toast.LENGTH_SHORT).show()
        }
    }

    private fun aktSelectedItem(position: Int) {
        binding.LpTahunAjaran.setSelection(position)
    }

    private fun ortSelectedItem(position: Int) {
        binding.orientation.setSelection(position)
    }

    private fun smtSelectedItem(position: Int) {
        binding.semester.setSelection(position)
    }

    private fun showSchoolYear(data: List<SchoolYearFilterResponse>) {
        run {
            // The list is replaced before the adapter is built so that spinner positions and the
            // list stay aligned; every akt_tahun_ajaran is asserted non-null.
            schoolYear = data
            val schoolYearNames = mutableListOf<String>()
            for (year in schoolYear) {
                schoolYearNames.add(year.akt_tahun_ajaran!!)
            }
            val adapter =
                ArrayAdapter(requireContext(), android.R.layout.simple_spinner_dropdown_item, schoolYearNames)
            binding.LpTahunAjaran.setAdapter(adapter)
        }
    }

    private fun showSchoolConfig(data: SchoolConfig) {
        // The config's id_sem seeds smt and id_akt seeds idAkt, until the search click overwrites
        // them.
        nama_siswa = data.siswa_nama.toString()
        smt = data.id_sem.toString()
        idAkt = data.id_akt.toString()
        depKode = data.dep_kode.toString()
        // Compares ids as strings to find the year matching the config and reports its index to
        // the view model; with no match or an empty list, nothing is selected.
        schoolYear.forEachIndexed { index, schoolYearFilterResponse ->
            if (idAkt == schoolYearFilterResponse.akt_id.toString()) {
                vm.selectedAkt(index)
            }
        }
    }

    private fun showError(error: String) {
        // An error hides any earlier result card.
        binding.container1.visibility = View.GONE
        context?.let { Toast.makeText(it, error, Toast.LENGTH_SHORT).show() }
        Log.d(TAG, error)
    }

    private fun toggleLoading(isLoading: Boolean) {
        if (isLoading) {
            // bringToFront draws the overlay above its siblings; turning loading off does not show
            // the card again, only setPdf does.
            binding.loading.root.apply {
                visibility = View.VISIBLE
                bringToFront()
            }
            binding.container1.visibility = View.GONE
        } else {
            binding.loading.root.visibility = View.GONE
        }
    }

    private fun setupToolbar() {
        binding.mToolbar.toolbarTitle.text = "Rapor Sisipan"
        binding.mToolbar.navigateUp.visibility = View.VISIBLE
        binding.mToolbar.navigateUp.setOnClickListener {
            navController?.navigateUp()
        }
        // Hides the host activity's toolbar and bottom navigation through the shared view model's
        // binding; nothing here shows them again.
        svm.menuHostBinding?.hostToolbar?.root?.visibility = View.GONE
    }

    private fun setupBottomNav() {
        svm.menuHostBinding?.bottomNavigation?.visibility = View.GONE
    }

    private fun showStudentProfile(data: StudentProfile) {
        idKelas = data.id_kelas.toString()
    }

    // Requests the report PDF for the school year matching the selected idAkt
    private fun setupSearch() {
        // idSiswa is read once, when the listener is set up, and asserted non-null at click time.
        val idSiswa = sharedPreferences.getString("idSiswa", null)
        binding.btnCari.setOnClickListener {
            schoolYear.forEachIndexed { index, schoolYearFilterResponse ->
                if (schoolYearFilterResponse.akt_id == idAkt.toInt()) {
                    vm.selectedAkt(index)
                    // Spinner positions go to the view model before the request, so the selections
                    // can be restored through aktSpinnerPosition, smtSpinnerPosition and
                    // ortSpinnerPosition.
                    vm.selectedSmt(binding.semester.selectedItemPosition)
                    vm.selectedOrt(binding.orientation.selectedItemPosition)
                    tahunajaran = schoolYearFilterResponse.akt_tahun_ajaran.toString()
                    // ort is lowercased with the default locale, and smt takes the semester label
                    // in place of the config's id_sem; both values are reused in the filename.
                    ort = binding.orientation.selectedItem.toString().lowercase(Locale.getDefault())
                    smt = binding.semester.selectedItem.toString()
                    // The arguments are positional: department code, menu code, year id, semester,
                    // class id, student id, then orientation.
                    val inputInsertionReport = PostInsertionReport(
                        depKode, kodeMenu, idAkt, smt, idKelas, idSiswa!!, ort
                    )
                    Log.d(TAG, inputInsertionReport.toString())
                    vm.getPdf(
                        inputInsertionReport,
                        requireContext()
                    )
                }
            }
        }
    }

    private fun animation() {
        // The search box starts hidden and appears with the fall-down animation after a 50 ms
        // delay posted on the main looper.
        binding.searchBox.visibility = View.GONE
        Handler(Looper.getMainLooper()).postDelayed({
            binding.searchBox.visibility = View.VISIBLE
            binding.searchBox.startAnimation(
                AnimationUtils.loadAnimation(
                    context,
                    R.anim.theme8_item_anim_fall_down
                )
            )
        }, 50)
    }
}
