package com.evtatix.sextimer.screens.timer

import com.arellomobile.mvp.MvpView

/**
 * Both methods have empty default bodies, so an implementer may override either one alone.
 */
interface TimerView : MvpView {
  fun updateTimeOnWatch(h: Long, m: Long, s: Long) {}
  fun changeButtonState(enabled: Boolean) {}
}
