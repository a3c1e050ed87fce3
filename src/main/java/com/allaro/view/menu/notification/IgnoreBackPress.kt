package com.allaro.view.menu.notification

import androidx.activity.OnBackPressedCallback

// Back presses are consumed without any further action
internal val ignoreBackPress = { callback: OnBackPressedCallback ->
}
