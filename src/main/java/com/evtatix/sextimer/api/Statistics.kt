/*
 * Holds a list for each of day, week, month, year and ever, and every entry pairs a nick with a
 * Long time under the same-named JSON keys.
 */
package com.evtatix.sextimer.api

import com.google.gson.annotations.SerializedName

/**
 * Each list starts empty, so a missing key leaves an empty list, but an explicit JSON null still
 * sets that field to null.
 */
data class Statistics(
    @SerializedName("day")
    var day: List<Day>? = listOf(),
    @SerializedName("week")
    var week: List<Week>? = listOf(),
    @SerializedName("month")
    var month: List<Month>? = listOf(),
    @SerializedName("year")
    var year: List<Year>? = listOf(),
    @SerializedName("ever")
    var ever: List<Ever>? = listOf()
) {
    inner class Day(
        @SerializedName("nick")
        var nick: String,
        @SerializedName("time")
        var time: Long
    )

    inner class Week(
        @SerializedName("nick")
        var nick: String,
        @SerializedName("time")
        var time: Long
    )

    inner class Month(
        @SerializedName("nick")
        var nick: String,
        @SerializedName("time")
        var time: Long
    )

    inner class Year(
        @SerializedName("nick")
        var nick: String,
        @SerializedName("time")
        var time: Long
    )

    inner class Ever(
        @SerializedName("nick")
        var nick: String,
        @SerializedName("time")
        var time: Long
    )
}
