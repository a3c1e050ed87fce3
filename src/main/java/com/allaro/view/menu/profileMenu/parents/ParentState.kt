/*
 * Holds one snapshot of the parents screen: loading flag, optional messages and the loaded
 * profile.
 */
package com.allaro.view.menu.profileMenu.parents

import com.allaro.models.StudentProfile

data class ParentState(
    var isLoading: Boolean = false,
    var errorMessage: String? = null,
    var successMessage: String? = null,
    var studentProfile: StudentProfile? = null
)
