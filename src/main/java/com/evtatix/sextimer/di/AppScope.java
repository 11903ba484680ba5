/*
 * Declares a custom scope annotation and, nested in it, the component interface bound to that
 * scope, whose three inject methods fill the preferences field of the auth, timer and statistics
 * presenters.
 */
package com.evtatix.sextimer.di;

import com.evtatix.sextimer.screens.auth.AuthPresenter;
import com.evtatix.sextimer.screens.statistics.StatPresenter;
import com.evtatix.sextimer.screens.timer.TimerPresenter;

import dagger.Component;

import javax.inject.Scope;

import org.jetbrains.annotations.NotNull;

@Scope
public @interface AppScope {


    /**
     * Scoping the component to AppScope lets its providers keep one instance per component.
     */
    @AppScope
    @Component(modules = MainModule.class)
    interface AppComponent {
        void inject(@NotNull AuthPresenter authPresenter);

        void inject(@NotNull TimerPresenter timerPresenter);

        void inject(@NotNull StatPresenter statPresenter);

    }




}
