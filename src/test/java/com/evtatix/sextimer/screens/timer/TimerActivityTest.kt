/*
 * Runs TimerActivity on virtual time: clock takes the computation scheduler's place, so tick moves
 * the watch exactly one second and idles the looper for the sync calls. Each test signs up a fresh
 * nick through open and reads back what was recorded with getMyStatistics. The server's two flags
 * set what the screen receives.
 */
package com.evtatix.sextimer.screens.timer

import android.view.View
import android.widget.Button
import com.evtatix.sextimer.R
import com.evtatix.sextimer.TestServer
import com.evtatix.sextimer.api.retrofitInstance
import com.evtatix.sextimer.screens.statistics.StatisticsActivity
import io.github.lantedor.digitalwatchview.DigitalWatchView
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class TimerActivityTest {
    private val server = TestServer.setUp()
    private val clock = TestScheduler()

    @Before
    fun setUp() {
        // Timers on the computation scheduler now move only when clock is advanced.
        RxJavaPlugins.setComputationSchedulerHandler { clock }
    }

    @After
    fun tearDown() {
        // The flags live on the one shared server, so they go back to StubServer's starting values
        // for the next test.
        server.fullVersionAvailable = false
        server.showAdds = true
        RxJavaPlugins.reset()
    }

    private fun open(nick: String): TimerActivity {
        TestServer.prefs().user = TestServer.signUp(nick)
        val activity = Robolectric.buildActivity(TimerActivity::class.java).setup().get()
        TestServer.idle()
        return activity
    }

    private fun recordedToday() = retrofitInstance.getMyStatistics(TestServer.prefs().token).blockingGet().day!!

    @Test
    fun watchCountsAndTheRecordIsSyncedEachFullMinuteAndOnStop() {
        val activity = open("timekeeper")
        val watch = activity.findViewById<DigitalWatchView>(R.id.watch)
        val tick = {
            clock.advanceTimeBy(1, TimeUnit.SECONDS)
            TestServer.idle()
        }

        activity.findViewById<Button>(R.id.start).performClick()
        TestServer.idle()
        // After 59 ticks the watch reads 00:00:59 and nothing has been synced yet, the record
        // still at 0 s.
        repeat(59) { tick() }
        assertEquals("00:00:59", watch.text.toString())
        assertEquals(0L, recordedToday().time)
        // The 60th second syncs 60; the 61st is shown but stays unsynced until Stop.
        tick()
        assertEquals(60L, recordedToday().time)
        tick()
        assertEquals("00:01:01", watch.text.toString())

        // Stop syncs 61 s, resets the watch to zero and leaves one record for today.
        activity.findViewById<Button>(R.id.stop).performClick()
        TestServer.idle()
        assertEquals("00:00:00", watch.text.toString())
        assertEquals(61L, recordedToday().time)
        assertEquals(1, recordedToday().amount)
    }

    @Test
    fun statisticsButtonFollowsTheFullVersion() {
        server.fullVersionAvailable = true
        val full = open("fullversion")
        val button = full.findViewById<Button>(R.id.statistics)
        assertTrue(button.isEnabled)
        button.performClick()
        assertEquals(StatisticsActivity::class.java.name, shadowOf(full).nextStartedActivity.component!!.className)

        server.fullVersionAvailable = false
        assertFalse(open("freeversion").findViewById<Button>(R.id.statistics).isEnabled)
    }

    @Test
    fun bannerFollowsTheAdsSettings() {
        server.showAdds = true
        assertEquals(View.VISIBLE, open("seesads").findViewById<View>(R.id.adView).visibility)

        server.showAdds = false
        assertEquals(View.GONE, open("noads").findViewById<View>(R.id.adView).visibility)
    }
}
