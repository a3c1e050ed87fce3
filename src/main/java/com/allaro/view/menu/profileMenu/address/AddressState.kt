package com.allaro.view.menu.profileMenu.address

import com.allaro.models.StudentProfile
import com.allaro.models.response.CityResponse
import com.allaro.models.response.ProvinceResponse

/**
 * Every field is optional. handleState acts only on non-null fields, so one state can update any
 * subset of the screen.
 */
data class AddressState(
    var loading: Boolean = false,
    var error: String? = null,
    var success: String? = null,
    var profile: StudentProfile? = null,
    var city: List<CityResponse>? = null,
    var province: List<ProvinceResponse>? = null,
)
