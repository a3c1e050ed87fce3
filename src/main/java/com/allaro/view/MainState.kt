package com.allaro.view

import com.allaro.models.SchoolConfig
import com.allaro.models.response.ForceResponse
import com.allaro.models.response.SurveyResponse

/**
 * Every field has a default, so MainState() is the idle state. The payload fields are one-shot
 * events: the view model sets each one and clears it on the next line.
 */
data class MainState(
    var isLoading: Boolean = false,
    var message: String? = null,
    var responseForceSession: ForceResponse? = null,
    var schoolConfig: SchoolConfig? = null,
    var dataSurvey: List<SurveyResponse.DataSurvey.ItemSurvey>? = null,
    var logoutMessage: String? = null
)
