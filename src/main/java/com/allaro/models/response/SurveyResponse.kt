package com.allaro.models.response

/** error is the text "false" when the list is valid. */
data class SurveyResponse(val error: String? = null, val message: String? = null, val data: DataSurvey = DataSurvey()) {
    data class DataSurvey(val data_survey: List<ItemSurvey> = emptyList()) {
        data class ItemSurvey(val survey_id: String = "", val survey_wajib_isi: String? = null, val survey_form_url: String? = null)
    }
}
