/*
 * Shows and saves a student's personal data form. onViewCreated reads idSiswa and depkode from the
 * default SharedPreferences, builds PersonalViewModel with the profile and school-config
 * repositories, and observes its viewState. handleState passes each non-null part of the state to
 * a renderer: the profile fills the fields and sets up the toolbar, the config drives the
 * email-verification controls and lockBack, and responses open a single dialog gated by dialogPop.
 * The toolbar check button runs savePersonalData, which validates the email and turns the
 * dd/MM/yyyy birth date field back into yyyy-MM-dd before posting through the view model.
 */
package com.allaro.view.menu.profileMenu.personal

import android.app.DatePickerDialog
import android.app.Dialog
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.Toast
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.preference.PreferenceManager
import com.allaro.R
import com.allaro.databinding.FragmentPersonalBinding
import com.allaro.databinding.SsVerifEmailSentDialogBinding
import com.allaro.models.SchoolConfig
import com.allaro.models.StudentProfile
import com.allaro.models.post.PersonalPost
import com.allaro.models.post.profile.PersonalData
import com.allaro.models.response.ErrorResponse
import com.allaro.models.response.GeneralResponse
import com.allaro.repository.SchoolConfigRepository
import com.allaro.repository.StudentProfileRepository
import com.allaro.view.menu.SharedViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.regex.Pattern

class PersonalFragment : Fragment() {
    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter below throws if it
     * is read outside that span, for example from a late callback.
     */
    private var _binding: FragmentPersonalBinding? = null
    private val binding get() = _binding!!
    /**
     * Resolved on first use from the activity's nav host; it stays null if the fragment has no
     * activity at that moment.
     */
    val navController by lazy { this.activity?.findNavController(R.id.nav_menu_fragment) }
    /**
     * Holds 0 while no dialog is open; showDialog raises it when it shows one and the dismiss
     * listener resets it, so at most one dialog is shown at a time.
     */
    var dialogPop = 0
    /**
     * Holds the last date chosen in the picker; setDate formats it, and the picker takes its month
     * and day from it when the field is empty.
     */
    private val cal = Calendar.getInstance()
    /**
     * The toolbar close button navigates only when this is false, and showConfig clears it when
     * the config reports a student email as available; the system back callbacks do not read it.
     */
    private var lockBack = true

    lateinit var vm: PersonalViewModel
    private lateinit var svm: SharedViewModel
    private lateinit var sharedPreferences: SharedPreferences

    companion object {
        val TAG = "PersonalFragment"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        _binding = FragmentPersonalBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here keeps the fragment from holding views after they are
        // destroyed.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered against viewLifecycleOwner, so the callback is removed along with the view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            navController?.navigateUp()
        }

        // The fragment instance can outlive its view, so the dialog gate is reset each time a view
        // is built.
        dialogPop = 0
        svm = ViewModelProvider(requireActivity()).get(SharedViewModel::class.java)
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity)

        val idSiswa = sharedPreferences.getString("idSiswa", null)
        val depKode = sharedPreferences.getString("depkode", null)

        val repo = StudentProfileRepository.getInstance()
        val repoConf = SchoolConfigRepository.getInstance()
        val vmFactory = PersonalVmFactory(repo, repoConf)
        // The view model is scoped to this fragment, so its state survives view re-creation, and
        // the fetch below runs only when no profile is cached yet; idSiswa!! throws if the
        // preference is missing.
        vm = ViewModelProvider(this, vmFactory).get(PersonalViewModel::class.java)

        vm.viewState.observe(viewLifecycleOwner, Observer(this::handleState))
        if (vm.viewState.value?.studentProfile == null) {
            vm.getData(idSiswa!!, requireActivity())
        }

        setupDatePicker()
        setupBottomNav()
        animation()
    }

    /**
     * Called from showData, so every profile emission assigns the listeners again and adds another
     * back callback.
     */
    private fun setupToolbar(){
        binding.mToolbar.toolbarTitle.setText("Ubah Data Diri")
        binding.mToolbar.navigateUp.visibility = View.VISIBLE
        binding.mToolbar.menuItem.visibility = View.VISIBLE
        binding.mToolbar.menuItem.setImageResource(R.drawable.ss_ic_check)
        binding.mToolbar.navigateUp.setImageResource(R.drawable.ss_ic_close)
        binding.mToolbar.navigateUp.setOnClickListener {
            if (!lockBack){
                navController?.navigateUp()
            } else {
                activity?.let {
                    Toast.makeText(it, "lengkapi dan verifikasi email terlebih dahulu!", Toast.LENGTH_SHORT).show()
                }
            }
        }
        binding.mToolbar.menuItem.setOnClickListener {
            savePersonalData()
        }

        // Hides the host activity's toolbar because this screen draws its own toolbar.
        svm.menuHostBinding?.hostToolbar?.root?.visibility = View.GONE

        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            navController?.navigateUp()
        }
    }

    /**
     * One state can carry several non-null parts; each one is rendered in this fixed order, after
     * the loading overlay is toggled.
     */
    private fun handleState(viewState: PersonalState?) {
        if (viewState != null) {
            toggleLoading(viewState.isLoading)
            if (viewState.message != null) {
                showSuccess(viewState.message)
            }
            if (viewState.error != null) {
                showError(viewState.error)
            }
            if (viewState.studentProfile != null){
                showData(viewState.studentProfile)
            }
            if (viewState.schoolConfig != null){
                showConfig(viewState.schoolConfig)
            }
            if (viewState.generalResponse != null){
                checkSuccess(viewState.generalResponse)
            }
            if (viewState.status != null){
                verifSuccess(viewState.status)
            }
        }
    }

    private fun verifSuccess(status: String){
        showDialog(status)
    }

    private fun checkSuccess(response: GeneralResponse){
        // The status is passed as text, and showDialog changes the icon only when that text is
        // "error".
        showDialog(response.status.toString(), "Check Email", response.message)
    }

    private fun showConfig(data: SchoolConfig){
        val idSiswa = sharedPreferences.getString("idSiswa", null)
        val depKode = sharedPreferences.getString("depkode", null)

        if (data.is_available_siswa_email) {
            lockBack = false
        }

        binding.pEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                if (data.siswa_email.toString().isNotEmpty() &&
                    s.toString() != data.siswa_email.toString()) {
                    binding.btnSendVerif.visibility = View.GONE
                    binding.textUnverfied.visibility = View.GONE
                    binding.verifiedLogo.visibility = View.GONE
                } else if (data.is_verified_siswa_email) {
                    binding.btnSendVerif.visibility = View.GONE
                    binding.textUnverfied.visibility = View.GONE
                    binding.verifiedLogo.visibility = View.VISIBLE
                }
            }
        })

        // There are three cases: unverified but available shows the send button and warning,
        // unverified and unavailable hides everything, and verified shows only the logo.
        if (!data.is_verified_siswa_email && data.is_available_siswa_email) {
            binding.pEmail.requestFocus()

            binding.textUnverfied.visibility = View.VISIBLE
            binding.btnSendVerif.visibility = View.VISIBLE
            binding.verifiedLogo.visibility = View.GONE

            // Sends the email currently typed, not the stored one; a missing preference reaches
            // the call as the text "null".
            binding.btnSendVerif.setOnClickListener {
                vm.sendEmailVerif(
                    binding.pEmail.text.toString(),
                    idSiswa.toString(),
                    depKode.toString(),
                    it.context
                )
            }
        } else if (!data.is_verified_siswa_email && !data.is_available_siswa_email) {
            binding.textUnverfied.visibility = View.GONE
            binding.btnSendVerif.visibility = View.GONE
            binding.verifiedLogo.visibility = View.GONE
        } else {
            binding.textUnverfied.visibility = View.GONE
            binding.btnSendVerif.visibility = View.GONE
            binding.verifiedLogo.visibility = View.VISIBLE
        }
    }

    /**
     * The icon is changed only for the "error" status: a yellow check when iconFresh is "success",
     * otherwise a red close. Other statuses keep the layout's icon, and empty title or subtitle
     * keep the layout's texts.
     */
    private fun showDialog(status: String, title: String? = "", subTitle: String? = "", iconFresh: String = "")
    {
        val dialog = Dialog(requireContext())
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val custDialogBinding = SsVerifEmailSentDialogBinding.bind(
            LayoutInflater.from(requireContext()).inflate(R.layout.ss_verif_email_sent_dialog, null, false)
        )
        dialog.setContentView(custDialogBinding.root)
        dialog.window?.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        if (status == "error") {
            if (iconFresh.isNotEmpty() && iconFresh == "success") {
                custDialogBinding.iconDialog.setImageResource(R.drawable.ss_ic_check)
                custDialogBinding.iconDialog.backgroundTintList = ContextCompat
                    .getColorStateList(requireContext(), R.color.theme8_yellow)
            } else {
                custDialogBinding.iconDialog.setImageResource(R.drawable.ss_ic_close)
                custDialogBinding.iconDialog.backgroundTintList = ContextCompat
                    .getColorStateList(requireContext(), R.color.theme8_light_red)
            }
        }

        if (title.toString().isNotEmpty()) {
            custDialogBinding.titleTextDialog.text = title
        }
        if (subTitle.toString().isNotEmpty()) {
            custDialogBinding.subTextDialog.text = subTitle
        }

        custDialogBinding.ivCloseDialog.setOnClickListener { dialog.dismiss() }
        dialog.setOnDismissListener { dialogPop = 0 }
        // When a dialog is already open, this one is built but never shown.
        if (dialogPop == 0) {
            dialogPop++
            dialog.show()
        }
    }

    private fun showData(data: StudentProfile){
        setupToolbar()
        activity?.onBackPressedDispatcher!!.addCallback(viewLifecycleOwner) {
            navController?.navigateUp()
        }
        binding.pEmail.setText(data.siswa_email)
        binding.pPanggilan.setText(data.siswa_nama_panggilan)
        binding.pNIK.setText(data.siswa_nik)
        binding.pTempatLahir.setText(data.siswa_tempat_lahir)
        binding.pNoTelp.setText(data.siswa_hp)
        binding.pNoWa.setText(data.siswa_no_whatsapp)

        //mengubah format date to string
        val tgl = data.siswa_tanggal_lahir.orEmpty().split("-")
        val tanggalResult = if (tgl.size < 3) "" else "${tgl[2]}/" +
                "${tgl[1]}/" +
                tgl[0]
        binding.pTanggalLahir.setText(tanggalResult)

        // Any value other than "L", including null, selects the second entry.
        if (data.siswa_jenis_kelamin == "L"){
            binding.pJenisKelamin.setSelection(0)
        } else {
            binding.pJenisKelamin.setSelection(1)
        }
    }

    private fun showError(error: ErrorResponse) {
        showDialog("error", error.title, error.message, error.icon.toString())
    }

    /**
     * After the toast the screen closes, because a message is treated as a successful save.
     */
    private fun showSuccess(success: String) {
        activity?.let {
            Toast.makeText(it, success, Toast.LENGTH_SHORT).show()
        }
        navController?.navigateUp()
    }

    private fun toggleLoading(visibility: Boolean) {
        if (visibility)
        {
            binding.loading.root.visibility = View.VISIBLE
            // Brought to the front so the overlay sits above the animated container.
            binding.loading.root.bringToFront()
        }else
        {
            binding.loading.root.visibility = View.GONE
        }
    }

    /**
     * Checks run in order (empty, address pattern, any uppercase letter). The first failure marks
     * the email field and returns without posting anything.
     */
    private fun savePersonalData(){
        val idSiswa = sharedPreferences.getString("idSiswa", null)
        val depKode = sharedPreferences.getString("depkode", null)

        val namaPanggilan = binding.pPanggilan.text.toString()
        val email = binding.pEmail.text.toString()
        val nik = binding.pNIK.text.toString()
        val tempatLahir = binding.pTempatLahir.text.toString()
        val tanggalLahirResult = binding.pTanggalLahir.text.toString()
        val jenisKelamin = binding.pJenisKelamin.selectedItem.toString()
        val noHP = binding.pNoTelp.text.toString()
        val noWA = binding.pNoWa.text.toString()

        if (email.isEmpty()){
            binding.pEmail.error = "email harus di isi"
            binding.pEmail.requestFocus()
            return
        }

        if(email.isNotEmpty() && !Patterns.EMAIL_ADDRESS.matcher(email).matches()){
            binding.pEmail.error = "email tidak benar"
            binding.pEmail.requestFocus()
            return
        }

        val pattern = ".*[A-Z].*"
        val hasUpperCase = Pattern.compile(pattern).matcher(email).matches()
        if (hasUpperCase) {
            binding.pEmail.error = "email harus huruf kecil semua"
            binding.pEmail.requestFocus()
            return
        }

        // The gender is mapped by comparing the spinner's text with the male label; any other
        // entry is sent as "P".
        val genderAPI = if (jenisKelamin == resources.getString(R.string.ss_laki_laki)) {
            "L"
        } else{
            "P"
        }


        // Reverses the display format, for example "17/03/2005" becomes "2005-03-17". A field
        // without dd/MM/yyyy (no birth date yet) sends no date.
        val tgl = tanggalLahirResult.split("/").toTypedArray()
        val tanggal = if (tgl.size < 3) null else "${tgl[2]}-" +
                "${tgl[1]}-" +
                tgl[0]

        val personal = PersonalData(
            email,
            namaPanggilan,
            nik,
            tempatLahir,
            tanggal,
            genderAPI,
            noHP,
            noWA
        )
        val dataPost = PersonalPost(
            idSiswa,
            personal
        )
        // A missing depkode preference is sent as the text "null".
        vm.savePersonalData(depKode.toString(), dataPost, requireActivity())
    }

    private fun setupBottomNav() {
        svm.menuHostBinding?.bottomNavigation?.visibility = View.GONE
    }

    private fun animation() {
        // The container stays hidden until the delayed post shows it, so the fall-down animation
        // starts from an invisible view.
        binding.container.visibility = View.GONE
        Handler(Looper.getMainLooper()).postDelayed({
            binding.container.visibility = View.VISIBLE
            binding.container.startAnimation(
                AnimationUtils.loadAnimation(
                    context,
                    R.anim.theme8_item_anim_fall_down)
            )
        }, 50)
    }

    private fun setupDatePicker(){
        val datePicker = DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
            cal.set(Calendar.YEAR, year)
            cal.set(Calendar.MONTH, monthOfYear)
            cal.set(Calendar.DAY_OF_MONTH, dayOfMonth)
            setDate()
        }

        binding.pTanggalLahir.setOnClickListener {
            // Parses the dd/MM/yyyy field back into picker values. Months are zero-based in
            // DatePickerDialog, so "17/03/2005" opens at 2005, 2, 17.
            val items = binding.pTanggalLahir.text!!.split("/").toTypedArray()
            if (items.size > 1){
                DatePickerDialog(
                    requireActivity(),
                    datePicker,
                    items[2].toInt(),
                    items[1].toInt() - 1,
                    items[0].toInt()
                ).show()
            } else {
                // With an empty field the picker opens in the year 2000, on the month and day from
                // cal: today's, or the last date picked.
                DatePickerDialog(
                    requireActivity(),
                    datePicker,
                    2000,
                    cal.get(Calendar.MONTH),
                    cal.get(Calendar.DAY_OF_MONTH)
                ).show()
            }
        }
    }

    private fun setDate() {
        val myFormat = "dd/MM/yyyy"
        // Locale.US keeps the digits ASCII, so the text splits cleanly on "/" in savePersonalData
        // and in the picker.
        val sdf = SimpleDateFormat(myFormat, Locale.US)
        binding.pTanggalLahir.setText(sdf.format(cal.time))
    }
}
