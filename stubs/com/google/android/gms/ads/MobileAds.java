/*
 * Stand-in for the ads SDK (com.google.android.gms.ads), which no registry here serves: no ad
 * network is reached. Only the members the app calls.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class MobileAds {
    public static void initialize(Context context, String applicationCode) {
        // Only logs, where the SDK's initialize sets up the ads SDK.
        Log.i("MobileAds", "ads stand-in initialised for " + applicationCode);
    }
}
