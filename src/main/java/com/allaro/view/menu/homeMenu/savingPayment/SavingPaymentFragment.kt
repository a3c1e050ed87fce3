/*
 * Shows a form for uploading a payment proof, with two spinners for payment type and channel, a
 * payment date and an image file, plus a list of SavingPayment items in a RecyclerView.
 * onViewCreated fetches the activity-scoped SharedViewModel first, because setupToolbar and
 * setupBottomNav read its menuHostBinding to hide the host toolbar and bottom navigation. The
 * chosen date lives in cal and is mirrored into the tanggalBayar text as dd/MM/yyyy, and the date
 * picker parses that text back when it opens. Images come from the ImagePicker library's intent,
 * launched through launcher, whose callback writes the file name into uploadFile and decodes a
 * bitmap. The upload button runs validate and shows the first failing message as a toast.
 */
package com.allaro.view.menu.homeMenu.savingPayment

import android.app.Activity.RESULT_OK
import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.ImageDecoder
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.OpenableColumns
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.activity.addCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.findNavController
import com.github.dhaval2404.imagepicker.ImagePicker
import com.allaro.R
import com.allaro.databinding.FragmentSavingPaymentBinding
import com.allaro.databinding.SsPhotoPickerDialogBinding
import com.allaro.models.SavingPayment
import com.allaro.utils.rvItemAnimation
import com.allaro.utils.setVerticalLayout
import com.allaro.view.menu.SharedViewModel
import com.allaro.view.menu.homeMenu.savingPayment.adapter.SpAdapter
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class SavingPaymentFragment : Fragment() {

    /**
     * Assigned in onViewCreated before any setup helper; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var svm: SharedViewModel
    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter throws outside that
     * window, so delayed callbacks must check _binding first.
     */
    private var _binding: FragmentSavingPaymentBinding? = null
    internal val binding get() = _binding!!

    /**
     * Holds the selected payment date, starting at the current time; the date listener changes it
     * and setDate renders it.
     */
    private var cal = Calendar.getInstance()

    /**
     * Written by both launchers only on API 28 (P) and above; it stays null on older devices.
     */
    private var bitmap: Bitmap? = null
    /**
     * Set by validate to the message of the first check that failed, then read by the upload click
     * handler.
     */
    private var err_text = ""
    var uri: Uri? = null

    companion object {
        const val TAG = "Saving Payment Fragment"
    }

    /**
     * Kotlin lazy caches its first result, so a null from a detached first access stays null
     * afterwards.
     */
    val navController: NavController? by lazy {
        activity?.findNavController(R.id.nav_menu_fragment)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSavingPaymentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Scoped to the activity, so the same instance is shared with the host menu screen.
        svm = ViewModelProvider(requireActivity()).get(SharedViewModel::class.java)
        setupToolbar()
        setupDatePicker()
        setDate()
        animation()
        setupImagePicker()
        setupBottomNav()

        spAdapter = SpAdapter()
        val listSp = ArrayList<SavingPayment>()
        // Builds ten items whose third field ends with the loop index, 1 through 10.
        for(i in 1..10){
            val sp = SavingPayment(
                "bca",
                "bulanan",
                "2021-6-$i",
                "https://1.bp.blogspot.com/-aDTJn_UbwsI/XpV8pKryEuI/AAAAAAAACs8/JI_uvQxkPYc2bzIrokHLaCGdYcIIku4CgCLcBGAsYHQ/s1600/Langkah%2Bterakhi.JPG"
            )
            listSp.add(sp)
        }
        binding.rvBuktiBayar.apply {
            adapter = spAdapter
            setVerticalLayout()
            rvItemAnimation()
        }

        // Data is handed over after the adapter and layout are attached to the RecyclerView.
        spAdapter.initData(listSp)
        binding.rvBuktiBayar.visibility = View.VISIBLE

        binding.btnUnggah.setOnClickListener {
            if(!validate()){
                context?.let { Toast.makeText(it, err_text, Toast.LENGTH_SHORT).show() }
            }
        }
    }

    /**
     * Checks run in order and the first failure wins; if both spinners are empty, only the payment
     * type message is set. Comparing with "" also rejects a blank spinner entry.
     */
    private fun validate(): Boolean {
        if(binding.jenisPembayaran.selectedItem == null || binding.jenisPembayaran.selectedItem == ""){
            this.err_text = "Jenis pembayaran harus di isi!"
            return false
        }
        if(binding.chanelPembayaran.selectedItem == null || binding.chanelPembayaran.selectedItem == ""){
            this.err_text = "Pembayaran Melalui harus di isi!"
            return false
        }
        // uploadFile is filled only by the launcher callback, with the picked file's display name.
        if(binding.uploadFile.text == null || binding.uploadFile.text.toString() == ""){
            this.err_text = "File harus di isi!"
            return false
        }
        return true
    }

    private fun photoPicker(){
        val dialog = Dialog(requireActivity())
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val binding =  SsPhotoPickerDialogBinding.bind(LayoutInflater.from(context).inflate(R.layout.ss_photo_picker_dialog, null, false))
        dialog.setContentView(binding.root)
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        binding.camera.setOnClickListener {
            dialog.dismiss()
            // The dialog is dismissed before the camera starts; the photo is written to uri and
            // read back in cameraLauncher.
            cameraLauncher.launch(uri)
        }

        binding.browse.setOnClickListener {
            launcher.launch(Intent(Intent.ACTION_GET_CONTENT).apply { type = "image/*" })
            dialog.dismiss()
        }

        binding.dialogClose.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Crops to a 3:4 ratio, and the 354x472 maximum keeps that ratio (354*4 = 1416 = 472*3);
     * createIntent passes the intent to launcher, so the result arrives in its callback.
     */
    private fun pickImage() {
        ImagePicker.with(this)
            .crop(3f,4f)
            .compress(1024)
            .maxResultSize(354, 472)
            .createIntent { intent ->
                launcher.launch(intent)
            }
    }

    private fun setupImagePicker(){
        binding.uploadFile.setOnClickListener {
            pickImage()
        }
    }

    private fun setupToolbar() {
        // Tied to viewLifecycleOwner, so the back callback is removed when the view is destroyed.
        activity?.onBackPressedDispatcher!!.addCallback(viewLifecycleOwner) {
            navController?.navigateUp()
        }

        binding.mToolbar.apply {
            toolbarTitle.text = "Unggah & Simpan Bukti Pembayaran"
            navigateUp.visibility = View.VISIBLE
            navigateUp.setOnClickListener {
                navController?.navigateUp()
            }
        }

        // Hidden because this screen draws its own toolbar in mToolbar.
        svm.menuHostBinding?.hostToolbar?.root?.visibility = View.GONE
    }

    private fun setupDatePicker() {
        val listener = DatePickerDialog.OnDateSetListener { view,
                                                            year,
                                                            month,
                                                            day,
            ->
            cal.set(Calendar.YEAR, year)
            // DatePickerDialog months are zero-based, like Calendar.MONTH, so the value is stored
            // without adjustment.
            cal.set(Calendar.MONTH, month)
            cal.set(Calendar.DAY_OF_MONTH, day)
            setDate()
        }

        binding.tanggalBayar.setOnClickListener {

            // text is in dd/MM/yyyy form
            val date = binding.tanggalBayar.text!!.split("/").toTypedArray()

            // If the text has no slash it yields one element and the dialog opens at year 2000
            // with cal's month and day.
            if(date.size > 1){
                DatePickerDialog(
                    requireActivity(),
                    listener,
                    date[2].toInt(),
                    date[1].toInt() - 1,
                    date[0].toInt()
                ).show()
            }else{
                DatePickerDialog(
                    requireActivity(),
                    listener,
                    2000,
                    cal[Calendar.MONTH],
                    cal[Calendar.DAY_OF_MONTH],
                ).show()
            }
        }
    }

    private fun setupBottomNav() {
        svm.menuHostBinding?.bottomNavigation?.visibility = View.GONE
    }

    /**
     * Locale.US keeps the digits ASCII, so the split and toInt in setupDatePicker can parse the
     * text back.
     */
    private fun setDate() {
        val myFormat = "dd/MM/yyyy"
        val sdf = SimpleDateFormat(myFormat, Locale.US)
        binding.tanggalBayar.setText(sdf.format(cal.time))

    }

    private fun animation() {
        binding.container.visibility = View.GONE
        // After the 50 ms delay the view may already be destroyed, hence the _binding check before
        // touching binding.
        Handler(Looper.getMainLooper()).postDelayed({
            _binding ?: return@postDelayed
            binding.container.visibility = View.VISIBLE
            binding.container.startAnimation(
                AnimationUtils.loadAnimation(
                    context,
                    R.anim.theme8_item_anim_fall_down
                )
            )
        }, 50)
    }

    /**
     * Registered in a property initializer, during fragment construction, because
     * registerForActivityResult must be called before the fragment is started. A result without
     * data is ignored silently; the toast appears only when data exists but resultCode is not
     * RESULT_OK.
     */
    val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result?.data?.data != null){

            if (result.resultCode == RESULT_OK) {
                val uri: Uri? = result.data?.data

                //get displayName
                activity?.contentResolver?.query(uri!!, null, null, null, null)
                    .use { cursor ->
                        val nameIndex = cursor?.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                        val sizeIndex = cursor?.getColumnIndex(OpenableColumns.SIZE)
                        cursor?.moveToFirst()

                        val name = nameIndex?.let { cursor?.getString(it) } ?: uri?.lastPathSegment
                        binding.uploadFile.setText(name)
                    }

                Log.d("PROFILE_FRAGMENT_URI", uri.toString())
                // ImageDecoder exists only from API 28, so no bitmap is decoded on older versions.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    val source = ImageDecoder.createSource(requireActivity().contentResolver, uri!!)
                    bitmap = ImageDecoder.decodeBitmap(source)
                }
            }else{
                activity?.let { Toast.makeText(it, "gagal mengambil gambar", Toast.LENGTH_SHORT).show() }
            }
        }
    }

    /**
     * TakePicture reports only a boolean; the image itself is written to the Uri given at launch,
     * which is read here.
     */
    val cameraLauncher: ActivityResultLauncher<Uri> = registerForActivityResult(ActivityResultContracts.TakePicture()) { success ->
        if (success) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val source = ImageDecoder.createSource(requireActivity().contentResolver, uri!!)
                bitmap = ImageDecoder.decodeBitmap(source)
            }
            Log.d("PROFILE_CAMERA", uri.toString())
        } else {
            // The image was not saved into the given Uri because of some error
            activity?.let { Toast.makeText(it, "gagal mengambil gambar", Toast.LENGTH_SHORT).show() }
        }
    }

    /**
     * Assigned in onViewCreated before the RecyclerView setup uses it.
     */
    private lateinit var spAdapter: SpAdapter
}
