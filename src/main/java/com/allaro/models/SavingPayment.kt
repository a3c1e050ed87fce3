package com.allaro.models

/** One payment proof: the bank channel, the payment type, the date and the picture's URL. */
data class SavingPayment(val chanel: String, val typePayment: String, val date: String, val img_url: String)
