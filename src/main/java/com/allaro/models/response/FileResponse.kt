package com.allaro.models.response

data class FileResponse(val data: List<FileSiswa>? = null) {
    /** One required document of the student; is_active "0" means not uploaded yet. */
    data class FileSiswa(
        val id_dep: String? = null,
        val kelengkapan_kelompok_id: String? = null,
        val kelengkapan_kelompok_nama: String? = null,
        val filename: String? = null,
        val link_file: String? = null,
        val is_active: String? = null
    )
}
