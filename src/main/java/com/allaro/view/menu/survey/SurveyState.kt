/*
 * Screen state that the ViewModel copies and emits: a loading flag, an error message and a success
 * message.
 */
package com.allaro.view.menu.survey

data class SurveyState(
    var loading: Boolean = false,
	var error: String? = null,
	var success: String? = null
)
