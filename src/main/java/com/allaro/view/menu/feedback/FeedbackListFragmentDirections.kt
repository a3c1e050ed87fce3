/*
 * Navigation from the feedback list to the feedback form. The companion returns the action with
 * its three string arguments, and arguments puts them in a Bundle under the keys that
 * FeedbackFormFragmentArgs.fromBundle reads.
 */
package com.allaro.view.menu.feedback

import android.os.Bundle
import androidx.navigation.NavDirections
import com.allaro.R

class FeedbackListFragmentDirections private constructor() {
    /**
     * An empty form (a new feedback) keeps the defaults, the text "null", which the form reads as
     * no feedback.
     */
    private data class ActionFeedbackListFragmentToFeedbackFormFragment2(
        val feedbackID: String? = "null",
        val feedbackMessage: String? = "null",
        val feedbackDate: String? = "null"
    ) : NavDirections {
        override val actionId: Int = R.id.action_feedbackListFragment_to_feedbackFormFragment2

        override val arguments: Bundle
            get() {
                // A null argument is stored as a null value under its key, so the form's
                // containsKey check finds the key and reads a real null, not the "null" text.
                val result = Bundle()
                result.putString("feedbackID", this.feedbackID)
                result.putString("feedbackMessage", this.feedbackMessage)
                result.putString("feedbackDate", this.feedbackDate)
                return result
            }
    }

    companion object {
        fun actionFeedbackListFragmentToFeedbackFormFragment2(
            feedbackID: String? = "null",
            feedbackMessage: String? = "null",
            feedbackDate: String? = "null"
        ): NavDirections = ActionFeedbackListFragmentToFeedbackFormFragment2(feedbackID, feedbackMessage, feedbackDate)
    }
}
