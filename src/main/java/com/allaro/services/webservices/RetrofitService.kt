package com.allaro.services.webservices

import com.allaro.BuildConfig
import com.allaro.services.webservices.client.AllaRoService
import com.haroldadmin.cnradapter.NetworkResponseAdapterFactory
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** Builds the AllaRoService clients: JSON bodies through Gson, every call answered as a NetworkResponse. */
object RetrofitService {
    private val client = OkHttpClient()

    /** A school's REST API; baseUrl ends with "/", e.g. "<dep_url>/v3/rest/". */
    fun ssService(baseUrl: String): AllaRoService = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(client)
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(NetworkResponseAdapterFactory())
        .build()
        .create(AllaRoService::class.java)

    /** The central school lookup at BuildConfig.BASE_URL. */
    fun baseService(): AllaRoService = ssService(BuildConfig.BASE_URL)
}
