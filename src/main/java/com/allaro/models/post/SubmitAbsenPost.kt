package com.allaro.models.post

/** An attendance scan: the school code, the student's PIN and the hash made from the scanned code. */
data class SubmitAbsenPost(val dep_kode: String = "", val siswa_pin: String = "", val hash: String = "")
