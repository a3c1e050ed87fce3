/*
 * Bundles the notification screen's loading flag, error and message text, notification list, menu,
 * school config and count into one value; every field defaults to false or null, and the last
 * three are mutable.
 */
package com.allaro.view.menu.notification

import com.allaro.models.SchoolConfig
import com.allaro.models.response.CountNotifResponse
import com.allaro.models.response.MenuResponse
import com.allaro.models.response.NotificationResponse

data class NotificationState(
	val isLoading: Boolean = false,
	val errorMessage: String? = null,
	val message: String? = null,
	val notifications: List<NotificationResponse>? = null,
	var menu: MenuResponse? = null,
	var schoolConfig: SchoolConfig? = null,
	var notifCount: CountNotifResponse? = null
)
