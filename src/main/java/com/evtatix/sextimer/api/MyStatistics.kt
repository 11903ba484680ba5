/*
 * Holds one user's totals for each period as Gson maps them: day, week, month, year and ever are
 * each an optional object that carries an amount and a time, both Long.
 */
package com.evtatix.sextimer.api

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so a period missing from the JSON stays null and callers must
 * check it before reading amount or time.
 */
data class MyStatistics(
    @SerializedName("day")
    var day: Day? = null,
    @SerializedName("week")
    var week: Week? = null,
    @SerializedName("month")
    var month: Month? = null,
    @SerializedName("year")
    var year: Year? = null,
    @SerializedName("ever")
    var ever: Ever? = null
) {
    inner class Day(
        @SerializedName("amount")
        var amount: Long,
        @SerializedName("time")
        var time: Long
    )

    inner class Week(
        @SerializedName("amount")
        var amount: Long,
        @SerializedName("time")
        var time: Long
    )

    inner class Month(
        @SerializedName("amount")
        var amount: Long,
        @SerializedName("time")
        var time: Long
    )

    inner class Year(
        @SerializedName("amount")
        var amount: Long,
        @SerializedName("time")
        var time: Long
    )

    inner class Ever(
        @SerializedName("amount")
        var amount: Long,
        @SerializedName("time")
        var time: Long
    )
}
