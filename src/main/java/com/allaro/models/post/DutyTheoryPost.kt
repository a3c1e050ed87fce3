package com.allaro.models.post

/** Asks the e-learning server for the page of one drawer menu: "siswa_materi_ajar" or "siswa_tugas". */
data class DutyTheoryPost(
    val id_siswa: String = "",
    val kode_menu: String = ""
)
