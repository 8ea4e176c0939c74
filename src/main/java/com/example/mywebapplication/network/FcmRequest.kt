/*
 * JSON body that pairs a user id with a messaging token for fcmTokenSender.
 */
package com.example.mywebapplication.network

import com.google.gson.annotations.SerializedName

data class FcmRequest(
    @SerializedName("userId") val userId: String = "",
    @SerializedName("token") val token: String = ""
)
