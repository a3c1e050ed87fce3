/*
 * Holds a single notif_id string, which is never null.
 */
package com.allaro.models.post

data class DeleteNotifPost(val notif_id: String = "")
