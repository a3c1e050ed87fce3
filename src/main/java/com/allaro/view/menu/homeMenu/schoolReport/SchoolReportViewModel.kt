package com.allaro.view.menu.homeMenu.schoolReport

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Told by the download's polling thread, so it posts to the main thread. Each state carries only
 * its own message.
 */
class SchoolReportViewModel : ViewModel() {

    private val mViewState = MutableLiveData(SchoolReportState())

    val viewState: LiveData<SchoolReportState>
        get() = mViewState

    fun setProgress(progress: String) {
        mViewState.postValue(SchoolReportState(progress = progress))
    }

    fun successDownload(success: String) {
        mViewState.postValue(SchoolReportState(success = success))
    }
}
