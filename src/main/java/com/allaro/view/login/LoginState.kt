/*
 * Holds login screen status: a loading flag, an error message and a success message.
 */
package com.allaro.view.login

data class LoginState(
    var isLoading: Boolean = false,
    var isError: String? = null,
    var success: String? = null
)
