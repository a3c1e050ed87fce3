/*
 * Carries the feedback form's three string arguments to and from a Bundle, using the same keys as
 * FeedbackListFragmentDirections.
 */
package com.allaro.view.menu.feedback.form

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * A missing argument reads as the text "null", which the form takes for no feedback.
 */
data class FeedbackFormFragmentArgs(
    val feedbackID: String? = "null",
    val feedbackMessage: String? = "null",
    val feedbackDate: String? = "null"
) : NavArgs {
    /**
     * Each field is written, nulls included, so fromBundle on this result gives back an equal
     * object.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("feedbackID", this.feedbackID)
        result.putString("feedbackMessage", this.feedbackMessage)
        result.putString("feedbackDate", this.feedbackDate)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FeedbackFormFragmentArgs {
            bundle.setClassLoader(FeedbackFormFragmentArgs::class.java.classLoader)
            // A missing key gives the text "null", but a key holding null gives a real null, so
            // the form may receive either one when there is no feedback.
            return FeedbackFormFragmentArgs(
                if (bundle.containsKey("feedbackID")) bundle.getString("feedbackID") else "null",
                if (bundle.containsKey("feedbackMessage")) bundle.getString("feedbackMessage") else "null",
                if (bundle.containsKey("feedbackDate")) bundle.getString("feedbackDate") else "null"
            )
        }
    }
}
