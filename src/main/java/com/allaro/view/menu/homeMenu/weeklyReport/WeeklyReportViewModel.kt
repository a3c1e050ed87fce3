/*
 * Drives the weekly report screen through one LiveData state. getSchoolYear loads the years, the
 * school config and the cached student profile in turn, the select methods record spinner
 * positions, and getPdf fetches the report. Every failure goes through showError, which maps the
 * response type to a message and flashes it.
 */
package com.allaro.view.menu.homeMenu.weeklyReport

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.haroldadmin.cnradapter.NetworkResponse
import com.allaro.models.post.rapor.PostWeeklyReport
import com.allaro.repository.GeneralRepository
import com.allaro.repository.SchoolConfigRepository
import com.allaro.repository.StudentProfileRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class WeeklyReportViewModel(
    private val generalRepo: GeneralRepository,
    private val schoolConfigRepo: SchoolConfigRepository,
    private val studentProfileRepo: StudentProfileRepository
) : ViewModel() {

    private val mViewState = MutableLiveData(WeeklyReportState())

    val viewState: LiveData<WeeklyReportState>
        get() = mViewState

    /**
     * The school years come first, because the screen matches the config's year against them;
     * then the config, then the profile that gives the class id. They stay in the state: a cached
     * answer arrives before the screen observes.
     */
    fun getSchoolYear(idSiswa: String, context: Context): Job = viewModelScope.launch {
        // Earlier years, config and profile stay in the state until each step overwrites them.
        mViewState.value = mViewState.value?.copy(loading = true, error = null)
        val years = generalRepo.getSchoolYear()
        if (years is NetworkResponse.Success) {
            mViewState.value = mViewState.value?.copy(schoolYear = years.body)
        } else showError(years)
        // Runs even when the years step failed; each step is tried and may emit its own error.
        val config = schoolConfigRepo.getSchoolConfig(idSiswa, context)
        if (config is NetworkResponse.Success) {
            mViewState.value = mViewState.value?.copy(schoolConfig = config.body)
        } else showError(config)
        val profile = studentProfileRepo.getStudentProfileCache(idSiswa, context)
        if (profile is NetworkResponse.Success) {
            mViewState.value = mViewState.value?.copy(studentProfile = profile.body)
        } else showError(profile)
        // Loading goes off only after all three steps, whatever their outcome.
        mViewState.value = mViewState.value?.copy(loading = false)
    }

    /** The screen calls this while it handles the config; the config is dropped so it is not handled again. */
    fun selectedAkt(position: Int) {
        // The position itself is kept, unlike the other two spinners, so later emissions still
        // carry it.
        mViewState.value = mViewState.value?.copy(aktSpinnerPosition = position, schoolConfig = null)
    }

    fun selectedSmt(position: Int) {
        mViewState.value = mViewState.value?.copy(smtSpinnerPosition = position)
        // Emitted then cleared, so the position reaches an active observer once and no later
        // emission repeats it.
        mViewState.value = mViewState.value?.copy(smtSpinnerPosition = null)
    }

    fun selectedWeek(position: Int) {
        mViewState.value = mViewState.value?.copy(wwSpinnerPosition = position)
        mViewState.value = mViewState.value?.copy(wwSpinnerPosition = null)
    }

    fun getPdf(data: PostWeeklyReport, context: Context): Job = viewModelScope.launch {
        mViewState.value = mViewState.value?.copy(loading = true, error = null)
        val response = studentProfileRepo.getWeeklyReport(data, context)
        // Loading goes off before the result is applied, so the PDF or error emission already
        // carries loading false.
        mViewState.value = mViewState.value?.copy(loading = false)
        if (response is NetworkResponse.Success) {
            mViewState.value = mViewState.value?.copy(pdfResponse = response.body)
            // Cleared at once, so the PDF answer reaches only an observer active at that moment.
            mViewState.value = mViewState.value?.copy(pdfResponse = null)
        } else showError(response)
    }

    private fun showError(response: NetworkResponse<*, *>?) {
        // Success and null fall to else and return without emitting. For example, a null profile
        // answer keeps the previous profile and shows no error.
        val error = when (response) {
            is NetworkResponse.ServerError -> "Internal Server Error!"
            is NetworkResponse.NetworkError -> "Koneksi tidak stabil, Gagal Memuat data!"
            is NetworkResponse.UnknownError -> "Terjadi Kesalahan!"
            else -> return
        }
        mViewState.value = mViewState.value?.copy(error = error)
        mViewState.value = mViewState.value?.copy(error = null)
    }
}
