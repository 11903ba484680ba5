/*
 * Keeps app-wide settings as mutable statics; @JvmField exposes them to Java as plain fields.
 */
package com.evtatix.sextimer.utils

class Constants {
    companion object {
        @JvmField
        var ADDS_APP = "YOUR_ADMOB_APP_ID"

        // The server's base URL; the start and the tests point it at the local stand-in server.
        @JvmField
        var API_URL = "http://localhost:8080/"
    }
}
