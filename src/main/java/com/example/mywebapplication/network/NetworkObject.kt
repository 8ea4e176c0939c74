/*
 * Builds the ApiService with Gson conversion on first use and caches it with the URL it was built
 * for. Because the property is read on every call, a changed value rebuilds the service on the
 * next call.
 */
package com.example.mywebapplication.network

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The one API service. Its base URL is the system property portal.baseUrl, by default the
 * portal's; the service is made again only when that setting changes.
 */
object NetworkObject {
    private const val DEFAULT_BASE_URL = "https://portal.example/"
    private var baseUrl: String? = null
    private var service: ApiService? = null

    @JvmStatic
    @Synchronized
    fun getService(): ApiService {
        // A value set here must end in a slash, or Retrofit's builder rejects it.
        val url = System.getProperty("portal.baseUrl", DEFAULT_BASE_URL)
        if (service == null || url != baseUrl) {
            baseUrl = url
            service = Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiService::class.java)
        }
        return service!!
    }
}
