package com.allaro.models.response

/** The menu codes the school enables. */
data class MenuResponse(val menu: List<String>? = null)
