/*
 * Pairs an optional siswa_id with optional AddressData; both default to null.
 */
package com.allaro.models.post

import com.allaro.models.post.profile.AddressData

data class AddressPost(val siswa_id: String? = null, val data_siswa: AddressData? = null)
