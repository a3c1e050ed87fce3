/*
 * Holds the student-file screen's state in one LiveData. getFile loads the list; uploadFile reads
 * the school config for its year id, sends the file and then calls getFile; showError turns a
 * failed response into a one-shot message. Every step replaces the state with a copy, so fields it
 * doesn't name keep their last value.
 */
package com.allaro.view.menu.profileMenu.file

import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.allaro.repository.SchoolConfigRepository
import com.allaro.repository.StudentProfileRepository
import com.haroldadmin.cnradapter.NetworkResponse
import kotlinx.coroutines.launch
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class StudentFileViewModel(
    private val studentProfileRepo: StudentProfileRepository,
    private val schoolConfigRepo: SchoolConfigRepository
) : ViewModel() {
    /**
     * Starts from StudentFileState's defaults: not loading, no messages, no list.
     */
    private val mViewState = MutableLiveData(StudentFileState())
    val viewState: LiveData<StudentFileState>
        get() = mViewState

    /**
     * The list stays in the state until the next list replaces it.
     */
    fun getFile(idSiswa: String) = viewModelScope.launch {
        // Setting value directly is allowed here because viewModelScope launches on the main
        // thread.
        mViewState.value = mViewState.value?.copy(loading = true)
        val response = studentProfileRepo.getFileSiswa(idSiswa)
        if (response is NetworkResponse.Success) {
            // success is left as it was; only loading, error and the list change.
            mViewState.value = mViewState.value?.copy(loading = false, error = null, data = response.body)
        } else if (response != null) {
            // Any non-null failure goes to showError, which also turns loading off.
            showError(response)
        }
    }

    /**
     * Sends the picked file for the school year of the student's config, then lists the files
     * again so the row offers the uploaded file for download.
     */
    fun uploadFile(
        idDep: RequestBody,
        kelengkapanKelompokId: RequestBody,
        idSiswa: RequestBody,
        file: MultipartBody.Part,
        context: Context,
        idSiswaString: String
    ) = viewModelScope.launch {
        mViewState.value = mViewState.value?.copy(loading = true)
        val config = schoolConfigRepo.getSchoolConfig(idSiswaString, context)
        if (config !is NetworkResponse.Success) {
            if (config != null) showError(config)
            return@launch
        }
        // The config's id_akt becomes a text part with the multipart form media type, so it
        // travels like the other form fields.
        val idAkt = config.body.id_akt.toString().toRequestBody(MultipartBody.FORM)
        // The parts go in this order: dep, year, group, student, file.
        val response = studentProfileRepo.uploadFileSiswa(idDep, idAkt, kelengkapanKelompokId, idSiswa, file)
        if (response is NetworkResponse.Success) {
            mViewState.value = mViewState.value?.copy(loading = false, error = null, success = "File berhasil diunggah")
            // An observer that is not active between these two sets sees only the cleared value,
            // since LiveData keeps just the latest.
            mViewState.value = mViewState.value?.copy(success = null)
            // getFile turns loading back on until the new list arrives.
            getFile(idSiswaString)
        } else if (response != null) {
            showError(response)
        }
    }

    /**
     * The error is set and cleared at once, so observers get it once.
     */
    private fun showError(response: NetworkResponse<*, *>) {
        // Callers pass only failures here; UnknownError and any other kind get the generic
        // message.
        val message = when (response) {
            is NetworkResponse.ServerError -> "Internal Server Error!"
            is NetworkResponse.NetworkError -> "Koneksi tidak stabil, Gagal Memuat data!"
            else -> "Terjadi Kesalahan!"
        }
        Log.e("error", message)
        mViewState.value = mViewState.value?.copy(loading = false, error = message)
        mViewState.value = mViewState.value?.copy(error = null)
    }
}
