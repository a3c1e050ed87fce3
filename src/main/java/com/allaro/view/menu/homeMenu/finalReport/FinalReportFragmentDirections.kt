/*
 * Builds the navigation action from the final report screen to the PDF view, carrying the PDF's
 * url and name. The private data class keeps both strings and builds a new Bundle under "url" and
 * "name" each time arguments is read. PdfViewFragmentArgs.fromBundle requires exactly those keys.
 */
package com.allaro.view.menu.homeMenu.finalReport

import android.annotation.SuppressLint
import android.os.Bundle

import androidx.navigation.NavDirections

import com.allaro.R

class FinalReportFragmentDirections private constructor() {
  private data class ActionFinalReportFragmentToPdfViewFragment(
    public val url: String,
    public val name: String
  ) : NavDirections {
    public override val actionId: Int = R.id.action_finalReportFragment_to_pdfViewFragment

    public override val arguments: Bundle
      @SuppressLint("SyntheticAccessor")
      get() {
        val result = Bundle()
        result.putString("url", this.url)
        result.putString("name", this.name)
        return result
      }
  }

  public companion object {
    public fun actionFinalReportFragmentToPdfViewFragment(url: String, name: String): NavDirections =
        ActionFinalReportFragmentToPdfViewFragment(url, name)
  }
}
