/*
 * Builds the NavDirections for the two actions that leave the school payment screen. The detail
 * action puts its bulanan Boolean into the argument Bundle under the key "bulanan". The saving
 * payment action carries no arguments.
 */
package com.allaro.view.menu.homeMenu.schoolPayment

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.allaro.R

/**
 * Never instantiated; callers use only the companion factories.
 */
class SchoolPaymentFragmentDirections private constructor() {
  private data class ActionSchoolPaymentFragmentToSchoolPaymentDetailFragment(
    val bulanan: Boolean
  ) : NavDirections {
    override val actionId: Int = R.id.action_schoolPaymentFragment_to_schoolPaymentDetailFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // A new Bundle is built on each read of arguments.
        result.putBoolean("bulanan", this.bulanan)
        return result
      }
  }

  companion object {
    fun actionSchoolPaymentFragmentToSchoolPaymentDetailFragment(bulanan: Boolean): NavDirections
        = ActionSchoolPaymentFragmentToSchoolPaymentDetailFragment(bulanan)

    fun actionSchoolPaymentFragmentToSavingPaymentFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_schoolPaymentFragment_to_savingPaymentFragment)
  }
}
