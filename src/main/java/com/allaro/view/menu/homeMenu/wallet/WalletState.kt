/*
 * Holds the wallet screen's loading flag, one-shot error and last wallet answer.
 */
package com.allaro.view.menu.homeMenu.wallet

import com.allaro.models.response.WalletResponse

data class WalletState(
    var loading: Boolean = false,
    var error: String? = null,
    var data: WalletResponse? = null
)
