package com.allaro

import com.allaro.stubserver.SchoolServer
import org.junit.rules.ExternalResource
import java.net.URI

/** Starts the stand-in school server, seeded afresh, on the port of BuildConfig.BASE_URL for each test. */
class SchoolServerRule : ExternalResource() {
    val baseUrl: String get() = SchoolServer.baseUrl()

    override fun before() = SchoolServer.start(URI(BuildConfig.BASE_URL).port)

    override fun after() = SchoolServer.stop()
}
