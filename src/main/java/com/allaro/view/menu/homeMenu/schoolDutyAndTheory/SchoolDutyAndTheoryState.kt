package com.allaro.view.menu.homeMenu.schoolDutyAndTheory

/** The url stays (the activity observes only once started); the error is delivered once and then cleared. */
data class SchoolDutyAndTheoryState(
    var loading: Boolean = false,
    var error: String? = null,
    var url: String? = null
)
