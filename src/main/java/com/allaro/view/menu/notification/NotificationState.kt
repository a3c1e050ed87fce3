package com.allaro.view.menu.notification

import com.allaro.models.SchoolConfig
import com.allaro.models.response.CountNotifResponse
import com.allaro.models.response.MenuResponse
import com.allaro.models.response.NotificationResponse

/**
 * Defaults mean nothing is loading, there is no error and nothing has been fetched yet.
 */
data class NotificationState(
	val loading: Boolean = false,
	val error: String? = null,
	val switch: String? = null,
	val data: List<NotificationResponse>? = null,
	var menu: MenuResponse? = null,
	var schoolConfig: SchoolConfig? = null,
	var countNotif: CountNotifResponse? = null
)
