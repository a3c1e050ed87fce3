/*
 * A nullable Int id with a nullable name; both default to null.
 */
package com.allaro.models.response

data class CityResponse(val id: Int? = null, val name: String? = null)
