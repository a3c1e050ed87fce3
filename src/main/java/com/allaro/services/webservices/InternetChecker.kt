package com.allaro.services.webservices

import android.os.Handler
import android.os.Looper
import com.allaro.BuildConfig
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Socket
import java.net.URL

/**
 * Starts on construction: a background thread tries to open a connection to the host of
 * BuildConfig.BASE_URL, and the answer goes to the consumer on the main thread.
 */
class InternetChecker(private val consumer: Consumer) {

    interface Consumer {
        fun accept(internet: Boolean)
    }

    init {
        Thread {
            val internet = try {
                val url = URL(BuildConfig.BASE_URL)
                Socket().use { it.connect(InetSocketAddress(url.host, if (url.port != -1) url.port else url.defaultPort), TIMEOUT_MS) }
                true
            } catch (e: IOException) {
                false
            }
            Handler(Looper.getMainLooper()).post { consumer.accept(internet) }
        }.start()
    }

    private companion object {
        const val TIMEOUT_MS = 1500
    }
}
