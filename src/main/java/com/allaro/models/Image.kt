package com.allaro.models

/** A profile photo upload: the file name and the picture as Base64 text. */
data class Image(val name: String = "", val data: String = "")
