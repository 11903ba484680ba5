/*
 * Drives AuthActivity's form against StubServer. signIn fills both fields through their inner
 * editors, taps goon and idles the main looper so the answer reaches the screen. Results are read
 * from the next started activity, the finishing flag, the error text, the latest toast and the
 * stored preferences.
 */
package com.evtatix.sextimer.screens.auth

import android.widget.EditText
import android.widget.TextView
import com.evtatix.sextimer.R
import com.evtatix.sextimer.SexTimerEditText
import com.evtatix.sextimer.TestServer
import com.evtatix.sextimer.screens.timer.TimerActivity
import io.reactivex.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AuthActivityTest {
    @Before
    fun setUp() {
        TestServer.setUp()
    }

    /**
     * Removes the io scheduler handler that TestServer.setUp installed.
     */
    @After
    fun tearDown() = RxJavaPlugins.reset()

    private fun signIn(nick: String, password: String): AuthActivity {
        val activity = Robolectric.buildActivity(AuthActivity::class.java).setup().get()
        (activity.findViewById<SexTimerEditText>(R.id.userName).getChildAt(0) as EditText).setText(nick)
        (activity.findViewById<SexTimerEditText>(R.id.password).getChildAt(0) as EditText).setText(password)
        activity.findViewById<TextView>(R.id.goon).performClick()
        TestServer.idle()
        return activity
    }

    @Test
    fun newNickSignsUpStoresTheUserAndOpensTheTimer() {
        // The padding must be trimmed before storing: "  newcomer " is kept as "newcomer".
        val activity = signIn("  newcomer ", "secret")

        assertEquals(TimerActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
        assertEquals("newcomer", TestServer.prefs().user.nick)
        assertTrue(TestServer.prefs().token!!.isNotBlank())
    }

    @Test
    fun shortNickOrPasswordShowsItsMessageAndSendsNothing() {
        // Trimmed, "  abc  " has 3 letters, under the 4 the message asks for, which shows the
        // length is taken after trimming.
        val shortNick = signIn("  abc  ", "secret")
        assertEquals("Nick must be 4+ letters length", shortNick.findViewById<TextView>(R.id.error).text.toString())
        assertNull(shadowOf(shortNick).nextStartedActivity)

        // longnick passes, so the password length is what stops this attempt.
        val shortPassword = signIn("longnick", "abc")
        assertEquals("Password must be 4+ letters length", shortPassword.findViewById<TextView>(R.id.error).text.toString())
        assertNull(shadowOf(shortPassword).nextStartedActivity)
        // Neither refused attempt stored a token.
        assertEquals("", TestServer.prefs().token)
    }

    @Test
    fun knownNickWithAnotherPasswordIsRefusedInAToast() {
        // The account exists before the form is used, made straight through the API.
        TestServer.signUp("owner", "rightpass")

        val activity = signIn("owner", "wrongpass")

        // The toast carries Retrofit's HttpException text, code and reason phrase, for the 403
        // StubServer returns.
        assertEquals("HTTP 403 Forbidden", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(activity).nextStartedActivity)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun storedTokenOpensTheTimerStraightAway() {
        // The user and token are stored before the activity is created, so it opens the timer with
        // no typing and no idling.
        TestServer.prefs().user = TestServer.signUp("returning")

        val activity = Robolectric.buildActivity(AuthActivity::class.java).setup().get()

        assertEquals(TimerActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
