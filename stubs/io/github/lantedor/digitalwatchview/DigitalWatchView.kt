/*
 * Stand-in for the digital watch view library, which no registry here serves: it shows hours,
 * minutes and seconds as hh:mm:ss text. Only the members the timer screen calls.
 */
package io.github.lantedor.digitalwatchview

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

class DigitalWatchView(context: Context, attrs: AttributeSet) : TextView(context, attrs) {
    init {
        setTime(0, 0, 0)
    }

    fun setTime(hours: Long, minutes: Long, seconds: Long) {
        text = String.format("%02d:%02d:%02d", hours, minutes, seconds)
    }
}
