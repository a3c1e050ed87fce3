/*
 * Snapshot of the change-password screen's loading flag and one-shot messages.
 */
package com.allaro.view.menu.changePassword

data class ChangePasswordState(
        var loading: Boolean = false,
        var error: String? = null,
        var success: String? = null
)
