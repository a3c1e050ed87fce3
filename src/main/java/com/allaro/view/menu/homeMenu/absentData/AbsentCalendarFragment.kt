/*
 * Shows a student's attendance for one month on a calendar, with a detail panel for the day the
 * user taps. On view creation it reads the stored student id and today's month and year, then asks
 * AbsentDataViewModel for that month's records. It observes the view model's state to show
 * loading, errors, or the records as day icons. The fields month and year follow the calendar's
 * page arrows, and each page change requests that month again. The list absents holds the last
 * records received and is what day taps search.
 */
package com.allaro.view.menu.homeMenu.absentData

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
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.preference.PreferenceManager
import com.applandeo.materialcalendarview.EventDay
import com.applandeo.materialcalendarview.listeners.OnCalendarPageChangeListener
import com.applandeo.materialcalendarview.listeners.OnDayClickListener
import com.allaro.R
import com.allaro.databinding.FragmentAbsentCalendarBinding
import com.allaro.models.response.AbsentResponse
import com.allaro.repository.AbsentRepository
import com.allaro.repository.GeneralRepository
import com.allaro.view.menu.SharedViewModel
import java.text.SimpleDateFormat
import java.util.Calendar

class AbsentCalendarFragment : Fragment() {
    private var _binding: FragmentAbsentCalendarBinding? = null
    private val binding get() = _binding!!
    private lateinit var sharedPreferences: SharedPreferences
    /**
     * Resolved lazily from the host activity's navigation host, so it is null if the fragment is
     * not attached.
     */
    private val navController by lazy { activity?.findNavController(R.id.nav_menu_fragment) }
    private lateinit var svm: SharedViewModel
    private lateinit var vm: AbsentDataViewModel
    /**
     * Month is 1-based; together with year it names the calendar page last requested.
     */
    var month: Int = 0
    var year: Int = 0

    /**
     * Replaced as a whole by showAbsent each time new data arrives.
     */
    private val absents = ArrayList<AbsentResponse>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAbsentCalendarBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Activity-scoped, so this screen can change the host's toolbar and bottom navigation.
        svm = ViewModelProvider(requireActivity()).get(SharedViewModel::class.java)

        setupBottomNav()
        setupToolbar()

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity)
        val idSiswa = sharedPreferences.getString("idSiswa", null)

        // Formatting then splitting on "-" gives ["dd", "MM", "yyyy"], all zero-padded.
        val dateFormat = SimpleDateFormat("dd-MM-yyyy")
        val calendar = Calendar.getInstance()
        val dateFull = dateFormat.format(calendar.time)
        val date = dateFull.split("-").toTypedArray()
        // strip the leading zero of the month ("05" -> "5"), keeping "10" intact
        month = if (date.get(1) == "10"){
            date.get(1).toInt()
        }else{
            date.get(1).replace("0", "").toInt()
        }

        year = date.get(2).toInt()

        val generalRepository = GeneralRepository.getInstance()
        val absentRepository = AbsentRepository.getInstance()
        val viewModelFactory = AbsentDataVmFactory(generalRepository, absentRepository)
        vm = ViewModelProvider(this, viewModelFactory).get(AbsentDataViewModel::class.java)

        // Tied to the view lifecycle, so state updates stop once onDestroyView clears the binding.
        vm.viewState.observe(viewLifecycleOwner, ::handleState)

        // absents is a fragment field, so it survives view recreation. Records are fetched unless
        // it holds the current month's, which the new calendar shows.
        if (absents.none { it.bulan?.toInt() == month && it.tahun?.toInt() == year }){

            // The !! throws if no "idSiswa" was stored; month is sent without padding, e.g. "5".
            vm.getAbsent(idSiswa!!, "${month}", "${year}")

        }

        onclickCalendar()
        onclickForwardAndBackward()

    }

    private fun onclickCalendar(){
        binding.calendarView.setOnDayClickListener(object : OnDayClickListener{
            override fun onDayClick(eventDay: EventDay) {
                val clickDay = eventDay.calendar

                val dateFormat = SimpleDateFormat("dd-MM-yyyy")
                val dateFull = dateFormat.format(clickDay.time)
                val date = dateFull.split("-").toTypedArray()
                Log.d("absents", absents.toString())

                // These placeholders stay unless a record for the tapped day is found.
                binding.status.setText("data tidak ditemukan")
                binding.tanggal.setText("-")
                binding.masuk.setText("-")
                binding.pulang.setText("-")

                // The loop does not stop at a match, so with duplicate records the last one wins.
                for (record in absents){
                    // date parts are zero-padded, so a record matches only if its tanggal, bulan
                    // and tahun use the same two-digit form, e.g. "05".
                    if (record.tanggal == date.get(0) && record.bulan == date.get(1) && record.tahun == date.get(2)){
                        binding.status.setText(record.absen_hari_status)
                        binding.tanggal.setText(record.absen_hari_tanggal)
                        binding.masuk.setText(record.absen_hari_cin)
                        binding.pulang.setText(record.absen_hari_cout)
                    }
                }

                animation()

            }
        })
    }

    private fun onclickForwardAndBackward(){

        val idSiswa = sharedPreferences.getString("idSiswa", null)

        binding.calendarView.setOnPreviousPageChangeListener(object : OnCalendarPageChangeListener{
            override fun onChange() {
                // Going back from January (month 1) sets month 12 of the previous year.
                if (month <2){
                    month = 12
                    year -= 1
                }else{
                    month -= 1
                }
                // Each page turn fetches anew; the response reaches showAbsent through
                // handleState.
                vm.getAbsent(idSiswa!!, "${month}", "${year}")
            }
        })
        binding.calendarView.setOnForwardPageChangeListener(object : OnCalendarPageChangeListener{
            override fun onChange() {
                // Going forward from December (month 12) sets month 1 of the next year.
                if (month > 11){
                    month = 1
                    year += 1
                }else{
                    month += 1
                }
                vm.getAbsent(idSiswa!!, "${month}", "${year}")
            }
        })
    }

    private fun animation(){
        binding.content.visibility = View.GONE
        // Content is hidden first and shown 50 ms later, so the fall-down animation replays on
        // every tap.
        Handler(Looper.getMainLooper()).postDelayed({
            binding.content.visibility = View.VISIBLE
            binding.content.startAnimation(
                AnimationUtils.loadAnimation(
                    context,
                    R.anim.theme8_item_anim_fall_down
                )
            )
        }, 50)
    }

    private fun setupToolbar() {
        binding.mToolbar.toolbarTitle.text = "Data Absensi"
        binding.mToolbar.navigateUp.visibility = View.VISIBLE
        binding.mToolbar.navigateUp.setOnClickListener { navController?.navigateUp() }
        svm.menuHostBinding?.hostToolbar?.root?.visibility = View.VISIBLE
    }

    private fun setupBottomNav() {
        svm.menuHostBinding?.bottomNavigation?.visibility = View.GONE
    }

    private fun showAbsent(absent: List<AbsentResponse>) {

        // Clearing first leaves only the latest fetched month in the list.
        absents.clear()

        Log.d("absent", absent.toString())

        absents.addAll(absent)

        val events = ArrayList<EventDay>()
        for (record in absents){

            var bulan: String? = null
            var tanggal: String? = null
            // E.g. "05" becomes "5" and "10" is kept; the digits are removed before toInt below.
            if (record.bulan == "10"){
                bulan = record.bulan
            }else{
                bulan = record.bulan?.replace("0", "")
            }

            // E.g. "07" becomes "7", while "10", "20" and "30" are kept whole.
            if (record.tanggal == "10" || record.tanggal == "20" || record.tanggal == "30"){
                tanggal = record.tanggal
            }else{
                tanggal = record.tanggal?.replace("0","")
            }

            // Only day, month and year are set, so other fields keep the current time.
            val calendar = Calendar.getInstance()
            calendar.set(Calendar.DAY_OF_MONTH, tanggal!!.toInt())
            // Calendar.MONTH is zero-based, so bulan "5" is stored as 4.
            calendar.set(Calendar.MONTH, bulan!!.toInt()-1)
            calendar.set(Calendar.YEAR, record.tahun!!.toInt())

            // "masuk" gets a check icon, "alpa" a cross, and any other status the notification
            // icon.
            if (record.absen_hari_status == "masuk"){
                events.add(EventDay(calendar, R.drawable.ss_ic_check))
            }else if (record.absen_hari_status == "alpa"){
                events.add(EventDay(calendar, R.drawable.ss_ic_close))
            }else{
                events.add(EventDay(calendar, R.drawable.theme3_ic_notification))
            }

        }

        // Replaces the calendar's markers with those of the current list.
        binding.calendarView.setEvents(events)
    }

    private fun handleState(viewState: AbsentDataState?) {
        viewState?.let { state ->
            toggleLoading(state.loading)
            // A state can carry both data and an error, and then both are applied.
            state.data?.let { showAbsent(it) }
            state.error?.let { showError(it) }
        }
    }

    private fun showError(error: String) {
        // Content is hidden and stays hidden until a day tap runs animation.
        binding.content.visibility = View.GONE
        context?.let { Toast.makeText(it, error, Toast.LENGTH_SHORT).show() }
    }

    private fun toggleLoading(loading: Boolean) {
        when {
            loading -> {
                binding.content.visibility = View.GONE
                binding.loading.root.visibility = View.VISIBLE
                binding.loading.root.bringToFront()
            }
            else -> binding.loading.root.visibility = View.GONE
        }
    }

}
