/*
 * Nests a list of feedback items two levels deep. Both levels default to empty, never null.
 */
package com.allaro.models.response

data class FeedbackResponse(val data: DataFeedback = DataFeedback()) {
    data class DataFeedback(val data_feedback: List<ItemFeedback> = emptyList()) {
        data class ItemFeedback(val feedback_id: String? = null, val feedback_when: String? = null, val feedback_keterangan: String? = null)
    }
}
