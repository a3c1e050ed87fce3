/*
 * A single nullable Int, count_notif_unread, which is null when not set.
 */
package com.allaro.models.response

data class CountNotifResponse(val count_notif_unread: Int? = null)
