package com.evtatix.sextimer.utils

class Constants {
    companion object {
        @JvmField
        var ADDS_APP = "YOUR_ADMOB_APP_ID"
    }
}
