/*
 * Lets a student pick an academic year and semester, request a report file from the server, and
 * open the result in a PDF view screen. The kodeMenu navigation argument selects the toolbar
 * title, the report type sent in PostReport and the file name. FinalReportViewModel's viewState
 * feeds handleState, which fills the year spinner, restores spinner positions and stores the name,
 * semester, year id, department code and class id in fields. The search button reads those fields
 * to build the request. A successful PdfResponse then reveals a clickable container1 that
 * navigates with the response URL and the built file name.
 */
package com.allaro.view.menu.homeMenu.finalReport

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
import androidx.navigation.findNavController
import androidx.preference.PreferenceManager
import com.allaro.R
import com.allaro.databinding.FragmentFinalReportBinding
import com.allaro.models.SchoolConfig
import com.allaro.models.StudentProfile
import com.allaro.models.post.rapor.PostReport
import com.allaro.models.response.PdfResponse
import com.allaro.models.response.SchoolYearFilterResponse
import com.allaro.repository.GeneralRepository
import com.allaro.repository.SchoolConfigRepository
import com.allaro.repository.StudentProfileRepository
import com.allaro.view.menu.SharedViewModel

@Suppress("UNUSED_EXPRESSION")
class FinalReportFragment : Fragment() {

    private var _binding: FragmentFinalReportBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it while _binding is null throws
     * a NullPointerException.
     */
    private val binding get() = _binding!!
    /**
     * Looked up lazily on the host activity's nav_menu_fragment on first use; it is null if the
     * activity is null at that moment.
     */
    private val navController by lazy { activity?.findNavController(R.id.nav_menu_fragment) }
    private lateinit var vm : FinalReportViewModel
    private lateinit var svm: SharedViewModel
    private lateinit var sharedPreferences: SharedPreferences

    /**
     * Filled by showSchoolYear. Spinner positions index into this list, so it must stay in step
     * with the LpTahunAjaran adapter.
     */
    private var schoolYear = listOf<SchoolYearFilterResponse>()
    /**
     * Academic-year id kept as a string. It is set from the school config and then from spinner
     * selections, and setupSearch converts it back with toInt to match akt_id.
     */
    private var idAkt = ""
    private var tahunajaran = ""
    private var smt = ""
    private var nama_siswa = ""
    private var idKelas = ""
    private var depKode = ""
    private var kodeMenu = ""

    private var filename = ""


    companion object {
        val TAG = "FinalReportFragment"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentFinalReportBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scoped to the activity, so it shares the host's menu binding that setupToolbar and
        // setupBottomNav change.
        svm = ViewModelProvider(requireActivity()).get(SharedViewModel::class.java)

        // setup back press
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            // Registered with viewLifecycleOwner, so the callback is removed when this view is
            // destroyed instead of piling up on each return.
            navController?.navigateUp()
        }



        kodeMenu = FinalReportFragmentArgs.fromBundle(requireArguments()).kodeMenu

        // The class ranking export gets a different button label; its file is built as an xlsx
        // rather than a PDF.
        if (kodeMenu == "peringkat_kelas"){
            binding.container1.text = "Tampilkan Data"
        }

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity())
        val idSiswa = sharedPreferences.getString("idSiswa",null)

        val repo = GeneralRepository.getInstance()
        val sc = SchoolConfigRepository.getInstance()
        val sp = StudentProfileRepository.getInstance()

        val factory = FinalReportVmFactory(repo, sc, sp)
        // Scoped to this fragment; the factory hands the three repository singletons to the view
        // model.
        vm = ViewModelProvider(this, factory).get(FinalReportViewModel::class.java)
        vm.viewState.observe(viewLifecycleOwner, this::handleState)
        // Requires idSiswa to be stored in preferences already; if it is missing, the !! throws
        // here.
        vm.getSchoolYear(idSiswa!!, requireContext())

        setupToolbar()
        setupBottomNav()

        animation()

        //setup filter
        binding.LpTahunAjaran.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Only records the chosen year's id; the request itself is sent later by the
                // search button.
                idAkt = schoolYear[position].akt_id.toString()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }

        //setup cari button
        setupSearch()

        // Stays hidden until setPdf receives a PdfResponse whose status is true.
        binding.container1.visibility = View.GONE


    }

    /**
     * Applies each non-null part of one state emission in a fixed order. The year list is stored
     * before schoolConfig is handled, so showSchoolConfig can find the configured year's index
     * within the same emission.
     */
    private fun handleState(viewState: FinalReportState?) {
        viewState?.apply {

            toggleLoading(loading)
            error?.let { showError(it) }
            schoolYear?.let { showSchoolYear(it) }
            aktSpinnerPosition?.let { aktSelectedItem(it) }
            smtSpinnerPosition?.let { smtSelectedItem(it) }
            schoolConfig?.let { showSchoolConfig(it) }
            studentProfile?.let { showStudentProfile(it) }
            pdfResponse?.let { setPdf(it) }


        }
    }

    private fun setPdf(pdfResponse: PdfResponse) {

        // Rebuilt on each response, so the name uses the smt and tahunajaran captured by the
        // latest search.
        filename(kodeMenu)

        if (pdfResponse.status){
            binding.container1.visibility = View.VISIBLE
            binding.container1.startAnimation(AnimationUtils.loadAnimation(context, R.anim.theme8_item_anim_fall_down))
            // Each response sets a fresh listener, so a click opens the URL of the most recent
            // successful response.
            binding.container1.setOnClickListener {
                Log.d("test", filename)
                val action = FinalReportFragmentDirections.actionFinalReportFragmentToPdfViewFragment(pdfResponse.url.toString(), filename)
                navController?.navigate(action)
            }
        }else{
            binding.container1.visibility = View.GONE

        }
        // Checked separately from status, so the server error toast can appear whether or not the
        // container is shown.
        if (pdfResponse.error != null){
            Toast.makeText(requireActivity(), "terjadi kesalahan pada server", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Builds the download name from kodeMenu plus fields set elsewhere. For rapor_klis-quranic
     * with nama_siswa "A", smt "2" and tahunajaran "Y", the result is
     * Rapor-Quranic-A_semester-2_tahun-ajaran-Y.pdf. peringkat_kelas leaves out the student name
     * and ends in .xlsx. An unmatched code leaves filename at its previous value, which starts
     * empty.
     */
    private fun filename(kodeMenu: String) {
        if (kodeMenu.equals("nilai_k13-rapor_akhir") || kodeMenu.equals("nilai_k13_sd-rapor_akhir")){
            filename = "Rapor-Akhir-$nama_siswa"+"_semester-$smt"+"_tahun-ajaran-$tahunajaran.pdf"
        }else if (kodeMenu.equals("rapor_klis-quranic")){
            filename = "Rapor-Quranic-$nama_siswa"+"_semester-$smt"+"_tahun-ajaran-$tahunajaran.pdf"
        }else if (kodeMenu.equals("rapor_klis-internal")){
            filename = "Rapor-Internal-$nama_siswa"+"_semester-$smt"+"_tahun-ajaran-$tahunajaran.pdf"
        }else if (kodeMenu.equals("peringkat_kelas")){
            filename = "Daftar-Peringkat-kealas"+"_semester-$smt"+"_tahun-ajaran-$tahunajaran.xlsx"
        }else if (kodeMenu.equals("rapor_kumer-rapor_proyek")){
            filename = "Rapor-Proyek-$nama_siswa"+"_semester-$smt"+"_tahun-ajaran-$tahunajaran.pdf"
        }else if (kodeMenu.equals("rapor_kumer-rapor_sumatif")){
            filename = "Rapor-Sumatif-$nama_siswa"+"_semester-$smt"+"_tahun-ajaran-$tahunajaran.pdf"
        }

    }

    private fun showStudentProfile(studentProfile: StudentProfile) {
        idKelas = studentProfile.id_kelas.toString()
    }

    private fun aktSelectedItem(i: Int) {
        binding.LpTahunAjaran.setSelection(i)
    }

    private fun smtSelectedItem(i: Int) {
        binding.semester.setSelection(i)
    }

    private fun showSchoolYear(data: List<SchoolYearFilterResponse>) {
        schoolYear = data
        val schoolYearName = mutableListOf<String>()
        schoolYear.forEach {
            // Names are added in list order, so spinner position i maps to schoolYear[i]; a null
            // akt_tahun_ajaran throws at the !!.
            schoolYearName.add(it.akt_tahun_ajaran!!)
        }
        val adapter = ArrayAdapter(requireContext(),android.R.layout.simple_spinner_dropdown_item, schoolYearName)
        binding.LpTahunAjaran.adapter = adapter
    }

    private fun showSchoolConfig(schoolConfig: SchoolConfig) {
        nama_siswa = schoolConfig.siswa_nama.toString()
        // These values seed the request until the user searches; smt is later overwritten with the
        // semester spinner's selected text.
        smt = schoolConfig.id_sem.toString()
        idAkt = schoolConfig.id_akt.toString()
        depKode = schoolConfig.dep_kode.toString()

        // Asks the view model to select the matching year index, which comes back through
        // aktSpinnerPosition to set the spinner; if no year matches, nothing is selected.
        schoolYear.forEachIndexed { i, response ->
            if (idAkt == response.akt_id.toString()){
                vm.selectedAkt(i)

            }
        }
    }

    private fun showError(error: String) {
        binding.container1.visibility = View.GONE
        context?.let {
            Toast.makeText(it, error, Toast.LENGTH_SHORT).show()
        }
        Log.d(TAG, error)
    }

    private fun toggleLoading(loading: Boolean) {
        if (loading){
            binding.loading.root.visibility =View.VISIBLE
            // Raises the overlay above sibling views so it covers the form while a request runs.
            binding.loading.root.bringToFront()
            // Hides any earlier result so an old download link is not shown during a new request.
            binding.container1.visibility = View.GONE

        }else{
            binding.loading.root.visibility = View.GONE
        }
    }

    private fun setupToolbar() {
        if (kodeMenu.equals("nilai_k13-rapor_akhir") || kodeMenu.equals("nilai_k13_sd-rapor_akhir")){
            binding.mToolbar.toolbarTitle.text = "Rapor Akhir"
        }else if (kodeMenu.equals("rapor_klis-quranic")){
            binding.mToolbar.toolbarTitle.text = "Rapor Quranic"
        }else if (kodeMenu.equals("rapor_klis-internal")){
            binding.mToolbar.toolbarTitle.text = "Rapor Internal"
        }else if (kodeMenu.equals("peringkat_kelas")){
            binding.mToolbar.toolbarTitle.text = "Peringkat Kelas"
        }else if (kodeMenu.equals("rapor_kumer-rapor_proyek")){
            binding.mToolbar.toolbarTitle.text = "Rapor Proyek"
        }else if (kodeMenu.equals("rapor_kumer-rapor_sumatif")) {
            binding.mToolbar.toolbarTitle.text = "Rapor Tp"
        }
        binding.mToolbar.navigateUp.visibility = View.VISIBLE
        binding.mToolbar.navigateUp.setOnClickListener {
            navController?.navigateUp()
        }

        // This screen hides the host activity's toolbar and bottom navigation and shows its own
        // toolbar instead.
        svm.menuHostBinding?.hostToolbar?.root?.visibility = View.GONE
    }

    private fun setupBottomNav() {
        svm.menuHostBinding?.bottomNavigation?.visibility = View.GONE
    }

    private fun setupSearch(){
        // Read once when the listener is set up, not on each click.
        val idSiswa = sharedPreferences.getString("idSiswa",null)
        binding.btnCari.setOnClickListener {

            schoolYear.forEachIndexed{ i, data ->
                if (data.akt_id == idAkt.toInt()){
                    vm.selectedAkt(i)
                    vm.selectedSmt(binding.semester.selectedItemPosition)

                    tahunajaran = data.akt_tahun_ajaran.toString()
                    smt = binding.semester.selectedItem.toString()

                    // Here smt is the semester spinner's display text, not the id_sem from the
                    // school config.
                    val report = PostReport(depKode, kodeMenu, idAkt, smt, idKelas, idSiswa!!)

                    Log.d("test",report.toString())
                    vm.getPdf(report,requireContext())
                }
            }

        }
    }


    private fun animation(){
        binding.searchBox.visibility = View.GONE
        // The search box stays gone until this runs on the main thread after 50 ms, then appears
        // with the fall-down animation.
        Handler(Looper.getMainLooper()).postDelayed({
            binding.searchBox.visibility = View.VISIBLE
            binding.searchBox.startAnimation(AnimationUtils.loadAnimation(context, R.anim.theme8_item_anim_fall_down))
        }, 50)
    }

}
