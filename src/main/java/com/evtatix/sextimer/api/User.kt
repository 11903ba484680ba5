/*
 * Pairs a nick with a token under the same-named JSON keys.
 */
package com.evtatix.sextimer.api

import com.google.gson.annotations.SerializedName

data class User(
    @SerializedName("nick")
    var nick: String,
    @SerializedName("token")
    var token: String
)
