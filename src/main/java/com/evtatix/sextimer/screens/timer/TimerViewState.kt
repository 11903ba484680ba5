/*
 * Stands between the presenter and its attached views. Each TimerView call is wrapped as a command
 * and recorded through beforeApply. It is then sent to every attached view and marked through
 * afterApply. Under AddToEndStrategy, the recorded commands pile up so that a view attaching later
 * can have them replayed through apply.
 */
package com.evtatix.sextimer.screens.timer

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy

open class `TimerView$$State` : MvpViewState<TimerView>(), TimerView {

  override fun updateTimeOnWatch(h: Long, m: Long, s: Long) {
    val command = UpdateTimeOnWatchCommand(h, m, s)
    mViewCommands.beforeApply(command)

    // When no view is attached, beforeApply has still stored the command, but it is neither
    // delivered nor passed to afterApply.
    if (mViews == null || mViews.isEmpty()) {
      return
    }

    for (view in mViews) {
      view.updateTimeOnWatch(h, m, s)
    }
    mViewCommands.afterApply(command)
  }

  override fun changeButtonState(enabled: Boolean) {
    val command = ChangeButtonStateCommand(enabled)
    mViewCommands.beforeApply(command)

    if (mViews == null || mViews.isEmpty()) {
      return
    }

    for (view in mViews) {
      view.changeButtonState(enabled)
    }
    mViewCommands.afterApply(command)
  }

  /** Не удаление кода!!! Используется для хранение комманд, выполнившихся ранее! */
  open inner class UpdateTimeOnWatchCommand internal constructor(
          @JvmField val h: Long,
          @JvmField val m: Long,
          @JvmField val s: Long
  ) : ViewCommand<TimerView>("updateTimeOnWatch", AddToEndStrategy::class.java) {
    /**
     * Replays the stored h, m and s on a view that attaches later.
     */
    override fun apply(view: TimerView) {
      view.updateTimeOnWatch(h, m, s)
    }
  }

  /** Не удаление кода!!! Используется для хранение комманд, выполнившихся ранее! */
  open inner class ChangeButtonStateCommand internal constructor(
          @JvmField val enabled: Boolean
  ) : ViewCommand<TimerView>("changeButtonState", AddToEndStrategy::class.java) {
    override fun apply(view: TimerView) {
      view.changeButtonState(enabled)
    }
  }
}
