/*
 * Shows the logged-in student's list of required files and lets the student upload a document for
 * an entry or download an existing one. On view creation the student id is read from the default
 * shared preferences, the view model loads the list, and every view state it emits is rendered by
 * handleState. Tapping upload on an adapter row stores that row in item and opens the system
 * document picker. resultLauncher then copies the chosen file to the cache directory, checks its
 * size and type, and sends it as a multipart upload. Downloads go to DownloadManager, and a
 * background thread polls the download's status.
 */
package com.allaro.view.menu.profileMenu.file

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.preference.PreferenceManager

import com.bumptech.glide.Glide
import com.allaro.R
import com.allaro.databinding.FragmentStudentFileBinding
import com.allaro.helpers.Permission
import com.allaro.models.response.FileResponse.FileSiswa
import com.allaro.repository.SchoolConfigRepository
import com.allaro.repository.StudentProfileRepository
import com.allaro.utils.SafUtil
import com.allaro.utils.rvItemAnimation
import com.allaro.utils.setGridLayoutMasonryVertical
import com.allaro.view.login.LoginFragment
import com.allaro.view.menu.SharedViewModel
import com.allaro.view.menu.profileMenu.file.adapter.FileAdapter

import java.io.File
import java.io.FileNotFoundException
import java.io.InputStream

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class StudentFileFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter throws outside that
     * window.
     */
    private var _binding: FragmentStudentFileBinding? = null
    private lateinit var vm: StudentFileViewModel
    private val binding get() = _binding!!
    private lateinit var adapter: FileAdapter
    private lateinit var svm : SharedViewModel
    private lateinit var sharedPreferences : SharedPreferences
    /**
     * Replaced in onViewCreated by the "idSiswa" preference, which is null if the key is missing.
     */
    var idSiswa  : String? = ""
    val navController by lazy {
        activity?.findNavController(R.id.nav_menu_fragment)
    }

    /**
     * The row whose upload was requested last; resultLauncher reads its ids when the picked file
     * comes back.
     */
    var item : FileSiswa? = null

      /**
       * Created as a property initializer so the launcher is registered while the fragment is
       * being constructed, before it is started. Only a RESULT_OK result is handled; a cancelled
       * picker does nothing.
       */
      val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()){ result->
            if (result.resultCode == Activity.RESULT_OK){
                val content = result.data?.data
                if(content != null) {
                    // If the stream can't be opened this is null: copyTo is skipped, but
                    // outputStream still creates an empty temp file.
                    val input: InputStream? =
                        handleSelectedContent(content)

                    val resolver = requireContext().contentResolver
                    val fileName = SafUtil.queryFileName(resolver, content)
                   // Taking only the name part keeps the copy directly in cacheDir; a later pick
                   // with the same name overwrites it.
                   val temp = File(activity?.cacheDir, File(fileName).name)
                    input.use { source ->
                        temp.outputStream().use {  out ->
                            source?.copyTo(out)
                        }
                    }

                    // do file upload

                    if (isFileMoreThan2MB(temp)) {
                        Toast.makeText(requireActivity(),"file tidak boleh lebih dari 2mb",Toast.LENGTH_SHORT).show()
                        return@registerForActivityResult
                    }

                   val mimeType = requireContext().contentResolver.getType(content)!!

                    val fileBody = temp.asRequestBody(mimeType.toMediaTypeOrNull())

                    // Only PNG, JPG/JPEG and PDF pass; any other type shows a dialog and nothing
                    // is uploaded.
                    if (mimeType != "image/png" && mimeType != "image/jpg" && mimeType != "image/jpeg" && mimeType != "application/pdf"){

                        val builder = AlertDialog.Builder(requireContext())
                        builder.setMessage("File yang dapat dipilih hanya gambar jpg/jpeg/png dan pdf")
                        builder.setPositiveButton("Mengerti") { dialog, _ ->
                            dialog.dismiss()
                        }

                        val dialog: AlertDialog = builder.create()
                        dialog.show()
                        return@registerForActivityResult
                    }

                    // The server receives the file under the form field "file_upload" with the
                    // cached file's name.
                    val multipart = MultipartBody.Part.createFormData(
                        "file_upload", temp.name, fileBody)


                    // Requires that item was set by the adapter's uploadFile callback, so the
                    // picker must have been launched from a row.
                    val idDep = item!!.id_dep!!.toRequestBody(MultipartBody.FORM)
                    val kelengkapanKelompokId  = item!!.kelengkapan_kelompok_id!!.toRequestBody(MultipartBody.FORM)
                    val idSiswa =  this.idSiswa!!.toRequestBody(MultipartBody.FORM)

                    // The id is passed twice: once as a form body for the request and once as a
                    // plain string.
                    vm.uploadFile(idDep,kelengkapanKelompokId,idSiswa, multipart,requireContext(),this.idSiswa.toString())
                    return@registerForActivityResult

                }
                // Reached when the result is OK but carries no URI.
                if (activity != null) {
                    Toast.makeText(activity, "uri not found", Toast.LENGTH_SHORT).show()
                }
            }

        }

    /**
     * Whole kilobytes are compared against 2048: 2,097,152 bytes gives 2048 KB and is rejected,
     * while 2,097,151 bytes gives 2047 KB and passes.
     */
    private fun isFileMoreThan2MB(file: File): Boolean {
        val fileSizeInBytes: Long = file.length()
        val fileSizeInKB = (fileSizeInBytes / 1024).toString()
        val maxFileSizeInKB = 2 * 1024

        Log.d("size = ", "${fileSizeInKB.toInt()} filesize $maxFileSizeInKB maxfilesize")
        return fileSizeInKB.toInt() >= maxFileSizeInKB
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentStudentFileBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * svm must be set before setupBottomNav and setupToolbar, which read its host binding. idSiswa
     * must be read before getFile is called.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity)
        svm = ViewModelProvider(requireActivity())[SharedViewModel::class.java]
        adapter = FileAdapter()
        Glide.with(requireActivity()).load(R.drawable.empty_data).centerCrop()
            .into(binding.emptyDataImg)
        idSiswa = sharedPreferences.getString("idSiswa",null)
        setupBottomNav()
        setupToolbar()
        // Both storage permissions are requested with request code 101, and no result callback is
        // handled here.
        Permission.askForPermission(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE, 101)
        Permission.askForPermission(requireActivity(), Manifest.permission.READ_EXTERNAL_STORAGE, 101)
        val studentProfileRepository = StudentProfileRepository.getInstance()
        val schoolConfigRepository = SchoolConfigRepository.getInstance()
        val factory = StudentFileVmFactory(studentProfileRepository, schoolConfigRepository)
        // The factory supplies the two repository singletons to the view model, which is scoped to
        // this fragment.
        vm = ViewModelProvider(this,factory)[StudentFileViewModel::class.java]
        // Observing with viewLifecycleOwner keeps handleState from running after the view and its
        // binding are gone.
        vm.viewState.observe(viewLifecycleOwner,this::handleState)
        vm.getFile(this.idSiswa!!)

        adapter.setListener(object : FileAdapter.FileAdapterInterface{
            override fun uploadFile(itemSiswa: FileSiswa) {
                this@StudentFileFragment.item = itemSiswa
                // The picker accepts any type but is limited to the MIME types listed as keys by
                // SafUtil; the stricter check happens after selection.
                val mimeTypes = SafUtil.getAllSupportedDocumentsTypesToExtensions().keys.toTypedArray()
                val intent = Intent()
                    .setType("*/*")
                    .setAction(Intent.ACTION_OPEN_DOCUMENT)
                    .putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
                intent.addCategory(Intent.CATEGORY_OPENABLE)
                resultLauncher.launch(intent)
            }

            override fun downloadFile(item: FileSiswa) {
                Permission.askForPermission(requireActivity(), Manifest.permission.READ_EXTERNAL_STORAGE, 101)
                // The extension is the segment after the last dot: "a.b.pdf" gives "pdf".
                val extension = item.filename!!.split(".").last()
                // The saved name is the row's group name plus the server file's extension, for
                // example "Rapor" and "x.pdf" give "Rapor.pdf".
                downloadWithDownloadManager(item.link_file!!,item.kelengkapan_kelompok_nama!!+"."+extension)
            }

        })


        // Back navigates up within the menu nav graph instead of using the activity's default back
        // handling.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            navController?.navigateUp()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

        /**
         * Returns an open stream for the URI, or null with a toast when the file can't be found.
         * The caller owns the stream and closes it through use.
         */
        private fun handleSelectedContent(uri: Uri?): InputStream? {
        if (uri != null) {
            val stream = try {
                requireActivity().application.contentResolver.openInputStream(uri)
            } catch (exception: FileNotFoundException) {
                Log.e("error", exception.toString())
                if (activity != null) {
                    Toast.makeText(activity, "File not found", Toast.LENGTH_SHORT).show()
                }
                return null
            }
            if (stream == null) {
                if (activity != null) {
                    Toast.makeText(activity, "File not found", Toast.LENGTH_SHORT).show()
                }

            }
            return stream
        }
        return null
    }

    /**
     * Sets the host toolbar's menu item click listener to an empty action while a download is
     * started.
     */
    fun downloadWithDownloadManager(url: String,namefile : String ) {
        svm.menuHostBinding?.hostToolbar?.menuItem?.setOnClickListener {  }



        val downloadManager =
            requireActivity().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val downloadUri = Uri.parse(url)
        val request = DownloadManager.Request(downloadUri)

        // The download is allowed over Wi-Fi or mobile data but not while roaming. It is saved in
        // the public Downloads folder under namefile, with a notification shown during the
        // download and after it completes.
        request
            .setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE)
            .setAllowedOverRoaming(false)
            .setTitle(namefile)
            .setDescription("")
            .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,
                namefile)
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

        var oldStatusMsg = ""
        var lastMsg = ""

        // The returned id is the only link to this download; the query below filters on it.
        val downloadId = downloadManager.enqueue(request)

        val query = DownloadManager.Query().setFilterById(downloadId)

        Toast.makeText(requireActivity(),"mengunduh...",Toast.LENGTH_SHORT).show()

        // Poll the download until it has finished
        Thread(Runnable {

                var downloading = true
                // The loop ends on SUCCESSFUL or FAILED, or when the download's row is gone (it was
                // cancelled); pending, running and paused downloads keep it polling. The thread is
                // not tied to the fragment's lifecycle.
                while (downloading) {

                    // Each pass opens a fresh cursor and closes it, and the loop re-queries
                    // without pausing between passes.
                    val cursor = downloadManager.query(query)
                    if (!cursor.moveToFirst()) {
                        cursor.close()
                        break
                    }
                    val currentStatus = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))
                    if (currentStatus == DownloadManager.STATUS_SUCCESSFUL || currentStatus == DownloadManager.STATUS_FAILED) {
                        downloading = false
                    }

                    if (oldStatusMsg != lastMsg) {
                        lastMsg = oldStatusMsg ?: ""

                    }
                    cursor.close()
                }


        }).start()

    }


    /**
     * Applies the state in a fixed order: loading indicator, success toast, error toast, then the
     * list. One state can trigger several of these.
     */
    private fun handleState(viewState : StudentFileState?){
        viewState?.let {
            toggleLoading(it.loading)
            viewState.success?.let { success ->
                showSuccess(success)
            }
            viewState.error?.let { error ->
                showError(error)
            }
            // The response's inner data list must be non-null once data is present.
            viewState.data?.let { data ->
                showData(data.data!!)
            }
        }
    }

    /**
     * Attaches the adapter and the masonry layout, then replaces the list contents and switches
     * between the list and the empty image based on the resulting item count.
     */
    private fun showData(files: List<FileSiswa>){
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            navController?.navigateUp()
        }
        binding.rvFile.adapter = adapter
        binding.rvFile.apply {
            setGridLayoutMasonryVertical()
            rvItemAnimation()
        }
        adapter.updateData(files)
        // With no rows, only the empty image is left visible, and a toast says nothing needs to be
        // uploaded.
        if(adapter.itemCount < 1){
            binding.emptyDataImg.visibility = View.GONE
            binding.rvFile.visibility = View.GONE
            binding.emptyDataImg.visibility = View.VISIBLE
            Toast.makeText(requireContext(),"Tidak ada kelengkapan yang wajib di upload!",Toast.LENGTH_SHORT).show()
        }else{
            binding.emptyDataImg.visibility = View.GONE
            // The container is made visible here; the empty branch doesn't change it.
            binding.rvContainer.visibility = View.VISIBLE
            binding.rvFile.visibility = View.VISIBLE
        }
    }

    private fun showError(error : String){
        if (activity != null){
            Toast.makeText(activity,error,Toast.LENGTH_SHORT).show()
        }
        // Logged under the login screen's tag.
        Log.e(LoginFragment.TAG,error)
    }

    private fun showSuccess(success : String){
        if (activity != null){
            Toast.makeText(activity,success,Toast.LENGTH_SHORT).show()

        }
    }

    /**
     * true shows the loading overlay and raises it above the list; false removes it from the
     * layout.
     */
    private fun toggleLoading(visibility : Boolean){
        if (visibility){
            binding.loading.root.visibility = View.VISIBLE
            binding.loading.root.bringToFront()
        }else{
            binding.loading.root.visibility = View.GONE
        }
    }
    /**
     * Hides the host activity's toolbar and uses this fragment's own toolbar, whose up button
     * navigates up.
     */
    private fun setupToolbar() {
        binding.mToolbar.toolbarTitle.text = "File Kelengkapan Siswa"
        binding.mToolbar.navigateUp.visibility = View.VISIBLE
        binding.mToolbar.navigateUp.setOnClickListener { navController?.navigateUp() }
        svm.menuHostBinding?.hostToolbar?.root?.visibility = View.GONE

        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            navController?.navigateUp()
        }

    }

    private fun setupBottomNav() {
        // Hides the host's bottom navigation while this screen is shown; nothing here shows it
        // again.
        svm.menuHostBinding?.bottomNavigation?.visibility = View.GONE
    }
}
