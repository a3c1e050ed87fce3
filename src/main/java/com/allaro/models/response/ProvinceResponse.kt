/*
 * One province from the province list; its id type matches getCity's idProvince.
 */
package com.allaro.models.response

data class ProvinceResponse(val id: Int? = null, val name: String? = null)
