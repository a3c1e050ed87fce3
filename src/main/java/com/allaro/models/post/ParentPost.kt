/*
 * Pairs an optional siswa_id with optional ParentData; both default to null.
 */
package com.allaro.models.post

import com.allaro.models.post.profile.ParentData

data class ParentPost(val siswa_id: String? = null, val data_siswa: ParentData? = null)
