/*
 * Builds the navigation from the weekly report screen to the PDF view, carrying a url and a name
 * as Bundle arguments.
 */
package com.allaro.view.menu.homeMenu.weeklyReport

import android.annotation.SuppressLint
import android.os.Bundle

import androidx.navigation.NavDirections

import com.allaro.R

/**
 * The private constructor leaves the companion's factory as the only entry point.
 */
class WeeklyReportFragmentDirections private constructor() {
  private data class ActionWeeklyReportFragmentToPdfViewFragment(
    public val url: String,
    public val name: String
  ) : NavDirections {
    public override val actionId: Int = R.id.action_weeklyReportFragment_to_pdfViewFragment

    public override val arguments: Bundle
      @SuppressLint("SyntheticAccessor")
      get() {
        val result = Bundle()
        // The keys "url" and "name" must match the PDF view's argument names.
        result.putString("url", this.url)
        result.putString("name", this.name)
        return result
      }
  }

  public companion object {
    public fun actionWeeklyReportFragmentToPdfViewFragment(url: String, name: String): NavDirections =
        ActionWeeklyReportFragmentToPdfViewFragment(url, name)
  }
}
