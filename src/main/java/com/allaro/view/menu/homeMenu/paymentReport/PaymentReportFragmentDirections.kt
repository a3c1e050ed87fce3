/*
 * Packages navigation from the payment report to its detail screen. The companion factory wraps
 * both values in a private NavDirections data class. Its actionId names the graph action, and its
 * getter builds a Bundle keyed "bulanan" and "idTahunAjaran".
 */
package com.allaro.view.menu.homeMenu.paymentReport

import android.annotation.SuppressLint
import android.os.Bundle

import androidx.navigation.NavDirections

import com.allaro.R

class PaymentReportFragmentDirections private constructor() {
  private data class ActionPaymentReportFragmentToPaymentReportDetailFragment(
    public val bulanan: Boolean,
    public val idTahunAjaran: String
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_paymentReportFragment_to_paymentReportDetailFragment

    public override val arguments: Bundle
      @SuppressLint("SyntheticAccessor")
      get() {
        // Each read creates a new Bundle, so a caller changing it leaves this object unchanged.
        val result = Bundle()
        result.putBoolean("bulanan", this.bulanan)
        result.putString("idTahunAjaran", this.idTahunAjaran)
        return result
      }
  }

  public companion object {
    public fun actionPaymentReportFragmentToPaymentReportDetailFragment(bulanan: Boolean,
        idTahunAjaran: String): NavDirections =
        ActionPaymentReportFragmentToPaymentReportDetailFragment(bulanan, idTahunAjaran)
  }
}
