/*
 * One school_year list entry: akt_id with its akt_tahun_ajaran text.
 */
package com.allaro.models.response

data class SchoolYearFilterResponse(val akt_id: Int? = null, val akt_tahun_ajaran: String? = null)
