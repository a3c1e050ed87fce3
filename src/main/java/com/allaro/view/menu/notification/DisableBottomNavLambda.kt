package com.allaro.view.menu.notification

import com.allaro.utils.theme3bottomnavigation.BottomNavigation

/**
 * Takes a BottomNavigation.Model and evaluates to Unit.
 */
internal val disableBottomNavLambda = { menuModel: BottomNavigation.Model ->
    val id = menuModel.id
}
