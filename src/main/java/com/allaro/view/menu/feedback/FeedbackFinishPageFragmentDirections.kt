/*
 * Builds the navigation action from the finish page to home, packing the multipleAcc flag into the
 * argument Bundle the destination reads.
 */
package com.allaro.view.menu.feedback

import android.os.Bundle
import androidx.navigation.NavDirections
import com.allaro.R

class FeedbackFinishPageFragmentDirections private constructor() {
  private data class ActionFeedbackFinishPageFragmentToHomeFragment(
    public val multipleAcc: Boolean = false
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_feedbackFinishPageFragment_to_homeFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The key "multipleAcc" must match the argument name the home destination declares.
        result.putBoolean("multipleAcc", this.multipleAcc)
        return result
      }
  }

  companion object {
    /**
     * The default of false applies when the caller gives no flag; the finish page passes true.
     */
    public fun actionFeedbackFinishPageFragmentToHomeFragment(multipleAcc: Boolean = false):
        NavDirections = ActionFeedbackFinishPageFragmentToHomeFragment(multipleAcc)
  }
}
