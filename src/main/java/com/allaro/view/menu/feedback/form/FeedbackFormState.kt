/*
 * One snapshot of the form: loading flag, error text, server response.
 */
package com.allaro.view.menu.feedback.form

import com.allaro.models.response.GeneralResponse

data class FeedbackFormState(
    var loading : Boolean = false,
    var error : String? = null,
    var data : GeneralResponse? = null
)
