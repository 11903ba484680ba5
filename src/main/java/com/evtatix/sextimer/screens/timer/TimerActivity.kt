/*
 * Timer screen that forwards button taps to TimerPresenter and lets the presenter drive the watch
 * and the statistics button through the TimerView calls. Start calls createTimeRecordBeforeGo and
 * then go, Stop calls stopTimer, and the statistics button opens StatisticsActivity. On creation
 * it asks isFullVersionAvailable and subscribes to the ads settings.
 */
package com.evtatix.sextimer.screens.timer

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button

import com.arellomobile.mvp.MvpAppCompatActivity
import com.arellomobile.mvp.presenter.InjectPresenter
import com.evtatix.sextimer.R
import com.evtatix.sextimer.screens.statistics.StatisticsActivity
import com.google.android.gms.ads.AdView
import io.github.lantedor.digitalwatchview.DigitalWatchView

/**
 * Suppressed because the Disposable returned when subscribing to the ads settings is dropped.
 */
@SuppressLint("CheckResult")
class TimerActivity : MvpAppCompatActivity(), TimerView {

    @InjectPresenter
    lateinit var presenter: TimerPresenter

    override fun updateTimeOnWatch(h: Long, m: Long, s: Long) {
        findViewById<DigitalWatchView>(R.id.watch).setTime(h, m, s)
    }

    /**
     * Only the statistics button follows this state; start and stop are toggled by their own click
     * handlers below.
     */
    override fun changeButtonState(enabled: Boolean) {
        findViewById<Button>(R.id.statistics).isEnabled = enabled
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_timer)

        val start = findViewById<Button>(R.id.start)
        val stop = findViewById<Button>(R.id.stop)
        // Stop is enabled only while the timer runs: stopTimer disposes what go() started.
        start.setOnClickListener {
            presenter.createTimeRecordBeforeGo()
            presenter.go()
            // Disabling Start keeps a second tap from calling go again before Stop.
            start.isEnabled = false
            stop.isEnabled = true
        }
        stop.setOnClickListener {
            presenter.stopTimer()
            stop.isEnabled = false
            start.isEnabled = true
        }
        findViewById<Button>(R.id.statistics).setOnClickListener {
            startActivity(Intent(this, StatisticsActivity::class.java))
        }

        presenter.isFullVersionAvailable()
        // The banner stays hidden until the server's settings say to show it, and on an error.
        presenter.getAddsSettings().subscribe(
            { findViewById<AdView>(R.id.adView).visibility = if (it.showAdds) View.VISIBLE else View.GONE },
            { }
        )
    }
}
