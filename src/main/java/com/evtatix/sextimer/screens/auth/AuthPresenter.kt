/*
 * Checks login input, then creates or signs in to the account over the network off the main thread
 * and saves the returned user in prefs. checkToken lets a saved token skip the form.
 */
package com.evtatix.sextimer.screens.auth

import android.annotation.SuppressLint

import com.arellomobile.mvp.InjectViewState
import com.arellomobile.mvp.MvpPresenter
import com.evtatix.sextimer.api.CreateAccOrAuthRequest
import com.evtatix.sextimer.api.retrofitInstance
import com.evtatix.sextimer.di.SexTimerApp
import com.evtatix.sextimer.utils.UserPreferences
import com.evtatix.sextimer.utils.hashPassword

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

@SuppressLint("CheckResult")
@InjectViewState
class AuthPresenter : MvpPresenter<AuthView>() {
    
    @Inject
    lateinit var prefs: UserPreferences
    /**
     * Injection runs in init, so prefs is set before any method below reads it.
     */
    init {
        SexTimerApp.appComponent.inject(this)
    }

    fun createAccOrAuth(login: String, pwd: String) {
        // The checks run in order, so the nick is reported first: "  ab  " trims to length 2 and
        // fails, and a 3-character password fails only once the nick passes.
        when {
            login.trim().length < 4 -> viewState.nickError("Nick must be 4+ letters length")
            // The password is not trimmed, so four spaces count as length 4.
            pwd.length < 4 -> viewState.pwdError("Password must be 4+ letters length")
            else ->
                 retrofitInstance.createAccountOrAuth(CreateAccOrAuthRequest(login.trim(), hashPassword(pwd)))
                     .subscribeOn(Schedulers.io())
                     .observeOn(AndroidSchedulers.mainThread())
                     .subscribe(
                         {
                             // The user is saved before onSuccess, so it is stored by the time the
                             // view moves away.
                             prefs.user = it
                             viewState.onSuccess()
                         },
                         {
                             viewState.onError(it.message)
                         })
        }
    }

    fun checkToken() {
        // A null or blank token does nothing, and the form stays on screen.
        prefs.token?.takeIf { it.isNotBlank() }?.let {
            viewState.onSuccess()
        }
    }
}
