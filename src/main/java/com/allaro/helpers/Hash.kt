/*
 * Hashing helpers that return digests as lowercase hex text. sha256 digests the UTF-8 bytes of its
 * input and builds the hex string by hand, rethrowing any failure as a RuntimeException.
 */
package com.allaro.helpers

import android.util.Log
import com.google.android.gms.common.util.Hex
import java.security.NoSuchAlgorithmException
import javax.crypto.Mac

object Hash {

    val TAG = "hash"


    @Throws(NoSuchAlgorithmException::class)
    fun hash_hmac(base_string:String) :String {
        val mac = Mac.getInstance("HmacSHA256")

        val hash = mac.doFinal(base_string.toByteArray())

        return Hex.bytesToStringLowercase(hash)
    }

    fun sha256(base: String): String {
        try {

                Log.d("base", base)

            val digest = java.security.MessageDigest.getInstance("SHA-256")
            val hash = digest.digest(base.toByteArray(charset("UTF-8")))
            val hexString = StringBuffer()

            for (i in hash.indices) {
                // Masking with 0xff turns a signed byte such as -1 into 255, so the output is ff
                // instead of a negative hex value.
                val hex = java.lang.Integer.toHexString(0xff and hash[i].toInt())
                // Pads one-digit values, so 0x0a gives a and then 0a. Each byte therefore adds
                // exactly two characters, and the result is 64 characters long.
                if (hex.length == 1) hexString.append('0')
                hexString.append(hex)
            }

            return hexString.toString()
        } catch (ex: java.lang.Exception) {
            throw RuntimeException(ex)
        }
    }
}
