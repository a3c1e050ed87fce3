/*
 * Bottom-navigation click handler that only reads model.id and discards it.
 */
package com.allaro.view.menu.profile

import com.allaro.utils.theme3bottomnavigation.BottomNavigation

internal object IgnoreMenuClick : (BottomNavigation.Model) -> Unit {
    override fun invoke(model: BottomNavigation.Model) {
        model.id
    }
}
