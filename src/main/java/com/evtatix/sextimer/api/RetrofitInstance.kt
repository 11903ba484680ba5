/*
 * Builds the one SexTimerApi client every caller shares. Retrofit resolves the interface's
 * relative paths against the base URL, parses bodies with Gson and returns each call as an RxJava
 * 2 Single.
 */
package com.evtatix.sextimer.api

import com.evtatix.sextimer.utils.Constants
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Built on first use, from the server address set in Constants.API_URL at that time.
 */
val retrofitInstance: SexTimerApi by lazy {
    Retrofit.Builder()
        .baseUrl(Constants.API_URL)
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()
        .create(SexTimerApi::class.java)
}
