package com.allaro.view.menu.homeMenu.schoolDutyAndTheory

/** url and error are delivered once and then cleared. */
data class SchoolDutyAndTheoryState(
    var loading: Boolean = false,
    var error: String? = null,
    var url: String? = null
)
