/*
 * Answer to createTimeRecord, whose recordId syncTimeWithServer takes back.
 */
package com.evtatix.sextimer.api

import com.google.gson.annotations.SerializedName

data class TimeRecord(
    @SerializedName("recordId")
    var recordId: Long
)
