package com.evtatix.sextimer.screens.timer

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

/**
 * Supplies the view-state object that buffers TimerView commands, building a new TimerView$$State
 * on each call.
 */
open class `TimerPresenter$$ViewStateProvider` : ViewStateProvider() {
  override fun getViewState(): MvpViewState<out MvpView> =
          `TimerView$$State`()
}
