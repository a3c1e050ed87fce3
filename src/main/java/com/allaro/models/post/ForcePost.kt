/*
 * Holds only siswa_id, as a non-null string default.
 */
package com.allaro.models.post

data class ForcePost(val siswa_id: String = "")
