package com.allaro.models.response

/** One school day of a student: status "masuk" (present) or "alpa" (absent), check-in and check-out times. */
data class AbsentResponse(
    val absen_hari_tanggal: String? = null,
    val absen_hari_status: String? = null,
    val absen_hari_cin: String? = null,
    val absen_hari_cout: String? = null,
    val tanggal: String? = null,
    val bulan: String? = null,
    val tahun: String? = null
)
