/*
 * Wraps a reply whose only mapped field is the JSON key message.
 */
package com.evtatix.sextimer.api

import com.google.gson.annotations.SerializedName

data class SimpleResponse(
    @SerializedName("message")
    var message: String? = null
)
