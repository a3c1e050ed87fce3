package com.allaro.view.menu.profile

import androidx.activity.OnBackPressedCallback

internal object IgnoreBackPress : (OnBackPressedCallback) -> Unit {
    /**
     * isEnabled is never changed here, so addCallback keeps its current enabled state.
     */
    override fun invoke(addCallback: OnBackPressedCallback) {
        // Back press does nothing here
    }
}
