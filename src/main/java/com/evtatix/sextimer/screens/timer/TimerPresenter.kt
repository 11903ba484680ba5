/*
 * Runs a stopwatch for the timer screen. go() starts a stream that adds one to passedTime about
 * once per second and passes the running total to incrementTime, which splits it into hours,
 * minutes and seconds for the view. Each full minute also sends passedTime to the server under
 * durationId, the record id that createTimeRecordBeforeGo fetches.
 */
package com.evtatix.sextimer.screens.timer

import android.annotation.SuppressLint
import com.arellomobile.mvp.InjectViewState
import com.arellomobile.mvp.MvpPresenter
import com.evtatix.sextimer.api.AddsSettings
import com.evtatix.sextimer.api.retrofitInstance
import com.evtatix.sextimer.di.SexTimerApp
import com.evtatix.sextimer.utils.UserPreferences
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject

@InjectViewState
@SuppressLint("CheckResult")
class TimerPresenter : MvpPresenter<TimerView>() {

  @Inject
  lateinit var prefs: UserPreferences

  init {
    SexTimerApp.appComponent.inject(this)
  }

  /**
   * -1 means no server record is held yet; syncTimeWithServer checks for it and asks for one
   * first.
   */
  var durationId = -1L

  fun createTimeRecordBeforeGo() {
    retrofitInstance
            .createTimeRecord(prefs.token)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .retry(1)
            .subscribe(
                    { t -> durationId = t.recordId },
                    { }
            )
  }

  fun go() {
    // delaySubscription plus repeat resubscribes after each emission, so countPassedTime runs
    // about once a second. The Disposable is kept so that dispose() can stop the ticking.
    disposable = Observable.fromCallable { countPassedTime() }
            .delaySubscription(1, TimeUnit.SECONDS)
            .repeat()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe {
          incrementTime(it)
        }
  }


  var s = 0L
  var m = 0L
  var h = 0L
  lateinit var disposable: Disposable
  var passedTime = 0L
  var cachedPassed = 0L

  /**
   * it is the total number of seconds passed, not a delta. At 3600, m goes from 59 to 60 and a
   * sync runs; s becomes 0, and since 60 % 60 is 0, h becomes 1 and m becomes 0.
   */
  private fun incrementTime(it: Long) {
    s = it
    if (s != 0L && s % 60 == 0L) {
      m++
      syncTimeWithServer()
      s %= 60
      if (m % 60 == 0L) {
        h++
        m %= 60
      }
    }
    s %= 60
    m %= 60
    viewState.updateTimeOnWatch(h, m, s)
  }

  private fun syncTimeWithServer() {
    // The record request is asynchronous, so the sync below does not wait for it and sends
    // whatever durationId holds at that moment.
    if (durationId == -1L) {
      createTimeRecordBeforeGo()
    }
    retrofitInstance
            .syncTimeWithServer(prefs.token, passedTime, durationId)
            .subscribeOn(Schedulers.io())
            .subscribe(
                    {},
                    {}
            )
  }

  /**
   * Locked on the presenter because the ticker calls this on an IO thread.
   */
  private fun countPassedTime() = synchronized(this) {
    ++passedTime
  }

  /**
   * saveCurrentPassed and recoverPassed snapshot and restore the count through cachedPassed.
   */
  fun saveCurrentPassed() {
    cachedPassed = passedTime
  }

  fun recoverPassed() {
    passedTime = cachedPassed
  }

  fun dispose() {
    disposable.dispose()
  }

  fun stopTimer() {
    syncTimeWithServer()
    // Observable.just has no scheduler here, so subscribe() runs this map at once on the calling
    // thread. It stops the ticking, syncs again, zeroes the counters and shows 0:0:0.
    Observable.just(Unit)
            .map {
              dispose()
              syncTimeWithServer()
              dropTime()
              viewState.updateTimeOnWatch(0L, 0L, 0L)
            }
            .subscribe()

  }

  fun dropTime() {
    cachedPassed = 0
    passedTime = 0
    h = 0
    m = 0
    s = 0
  }


  fun isFullVersionAvailable() {
    retrofitInstance
            .isFullVersionAvailable()
            .retry(1)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                    { viewState.changeButtonState(it) },
                    {}
            )
  }

  fun getAddsSettings(): Single<AddsSettings> {
    return retrofitInstance
            .getAddsSettings()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
  }
}
