/*
 * Holds one snapshot of the feedback screen: the loading flag, any error message and the loaded
 * response.
 */
package com.allaro.view.menu.feedback

import com.allaro.models.response.FeedbackResponse

data class FeedbackState (
    var isLoading: Boolean = false,
    var errorMessage: String? = null,
    var data: FeedbackResponse? = null
)
