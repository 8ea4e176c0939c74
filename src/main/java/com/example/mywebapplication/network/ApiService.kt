/*
 * Retrofit endpoints, as suspend functions that return the whole Response, so callers can check
 * the HTTP status as well as the body.
 */
package com.example.mywebapplication.network

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The portal's API: the app version check, and the FCM token of a user (the csrf token goes in
 * the X-CSRFToken header).
 */
interface ApiService {
    @GET("api/app-version/check/")
    suspend fun checkAppVersion(
        @Query("platform") platform: String,
        @Query("version") versionName: String,
        @Query("build") versionCode: Long
    ): Response<AppVersionCheckResponse>

    /**
     * Void, because only the HTTP status of the token post is used; no body is read.
     */
    @POST("api/fcm/token/")
    suspend fun logFcm(@Header("X-CSRFToken") authHeader: String, @Body request: FcmRequest): Response<Void>
}
