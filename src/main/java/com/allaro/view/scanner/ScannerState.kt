/*
 * Bundles the scanner's state: a loading flag, an optional message, a SchoolConfig and a
 * SubmitAbsenResponse, each defaulting to false or null.
 */
package com.allaro.view.scanner

import com.allaro.models.SchoolConfig
import com.allaro.models.response.SubmitAbsenResponse

data class ScannerState(
    var isLoading: Boolean = false,
    var message: String? = null,
    var schoolConfig: SchoolConfig? = null,
    var absenResponse: SubmitAbsenResponse? = null,
)
