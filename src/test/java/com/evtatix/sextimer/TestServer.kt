/*
 * Tests call setUp first. Afterwards signUp makes or signs into an account through the same
 * retrofitInstance the app uses. prefs holds the stored user the screens start from, and idle
 * delivers what the main looper holds.
 */
package com.evtatix.sextimer

import android.os.Looper
import com.evtatix.sextimer.api.CreateAccOrAuthRequest
import com.evtatix.sextimer.api.User
import com.evtatix.sextimer.api.retrofitInstance
import com.evtatix.sextimer.stubserver.StubServer
import com.evtatix.sextimer.utils.Constants
import com.evtatix.sextimer.utils.UserPreferences
import com.evtatix.sextimer.utils.hashPassword
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The stand-in server shared by the tests of one Robolectric sandbox; the app is pointed at it
 * before its first call.
 */
object TestServer {
    val server: StubServer = StubServer().start().also { Constants.API_URL = "http://localhost:${it.port}/" }

    /** Network calls run on the calling thread, so a test only has to idle the main looper. */
    fun setUp(): StubServer {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        // Emptying the stored user makes each test start with no token.
        prefs().clear()
        return server
    }

    fun prefs(): UserPreferences = UserPreferences.getInstance(RuntimeEnvironment.getApplication())

    /**
     * blockingGet waits for the answer and throws on an HTTP error status, such as 403 for a known
     * nick with another password.
     */
    fun signUp(nick: String, password: String = "secret"): User =
        retrofitInstance.createAccountOrAuth(CreateAccOrAuthRequest(nick, hashPassword(password))).blockingGet()

    fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
