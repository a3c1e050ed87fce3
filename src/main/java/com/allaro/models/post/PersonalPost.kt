/*
 * Pairs an optional siswa_id with optional PersonalData; both default to null.
 */
package com.allaro.models.post

import com.allaro.models.post.profile.PersonalData

data class PersonalPost(val siswa_id: String? = null, val data_siswa: PersonalData? = null)
