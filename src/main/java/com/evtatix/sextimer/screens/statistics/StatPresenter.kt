/*
 * Loads two sets of statistics with the stored token. Each request does its network work on the IO
 * scheduler and delivers its result to StatView on the main thread. Both requests share
 * handleError, which only logs the failure, so the view is not told about it.
 */
package com.evtatix.sextimer.screens.statistics

import android.annotation.SuppressLint
import android.util.Log

import com.arellomobile.mvp.InjectViewState
import com.arellomobile.mvp.MvpPresenter
import com.evtatix.sextimer.api.retrofitInstance
import com.evtatix.sextimer.di.SexTimerApp
import com.evtatix.sextimer.utils.UserPreferences

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

@SuppressLint("CheckResult")
@InjectViewState
class StatPresenter : MvpPresenter<StatView>() {

    @Inject
    lateinit var prefs: UserPreferences
    init {
        SexTimerApp.appComponent.inject(this)
    }

    fun getAllStatistics() {
        // The token is read when the call is made and passed on without any null or blank check.
        val token = prefs.token
        val observable = retrofitInstance.getAllStatistics(token)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        // The observeOn step means these lambdas run on the main thread, where viewState may be
        // touched.
        observable.subscribe(
            { stat -> viewState.showAllStatistics(stat) }, // onNext function
            { throwable -> handleError(throwable)}        // onError function
        )
    }

    fun getMyStatistics() {
        val token = prefs.token
        val observable = retrofitInstance.getMyStatistics(token)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        observable.subscribe(
            { stat -> viewState.showMyStatistics(stat) }, // onNext function
            { throwable -> handleError(throwable)}        // onError function
        )
    }

    /**
     * Failures from both loads end here, logged under the tag RESPONSE_ERR.
     */
    private fun handleError(throwable: Throwable) {
        // Log rejects a null message, so a message-less throwable is logged as "null"
        Log.e("RESPONSE_ERR", throwable.message.toString())
    }
}
