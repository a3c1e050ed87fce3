/*
 * Pairs an optional siswa_id with optional OthersData; both default to null.
 */
package com.allaro.models.post

import com.allaro.models.post.profile.OthersData

data class OthersPost(val siswa_id: String? = null, val data_siswa: OthersData? = null)
