/*
 * Holds a single notif_id string, the same shape as DeleteNotifPost.
 */
package com.allaro.models.post

data class ReadedNotifPost(val notif_id: String = "")
