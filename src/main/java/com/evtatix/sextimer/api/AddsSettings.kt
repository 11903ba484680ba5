/*
 * Gson fills showAdds from show_adds, and an absent key leaves it false.
 */
package com.evtatix.sextimer.api

import com.google.gson.annotations.SerializedName

data class AddsSettings(
    @SerializedName("show_adds")
    var showAdds: Boolean = false
)
