/*
 * The four ortu_ properties of StudentProfile, under the same names, each defaulting to null.
 */
package com.allaro.models.post.profile

data class ParentData(
    val ortu_ayah_nama: String? = null,
    val ortu_ayah_hp: String? = null,
    val ortu_ibu_nama: String? = null,
    val ortu_ibu_hp: String? = null
)
