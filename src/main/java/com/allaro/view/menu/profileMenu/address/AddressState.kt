/*
 * Holds one snapshot of the address screen. The fragment acts on every non-null field, so a field
 * left null leaves that part of the screen unchanged.
 */
package com.allaro.view.menu.profileMenu.address

import com.allaro.models.StudentProfile
import com.allaro.models.response.CityResponse
import com.allaro.models.response.ProvinceResponse

data class AddressState(
    var isLoading: Boolean = false,
    var errorMessage: String? = null,
    var successMessage: String? = null,
    var studentProfile: StudentProfile? = null,
    var cities: List<CityResponse>? = null,
    var provinces: List<ProvinceResponse>? = null,
)
