package com.allaro.models.response

import java.io.Serializable

/** One notification; it travels to the detail screen as a navigation argument. */
data class NotificationResponse(
    val notif_id: String? = null,
    val notif_title: String? = null,
    val notif_subtitle: String? = null,
    val notif_content: String? = null,
    val notif_read_status: String? = null,
    val notif_created: String? = null
) : Serializable
