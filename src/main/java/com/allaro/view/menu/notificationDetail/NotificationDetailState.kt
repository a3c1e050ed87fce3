/*
 * Holds the notification detail screen's error message, where null means no error.
 */
package com.allaro.view.menu.notificationDetail

data class NotificationDetailState(
    var error: String? = null,
)
