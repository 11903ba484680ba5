/*
 * Initializes the ads SDK, logs creation, then builds the component into a static field.
 */
package com.evtatix.sextimer.di;

import android.app.Application;
import android.util.Log;

import com.google.android.gms.ads.MobileAds;
import com.evtatix.sextimer.utils.Constants;

public class SexTimerApp extends Application {
    /**
     * Stays null until onCreate runs, so inject calls made earlier would fail.
     */
    public static AppScope.AppComponent appComponent;
    @Override
    public void onCreate() {
        super.onCreate();
        MobileAds.initialize(this, Constants.ADDS_APP);
        Log.e("APPLICATION IS", "CREATED");
        appComponent = DaggerAppScope_AppComponent.builder().mainModule(new MainModule(this)).build();
    }

}
