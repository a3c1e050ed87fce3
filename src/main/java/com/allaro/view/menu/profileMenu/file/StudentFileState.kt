package com.allaro.view.menu.profileMenu.file

import com.allaro.models.response.FileResponse

/**
 * data is the student's file list; success and error are one-shot messages.
 */
data class StudentFileState(
    var loading: Boolean = false,
    var success: String? = null,
    var error: String? = null,
    var data: FileResponse? = null
)
