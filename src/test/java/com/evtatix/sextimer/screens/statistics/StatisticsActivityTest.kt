/*
 * Tests StatisticsActivity against records made straight through the API. record creates a record
 * and syncs its length in seconds. open stores the user and idles the main looper so the answers
 * reach the cards. Cards are checked first as the user's own totals and then, after the spinner's
 * arrow is tapped, as the top three.
 */
package com.evtatix.sextimer.screens.statistics

import android.os.Looper
import android.view.View
import com.evtatix.sextimer.CustomCardView
import com.evtatix.sextimer.CustomSpinner
import com.evtatix.sextimer.R
import com.evtatix.sextimer.TestServer
import com.evtatix.sextimer.api.User
import com.evtatix.sextimer.api.retrofitInstance
import io.reactivex.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StatisticsActivityTest {
    @Before
    fun setUp() {
        TestServer.setUp()
    }

    @After
    fun tearDown() = RxJavaPlugins.reset()

    /**
     * StubServer dates a record on its creation day, so it counts today for every period from
     * Today to Ever.
     */
    private fun record(user: User, seconds: Long) {
        val id = retrofitInstance.createTimeRecord(user.token).blockingGet().recordId
        retrofitInstance.syncTimeWithServer(user.token, seconds, id).blockingGet()
    }

    private fun open(user: User): StatisticsActivity {
        TestServer.prefs().user = user
        val activity = Robolectric.buildActivity(StatisticsActivity::class.java).setup().get()
        TestServer.idle()
        return activity
    }

    private fun StatisticsActivity.card(id: Int) = findViewById<CustomCardView>(id)

    @Test
    fun opensOnTheUsersOwnTotalsPerPeriod() {
        val user = TestServer.signUp("mytotals")
        // 125 s and 60 s give 2 records and 185 s, shown as 00:03:05 on all five cards.
        record(user, 125)
        record(user, 60)

        val activity = open(user)

        val titles = listOf(R.id.today to "Today", R.id.week to "Week", R.id.month to "Month", R.id.year to "Year", R.id.ever to "Ever")
        for ((id, title) in titles) {
            val card = activity.card(id)
            assertEquals(title, card.title_value.toString())
            assertEquals("Times", card.times_title.text.toString())
            assertEquals("2", card.times_value.toString())
            assertEquals("18", card.calories_value.toString())
            assertEquals("00:03:05", card.total_value.toString())
        }
    }

    @Test
    fun arrowTogglesToTheTopThreeAndBack() {
        val first = TestServer.signUp("leader")
        val second = TestServer.signUp("runnerup")
        // 90000 s is 25:00:00 and 80000 s is 22:13:20, so leader ranks first; hours run past 24
        // instead of turning into days.
        record(first, 90000)
        record(second, 80000)
        // Opened as runnerup, so the own totals later are 1 record of 80000 s.
        val activity = open(second)
        val spinner = activity.findViewById<CustomSpinner>(R.id.spinner)
        val today = activity.card(R.id.today)

        spinner.expand_image.performClick()
        // Moves the paused main looper on 400 ms so what the tap posted with a delay runs before
        // the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        assertEquals("Top", spinner.current_tv.text.toString())
        // In Top mode the card's rows are reused: times_title and times carry first place,
        // calories_title and calories second.
        assertEquals("leader", today.times_title.text.toString())
        assertEquals("25:00:00", today.times.text.toString())
        assertEquals("runnerup", today.calories_title.text.toString())
        assertEquals("22:13:20", today.calories.text.toString())

        spinner.expand_image.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        assertEquals("My statistics", spinner.current_tv.text.toString())
        assertEquals("Times", today.times_title.text.toString())
        assertEquals("1", today.times_value.toString())
        assertEquals("22:13:20", today.total_value.toString())

        activity.findViewById<View>(R.id.back).performClick()
        assertTrue(activity.isFinishing)
    }
}
