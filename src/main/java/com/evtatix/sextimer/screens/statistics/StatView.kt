/*
 * Receives Statistics from getAllStatistics and MyStatistics from getMyStatistics, each delivered
 * on the main thread.
 */
package com.evtatix.sextimer.screens.statistics

import com.arellomobile.mvp.MvpView
import com.evtatix.sextimer.api.MyStatistics
import com.evtatix.sextimer.api.Statistics

interface StatView : MvpView {
    fun showAllStatistics(stat: Statistics)
    fun showMyStatistics(stat: MyStatistics)
}
