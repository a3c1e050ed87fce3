package com.allaro.utils

import android.content.ContentResolver
import android.net.Uri
import android.provider.OpenableColumns

/**
 * Helpers for files picked through the Storage Access Framework.
 */
object SafUtil {

    /**
     * The display name the provider gives the document, or the uri's last path segment.
     */
    fun queryFileName(resolver: ContentResolver, uri: Uri): String {
        resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
            val index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            if (index >= 0 && cursor.moveToFirst()) {
                cursor.getString(index)?.let { return it }
            }
        }
        return uri.lastPathSegment ?: "file"
    }

    /**
     * The document types a student file may be, by MIME type, with their file extensions.
     */
    fun getAllSupportedDocumentsTypesToExtensions(): Map<String, String> = linkedMapOf(
        "image/png" to "png",
        "image/jpg" to "jpg",
        "image/jpeg" to "jpeg",
        "application/pdf" to "pdf"
    )
}
