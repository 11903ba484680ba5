/*
 * Dagger module that hands the app-scoped graph the Application it was built with, and a
 * UserPreferences obtained from that Application.
 */
package com.evtatix.sextimer.di

import android.app.Application

import com.evtatix.sextimer.utils.UserPreferences

import dagger.Module
import dagger.Provides

@Module
class MainModule constructor(private val context: Application) {

    @AppScope
    @Provides
    internal fun providesApplication(): Application = context

    @AppScope
    @Provides
    internal fun providesUser(context: Application): UserPreferences = UserPreferences.getInstance(context)
}
