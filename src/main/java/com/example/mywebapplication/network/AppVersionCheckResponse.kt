/*
 * Gson model of the version check reply; since every field has a default, a key missing from the
 * JSON leaves its flag false or its text null.
 */
package com.example.mywebapplication.network

import com.google.gson.annotations.SerializedName

data class AppVersionCheckResponse(
    @SerializedName("updateRequired") val updateRequired: Boolean = false,
    @SerializedName("updateRecommended") val updateRecommended: Boolean = false,
    @SerializedName("title") val title: String? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("storeUrl") val storeUrl: String? = null
)
