/*
 * Carries the two navigation arguments of the report screen and converts them to and from a Bundle
 * or a SavedStateHandle under the keys "bulanan" and "idTahunAjaran". The fragment calls
 * fromBundle on its arguments each time it needs a value, so nothing is cached. Both read paths
 * require both keys and reject a null idTahunAjaran with IllegalArgumentException, so whoever
 * navigates here must supply both.
 */
package com.allaro.view.menu.homeMenu.paymentReportDetail

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class PaymentReportDetailFragmentArgs(
  val bulanan: Boolean,
  val idTahunAjaran: String
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("bulanan", this.bulanan)
    result.putString("idTahunAjaran", this.idTahunAjaran)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("bulanan", this.bulanan)
    result.set("idTahunAjaran", this.idTahunAjaran)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): PaymentReportDetailFragmentArgs {
      bundle.classLoader = PaymentReportDetailFragmentArgs::class.java.classLoader
      val __bulanan : Boolean
      if (bundle.containsKey("bulanan")) {
        // getBoolean returns false for a missing key, so the containsKey check is what turns a
        // missing flag into an error instead of a silent false.
        __bulanan = bundle.getBoolean("bulanan")
      } else {
        throw IllegalArgumentException("Required argument \"bulanan\" is missing and does not have an android:defaultValue")
      }
      val __idTahunAjaran : String?
      if (bundle.containsKey("idTahunAjaran")) {
        // A key that is present but holds null is rejected too, not only a missing key.
        __idTahunAjaran = bundle.getString("idTahunAjaran")
        if (__idTahunAjaran == null) {
          throw IllegalArgumentException("Argument \"idTahunAjaran\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"idTahunAjaran\" is missing and does not have an android:defaultValue")
      }
      return PaymentReportDetailFragmentArgs(__bulanan, __idTahunAjaran)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        PaymentReportDetailFragmentArgs {
      val __bulanan : Boolean?
      if (savedStateHandle.contains("bulanan")) {
        // Values in a SavedStateHandle are untyped and may be null, so the flag is read as
        // Boolean? and checked before use.
        __bulanan = savedStateHandle["bulanan"]
        if (__bulanan == null) {
          throw IllegalArgumentException("Argument \"bulanan\" of type boolean does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"bulanan\" is missing and does not have an android:defaultValue")
      }
      val __idTahunAjaran : String?
      if (savedStateHandle.contains("idTahunAjaran")) {
        __idTahunAjaran = savedStateHandle["idTahunAjaran"]
        if (__idTahunAjaran == null) {
          throw IllegalArgumentException("Argument \"idTahunAjaran\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"idTahunAjaran\" is missing and does not have an android:defaultValue")
      }
      return PaymentReportDetailFragmentArgs(__bulanan, __idTahunAjaran)
    }
  }
}
