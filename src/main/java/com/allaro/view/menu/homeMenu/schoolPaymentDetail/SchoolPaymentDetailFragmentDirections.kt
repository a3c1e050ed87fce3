/*
 * Builds the navigation step from the payment detail screen to the payment page: the companion
 * wraps the url in a private action whose id is the graph action and whose arguments put the url
 * into a new Bundle on each read.
 */
package com.allaro.view.menu.homeMenu.schoolPaymentDetail

import android.os.Bundle
import androidx.navigation.NavDirections
import com.allaro.R

/**
 * The private constructor leaves the companion as the only entry.
 */
class SchoolPaymentDetailFragmentDirections private constructor() {
  private data class ActionSchoolPaymentDetailFragmentToSchoolPaymentWebview(
    val url: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_schoolPaymentDetailFragment_to_schoolPaymentWebview

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The key must match the argument name the payment page reads.
        result.putString("url", this.url)
        return result
      }
  }

  companion object {
    fun actionSchoolPaymentDetailFragmentToSchoolPaymentWebview(url: String): NavDirections =
        ActionSchoolPaymentDetailFragmentToSchoolPaymentWebview(url)
  }
}
