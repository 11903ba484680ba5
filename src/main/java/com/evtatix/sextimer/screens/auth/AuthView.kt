/*
 * Callbacks that AuthPresenter drives: input errors, network error text and successful login.
 */
package com.evtatix.sextimer.screens.auth

import com.arellomobile.mvp.MvpView

interface AuthView : MvpView {
    fun nickError(m: String)
    fun pwdError(m: String)
    fun onSuccess()
    fun onError(m: String?)
}
