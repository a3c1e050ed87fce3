/*
 * Gives the form's single outgoing action, to the finish page, which carries no arguments, so
 * ActionOnlyNavDirections needs only the action id.
 */
package com.allaro.view.menu.feedback.form

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.allaro.R

class FeedbackFormFragmentDirections private constructor() {
    companion object {
        fun actionFeedbackFormFragment2ToFeedbackFinishPageFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_feedbackFormFragment2_to_feedbackFinishPageFragment)
    }
}
