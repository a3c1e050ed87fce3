package com.allaro.view.menu.notification

import com.allaro.utils.theme3bottomnavigation.BottomNavigation

/**
 * The bottom navigation's click listener while the list loads: a click does nothing.
 */
internal val ignoreMenuClick = { menuModel: BottomNavigation.Model ->
    val id = menuModel.id
}
