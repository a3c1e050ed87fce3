/*
 * Builds the navigation action from the insertion report screen to the PDF view, carrying the
 * PDF's url and name. The private data class keeps both strings and builds a new Bundle under
 * "url" and "name" each time arguments is read. PdfViewFragmentArgs.fromBundle requires exactly
 * those keys.
 */
package com.allaro.view.menu.homeMenu.insertionReport

import android.annotation.SuppressLint
import android.os.Bundle

import androidx.navigation.NavDirections

import com.allaro.R

class InsertionReportFragmentDirections private constructor() {
  private data class ActionInsertionReportFragmentToPdfViewFragment(
    public val url: String,
    public val name: String
  ) : NavDirections {
    public override val actionId: Int = R.id.action_insertionReportFragment_to_pdfViewFragment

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
    public fun actionInsertionReportFragmentToPdfViewFragment(url: String, name: String): NavDirections =
        ActionInsertionReportFragmentToPdfViewFragment(url, name)
  }
}
