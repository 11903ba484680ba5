package com.evtatix.sextimer.api

import com.google.gson.annotations.SerializedName

/**
 * The password is sent only as its hash.
 */
data class CreateAccOrAuthRequest(
    @SerializedName("nick")
    var nick: String,
    @SerializedName("password")
    var password: String
)
