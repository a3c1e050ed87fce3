/*
 * Lets a student pick a school year, semester and week, requests a weekly report PDF for that
 * choice and opens it in a PDF view screen. onViewCreated builds the view model, starts the school
 * year load and routes every emitted WeeklyReportState through handleState, which fills the
 * spinners and the plain fields. The search button later reads those fields (idAkt, smt, depKode,
 * idKelas) to build a PostWeeklyReport, so the school config and student profile states must have
 * arrived before it is pressed. Both onViewCreated and setupSearch require a string stored under
 * "idSiswa" in the default preferences.
 */
package com.allaro.view.menu.homeMenu.weeklyReport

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
import com.allaro.databinding.FragmentWeeklyReportBinding
import com.allaro.models.SchoolConfig
import com.allaro.models.StudentProfile
import com.allaro.models.post.rapor.PostWeeklyReport
import com.allaro.models.response.PdfResponse
import com.allaro.models.response.SchoolYearFilterResponse
import com.allaro.repository.GeneralRepository
import com.allaro.repository.SchoolConfigRepository
import com.allaro.repository.StudentProfileRepository
import com.allaro.view.menu.SharedViewModel
import com.allaro.view.menu.homeMenu.finalReport.FinalReportFragmentArgs

class WeeklyReportFragment : Fragment() {

    // view binding
    private var _bindingFragment: FragmentWeeklyReportBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window hits the
     * !! on a null backing field.
     */
    private val binding get() = _bindingFragment!!

    // view model & shared view model
    private lateinit var vm: WeeklyReportViewModel
    private lateinit var svm: SharedViewModel

    // navigation
    private val navController by lazy {
        // Resolved on first use from the hosting activity; if no activity is attached then, it
        // stays null and every navigate call below is skipped by the safe call.
        this.activity?.findNavController(R.id.nav_menu_fragment)
    }

    // shared preferences
    private lateinit var sharedPreferences: SharedPreferences

    // local stored data response api
    private var schoolYear: List<SchoolYearFilterResponse> = mutableListOf()

    // value var
    private var idAkt = ""
    /**
     * tahunajaran and ww are set only in the search handler, so they are empty until the first
     * search.
     */
    private var tahunajaran = ""
    /**
     * Holds the config's semester id at first, then is overwritten with the semester spinner's
     * text at search time.
     */
    private var smt = ""
    private var ww = ""
    private var nama_siswa = ""
    private var idKelas = ""
    private var depKode = ""
    private var kodeMenu = ""
    private var filename = ""
    companion object{
        val TAG = "WeeklyReportFragment"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        _bindingFragment = FragmentWeeklyReportBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _bindingFragment = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Connect shared ViewModel under activity scope
        svm = ViewModelProvider(requireActivity())[SharedViewModel::class.java]

        //handle onBackPressed
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            // handle the back press by not calling super.onBackPressed()
            navController?.navigateUp()
        }

        // get menu from argument
        kodeMenu = FinalReportFragmentArgs.fromBundle(requireArguments()).kodeMenu

        // initialize shared preference
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity)

        // getting id_siswa from shared preference
        val idSiswa = sharedPreferences.getString("idSiswa", null)

        //initialize view model and repository
        val generalRepository = GeneralRepository.getInstance()
        val schoolConfigRepository = SchoolConfigRepository.getInstance()
        val studentProfileRepository = StudentProfileRepository.getInstance()
        val vmFactory = WeeklyReportVmFactory(generalRepository, schoolConfigRepository,studentProfileRepository)
        // Scoped to this fragment; observing with viewLifecycleOwner stops delivery when the view
        // is destroyed, matching the binding's lifetime.
        vm = ViewModelProvider(this, vmFactory)[WeeklyReportViewModel::class.java]
        vm.viewState.observe(viewLifecycleOwner, ::handleState)

        // run function getting filter
        vm.getSchoolYear(idSiswa!!, this.requireContext())

        setupToolbar()

        setupBottomNav()

        animation()

        // Get position item selected from spinner {Position code}
        binding.LpTahunAjaran.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // The position indexes schoolYear directly because showSchoolYear builds the
                // adapter in the same order as that list.
                idAkt = schoolYear[position].akt_id.toString()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        // Search filter code
        setupSearch()

    }

    /**
     * Fields are applied in a fixed order: the school year list sets the spinner adapter before
     * any spinner position is applied, and showSchoolConfig runs after it so its year lookup can
     * see the list when both come in one state.
     */
    private fun handleState(viewState: WeeklyReportState?) {

        viewState?.let {

            toggleLoading(it.loading)

            it.error?.let { error ->
                showError(error)
            }

            it.schoolYear?.let { listSchoolYear ->
                showSchoolYear(listSchoolYear)
            }

            it.aktSpinnerPosition?.let { position ->
                aktSelectedItem(position)
            }

            it.smtSpinnerPosition?.let { position ->
                smtSelectedItem(position)
            }

            it.schoolConfig?.let {scConfig->
                showSchoolConfig(scConfig)
            }

            it.wwSpinnerPosition?.let { position ->
                weekSelectedItem(position)
            }

            it.studentProfile?.let { stProfile->
                showStudentProfile(stProfile)
            }

            it.pdfResponse?.let {pdfResponse ->
                setPdf(pdfResponse)
            }
        }

    }

    private fun showStudentProfile(studentProfile: StudentProfile) {
        idKelas = studentProfile.id_kelas.toString()
    }

    private fun setPdf(pdfResponse: PdfResponse) {
        // file name that will showing in pdf view tab
        filename = "Rapor-Mingguan-${nama_siswa}_minggu-ke-${ww}_semester-${smt}_tahun-ajaran-${tahunajaran}.pdf"

        // The card is only made visible and clickable here; a click passes the URL and file name
        // to the PDF view screen.
        if (pdfResponse.status) {
            binding.container1.visibility = View.VISIBLE
            binding.container1.startAnimation(AnimationUtils.loadAnimation(context, R.anim.theme8_item_anim_fall_down))
            binding.container1.setOnClickListener {
                val action =
                    WeeklyReportFragmentDirections.actionWeeklyReportFragmentToPdfViewFragment(
                        pdfResponse.url.toString(),
                        filename
                    )
                navController?.navigate(action)
            }
        }
        // Checked separately from status, so a response can both show the card and raise the
        // server-error toast.
        if (pdfResponse.error !=null) {
            Toast.makeText(requireActivity(), "terjadi kesalahan pada server", Toast.LENGTH_SHORT).show()
        }
    }

    private fun aktSelectedItem(position: Int){
        binding.LpTahunAjaran.setSelection(position)
    }

    private fun weekSelectedItem(position: Int){
        binding.week.setSelection(position)
    }

    private fun smtSelectedItem(position: Int){
        binding.semester.setSelection(position)
    }

    private fun showSchoolYear(data: List<SchoolYearFilterResponse>) {
        schoolYear = data

        val aktList = mutableListOf<String>()

        for (year in schoolYear){
            // Every entry needs a non-null year text, or the !! throws while building the list.
            aktList.add(year.akt_tahun_ajaran!!)
        }

        val aktAdapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_dropdown_item, aktList)
        binding.LpTahunAjaran.adapter = aktAdapter

    }

    private fun showSchoolConfig(schoolConfig: SchoolConfig) {
        // value for show to another fragment
        nama_siswa = schoolConfig.siswa_nama.toString()

        // Saved smt on an local variable for sending to another fragment
        smt = schoolConfig.id_sem.toString()

        // Saved id aktd to a local variable forpassing to another fragment
        idAkt = schoolConfig.id_akt.toString()
        depKode = schoolConfig.dep_kode.toString()

        // getting aktd position code before showing data
        schoolYear.forEachIndexed { index, schoolYearFilterResponse ->
            if (idAkt == schoolYearFilterResponse.akt_id.toString()){
                vm.selectedAkt(index)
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

    private fun toggleLoading(isLoading:Boolean){
        if (isLoading){
            with(binding){
                // The overlay is brought to the front and the result card hidden, so a link from
                // an earlier search cannot be tapped during loading.
                loading.root.visibility = View.VISIBLE
                loading.root.bringToFront()
                container1.visibility = View.GONE
            }
        }else{
            binding.loading.root.visibility = View.GONE
        }
    }

    private fun setupToolbar(){
        with(binding){
            mToolbar.toolbarTitle.text = "Rapor Mingguan"
            mToolbar.navigateUp.visibility = View.VISIBLE
            mToolbar.navigateUp.setOnClickListener {
                navController?.navigateUp()
            }
        }

        // Hides the host activity's toolbar through the shared view model; nothing in this class
        // makes it visible again.
        svm.menuHostBinding?.hostToolbar?.root?.visibility = View.GONE

    }

    private fun setupBottomNav(){
        // Hides the host activity's bottom navigation the same way, again without restoring it
        // here.
        svm.menuHostBinding?.bottomNavigation?.visibility = View.GONE
    }

    private fun setupSearch(){
        val idSiswa = sharedPreferences.getString("idSiswa", null)

        binding.btnCari.setOnClickListener {
            schoolYear.forEachIndexed { index, schoolYearFilterResponse ->
                if (schoolYearFilterResponse.akt_id == idAkt.toInt()){
                    vm.selectedAkt(index)
                    vm.selectedSmt(binding.semester.selectedItemPosition)
                    vm.selectedWeek(binding.week.selectedItemPosition)

                    tahunajaran = schoolYearFilterResponse.akt_tahun_ajaran.toString()
                    // Week and semester are sent as the spinners' displayed text, not their
                    // positions, while the positions go to the view model separately.
                    ww = binding.week.selectedItem.toString()
                    smt = binding.semester.selectedItem.toString()

                    // idKelas comes from the student profile state and stays empty if that state
                    // has not arrived.
                    val data = PostWeeklyReport(depKode, kodeMenu, idAkt, smt, idKelas, idSiswa!!, ww)
                    vm.getPdf(data, this.requireContext())

                }
            }
        }
    }

    private fun animation(){
        // Hidden first so the box does not flash before the delayed fall-down animation starts 50
        // ms later on the main thread.
        binding.searchBox.visibility = View.GONE
        //to add delay before execute
        Handler(Looper.getMainLooper()).postDelayed({
            binding.searchBox.visibility = View.VISIBLE
            binding.searchBox.startAnimation(AnimationUtils.loadAnimation(context, R.anim.theme8_item_anim_fall_down))
        }, 50)
    }

}
