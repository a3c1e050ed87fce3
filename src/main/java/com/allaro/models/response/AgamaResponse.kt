/*
 * Pairs a nullable Int agm_id with a nullable agm_nama string.
 */
package com.allaro.models.response

data class AgamaResponse(val agm_id: Int? = null, val agm_nama: String? = null)
