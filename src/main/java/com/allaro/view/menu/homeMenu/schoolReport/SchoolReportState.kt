/*
 * Immutable screen state; each non-null message becomes one toast.
 */
package com.allaro.view.menu.homeMenu.schoolReport

data class SchoolReportState(
    val error:String? = null,
    val success:String? = null,
    val loading:Boolean = false,
    val progress:String? =null
)
