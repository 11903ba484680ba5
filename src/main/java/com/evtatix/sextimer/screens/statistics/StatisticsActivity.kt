/*
 * Fills five statistics cards (today, week, month, year, ever) in one of two layouts: a top-three
 * ranking where each row shows a nickname and a formatted time, or the user's own count, calories
 * and total time. A spinner emits a boolean; false makes the presenter load all statistics and
 * true the user's own. The first load on creation always asks for the user's own. Both show
 * methods write to the same title TextViews and left icons, so whichever ran last decides what a
 * card shows. toTime treats its Long as seconds and renders it as hh:mm:ss, and the spinner
 * subscription is kept in disposables until onDestroy.
 */
package com.evtatix.sextimer.screens.statistics

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import com.arellomobile.mvp.MvpAppCompatActivity
import com.arellomobile.mvp.presenter.InjectPresenter
import com.evtatix.sextimer.CustomCardView
import com.evtatix.sextimer.CustomSpinner
import com.evtatix.sextimer.R
import com.evtatix.sextimer.api.MyStatistics
import com.evtatix.sextimer.api.Statistics

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.schedulers.Schedulers

/**
 * Activity содержит статистику пользователя.
 */

class StatisticsActivity : MvpAppCompatActivity(), StatView
{
    // Filled by Moxy through StatisticsActivity$$PresentersBinder, which creates a new
    // StatPresenter and assigns it here. Being lateinit, it must not be read before that binding;
    // onCreate reads it only after super.onCreate.
    @InjectPresenter
    lateinit var presenter: StatPresenter
    // Holds every subscription that onDestroy disposes. It starts with one empty Disposable. Each
    // += builds a new array with the extra element and reassigns the var, so the loop in onDestroy
    // also disposes that first empty entry, which does nothing when disposed.
    var disposables: Array<Disposable> = arrayOf(Disposables.empty())


    // Shows each card as a ranking from stat's per-period lists. Each period block first sets the
    // top icon on its three title views; the arguments are left, top, right and bottom drawables,
    // with 0 meaning none. It then branches on the list size: entry 0 fills the times row, entry 1
    // the calories row and entry 2 the total row. Each filled row gets the nickname as its title
    // and toTime of its time as its value, and rows without an entry get "-". A null list, an
    // empty list or one with more than three entries matches no branch, so those rows keep their
    // earlier text, for example "Times" from showMyStatistics.
    override fun showAllStatistics(stat: Statistics)
    {
        //day
        findViewById<CustomCardView>(R.id.today).times_title.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_top,0,0,0)
        findViewById<CustomCardView>(R.id.today).calories_title.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_top,0,0,0)
        findViewById<CustomCardView>(R.id.today).total_title.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_top,0,0,0)
        // Example: two entries with times 90 and 3600 put entry 0's nick with "00:01:30" in the
        // times row and entry 1's nick with "01:00:00" in the calories row, and "-" goes in both
        // total views. If an entry's time is null, let is skipped and the value text is set to
        // null.
        when(stat.day?.size)
        {
            1 ->
            {
                findViewById<CustomCardView>(R.id.today).times_title.text = stat.day?.get(0)?.nick
                findViewById<CustomCardView>(R.id.today).times.text = stat.day?.get(0)?.time?.let { toTime(it) }
                // Unused rows get "-" in both title and value, so no name or time from an earlier
                // call stays visible.
                findViewById<CustomCardView>(R.id.today).calories_title.text = "-"
                findViewById<CustomCardView>(R.id.today).calories.text = "-"
                findViewById<CustomCardView>(R.id.today).total_title.text = "-"
                findViewById<CustomCardView>(R.id.today).total.text = "-"

            }
            2 ->
            {
                findViewById<CustomCardView>(R.id.today).times_title.text = stat.day?.get(0)?.nick
                findViewById<CustomCardView>(R.id.today).times.text = stat.day?.get(0)?.time?.let { toTime(it) }
                findViewById<CustomCardView>(R.id.today).calories_title.text = stat.day?.get(1)?.nick
                findViewById<CustomCardView>(R.id.today).calories.text = stat.day?.get(1)?.time?.let { toTime(it) }
                findViewById<CustomCardView>(R.id.today).total_title.text = "-"
                findViewById<CustomCardView>(R.id.today).total.text = "-"
            }
            3 ->
            {
                findViewById<CustomCardView>(R.id.today).times_title.text = stat.day?.get(0)?.nick
                findViewById<CustomCardView>(R.id.today).times.text = stat.day?.get(0)?.time?.let { toTime(it) }
                findViewById<CustomCardView>(R.id.today).calories_title.text = stat.day?.get(1)?.nick
                findViewById<CustomCardView>(R.id.today).calories.text = stat.day?.get(1)?.time?.let { toTime(it) }
                findViewById<CustomCardView>(R.id.today).total_title.text = stat.day?.get(2)?.nick
                findViewById<CustomCardView>(R.id.today).total.text = stat.day?.get(2)?.time?.let { toTime(it) }

            }
        }


        //week
        findViewById<CustomCardView>(R.id.week).times_title.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_top, 0, 0, 0)
        findViewById<CustomCardView>(R.id.week).calories_title.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_top, 0, 0, 0)
        findViewById<CustomCardView>(R.id.week).total_title.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_top, 0, 0, 0)
        // The week card repeats the today mapping on stat.week. Its icons are set before the size
        // check, so even a size that matches no branch still switches this card's icons to the top
        // icon.
        when (stat.week?.size)
        {
            1 ->
            {
                findViewById<CustomCardView>(R.id.week).times_title.text = stat.week?.get(0)?.nick
                findViewById<CustomCardView>(R.id.week).times.text = stat.week?.get(0)?.time?.let { toTime(it) }
                findViewById<CustomCardView>(R.id.week).calories_title.text = "-"
                findViewById<CustomCardView>(R.id.week).calories.text = "-"
                findViewById<CustomCardView>(R.id.week).total_title.text = "-"
                findViewById<CustomCardView>(R.id.week).total.text = "-"

            }
            2 ->
            {
                findViewById<CustomCardView>(R.id.week).times_title.text = stat.week?.get(0)?.nick
                findViewById<CustomCardView>(R.id.week).times.text = stat.week?.get(0)?.time?.let { toTime(it) }
                findViewById<CustomCardView>(R.id.week).calories_title.text = stat.week?.get(1)?.nick
                findViewById<CustomCardView>(R.id.week).calories.text = stat.week?.get(1)?.time?.let { toTime(it) }
                findViewById<CustomCardView>(R.id.week).total_title.text = "-"
                findViewById<CustomCardView>(R.id.week).total.text = "-"
            }
            3 ->
            {
                findViewById<CustomCardView>(R.id.week).times_title.text = stat.week?.get(0)?.nick
                findViewById<CustomCardView>(R.id.week).times.text = stat.week?.get(0)?.time?.let { toTime(it) }
                findViewById<CustomCardView>(R.id.week).calories_title.text = stat.week?.get(1)?.nick
                findViewById<CustomCardView>(R.id.week).calories.text = stat.week?.get(1)?.time?.let { toTime(it) }
                findViewById<CustomCardView>(R.id.week).total_title.text = stat.week?.get(2)?.nick
                findViewById<CustomCardView>(R.id.week).total.text = stat.week?.get(2)?.time?.let { toTime(it) }

            }
        }

        //month
        findViewById<CustomCardView>(R.id.month).times_title.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_top,0,0,0)
        findViewById<CustomCardView>(R.id.month).calories_title.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_top,0,0,0)
        findViewById<CustomCardView>(R.id.month).total_title.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_top,0,0,0)
        when (stat.month?.size)
        {
            1 ->
            {
                findViewById<CustomCardView>(R.id.month).times_title.text = stat.month?.get(0)?.nick
                findViewById<CustomCardView>(R.id.month).times.text = stat.month?.get(0)?.time?.let { toTime(it) }
                findViewById<CustomCardView>(R.id.month).calories_title.text = "-"
                findViewById<CustomCardView>(R.id.month).calories.text = "-"
                findViewById<CustomCardView>(R.id.month).total_title.text = "-"
                findViewById<CustomCardView>(R.id.month).total.text = "-"

            }
            2 ->
            {
                findViewById<CustomCardView>(R.id.month).times_title.text = stat.month?.get(0)?.nick
                findViewById<CustomCardView>(R.id.month).times.text = stat.month?.get(0)?.time?.let { toTime(it) }
                findViewById<CustomCardView>(R.id.month).calories_title.text = stat.month?.get(1)?.nick
                findViewById<CustomCardView>(R.id.month).calories.text = stat.month?.get(1)?.time?.let { toTime(it) }
                findViewById<CustomCardView>(R.id.month).total_title.text = "-"
                findViewById<CustomCardView>(R.id.month).total.text = "-"
            }
            3 ->
            {
                findViewById<CustomCardView>(R.id.month).times_title.text = stat.month?.get(0)?.nick
                findViewById<CustomCardView>(R.id.month).times.text = stat.month?.get(0)?.time?.let { toTime(it) }
                findViewById<CustomCardView>(R.id.month).calories_title.text = stat.month?.get(1)?.nick
                findViewById<CustomCardView>(R.id.month).calories.text = stat.month?.get(1)?.time?.let { toTime(it) }
                findViewById<CustomCardView>(R.id.month).total_title.text = stat.month?.get(2)?.nick
                findViewById<CustomCardView>(R.id.month).total.text = stat.month?.get(2)?.time?.let { toTime(it) }

            }
        }

        //year
        findViewById<CustomCardView>(R.id.year).times_title.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_top, 0, 0, 0)
        findViewById<CustomCardView>(R.id.year).calories_title.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_top, 0, 0, 0)
        findViewById<CustomCardView>(R.id.year).total_title.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_top, 0, 0, 0)
        when (stat.year?.size)
        {
            1 ->
            {
                findViewById<CustomCardView>(R.id.year).times_title.text = stat.year?.get(0)?.nick
                findViewById<CustomCardView>(R.id.year).times.text = stat.year?.get(0)?.time?.let { toTime(it) }
                findViewById<CustomCardView>(R.id.year).calories_title.text = "-"
                findViewById<CustomCardView>(R.id.year).calories.text = "-"
                findViewById<CustomCardView>(R.id.year).total_title.text = "-"
                findViewById<CustomCardView>(R.id.year).total.text = "-"

            }
            2 ->
            {
                findViewById<CustomCardView>(R.id.year).times_title.text = stat.year?.get(0)?.nick
                findViewById<CustomCardView>(R.id.year).times.text = stat.year?.get(0)?.time?.let { toTime(it) }
                findViewById<CustomCardView>(R.id.year).calories_title.text = stat.year?.get(1)?.nick
                findViewById<CustomCardView>(R.id.year).calories.text = stat.year?.get(1)?.time?.let { toTime(it) }
                findViewById<CustomCardView>(R.id.year).total_title.text = "-"
                findViewById<CustomCardView>(R.id.year).total.text = "-"

            }
            3 ->
            {
                findViewById<CustomCardView>(R.id.year).times_title.text = stat.year?.get(0)?.nick
                findViewById<CustomCardView>(R.id.year).times.text = stat.year?.get(0)?.time?.let { toTime(it) }
                findViewById<CustomCardView>(R.id.year).calories_title.text = stat.year?.get(1)?.nick
                findViewById<CustomCardView>(R.id.year).calories.text = stat.year?.get(1)?.time?.let { toTime(it) }
                findViewById<CustomCardView>(R.id.year).total_title.text = stat.year?.get(2)?.nick
                findViewById<CustomCardView>(R.id.year).total.text = stat.year?.get(2)?.time?.let { toTime(it) }

            }
        }

        //ever
        findViewById<CustomCardView>(R.id.ever).times_title.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_top, 0, 0, 0)
        findViewById<CustomCardView>(R.id.ever).calories_title.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_top, 0, 0, 0)
        findViewById<CustomCardView>(R.id.ever).total_title.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_top, 0, 0, 0)
        when (stat.ever?.size)
        {
            1 ->
            {
                findViewById<CustomCardView>(R.id.ever).times_title.text = stat.ever?.get(0)?.nick
                findViewById<CustomCardView>(R.id.ever).times.text = stat.ever?.get(0)?.time?.let { toTime(it) }
                findViewById<CustomCardView>(R.id.ever).calories_title.text = "-"
                findViewById<CustomCardView>(R.id.ever).calories.text = "-"
                findViewById<CustomCardView>(R.id.ever).total_title.text = "-"
                findViewById<CustomCardView>(R.id.ever).total.text = "-"

            }
            2 ->
            {
                findViewById<CustomCardView>(R.id.ever).times_title.text = stat.ever?.get(0)?.nick
                findViewById<CustomCardView>(R.id.ever).times.text = stat.ever?.get(0)?.time?.let { toTime(it) }
                findViewById<CustomCardView>(R.id.ever).calories_title.text = stat.ever?.get(1)?.nick
                findViewById<CustomCardView>(R.id.ever).calories.text = stat.ever?.get(1)?.time?.let { toTime(it) }
                findViewById<CustomCardView>(R.id.ever).total_title.text = "-"
                findViewById<CustomCardView>(R.id.ever).total.text = "-"

            }
            3 ->
            {
                findViewById<CustomCardView>(R.id.ever).times_title.text = stat.ever?.get(0)?.nick
                findViewById<CustomCardView>(R.id.ever).times.text = stat.ever?.get(0)?.time?.let { toTime(it) }
                findViewById<CustomCardView>(R.id.ever).calories_title.text = stat.ever?.get(1)?.nick
                findViewById<CustomCardView>(R.id.ever).calories.text = stat.ever?.get(1)?.time?.let { toTime(it) }
                findViewById<CustomCardView>(R.id.ever).total_title.text = stat.ever?.get(2)?.nick
                findViewById<CustomCardView>(R.id.ever).total.text = stat.ever?.get(2)?.time?.let { toTime(it) }

            }
        }
    }

    // Shows the user's own totals. First it gives every card the calc, kal and today icons, then
    // the fixed labels, and then each card's title, count, total time and calories values. Every
    // period is read with !!, so a null period throws NullPointerException partway through, after
    // the icons and labels have already changed.
    override fun showMyStatistics(stat: MyStatistics)
    {
        //day
        findViewById<CustomCardView>(R.id.today).times_title.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_calc, 0, 0, 0)
        findViewById<CustomCardView>(R.id.today).calories_title.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_kal, 0, 0, 0)
        findViewById<CustomCardView>(R.id.today).total_title.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_today, 0, 0, 0)
        //week
        findViewById<CustomCardView>(R.id.week).times_title.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_calc, 0, 0, 0)
        findViewById<CustomCardView>(R.id.week).calories_title.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_kal, 0, 0, 0)
        findViewById<CustomCardView>(R.id.week).total_title.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_today, 0, 0, 0)
        //month
        findViewById<CustomCardView>(R.id.month).times_title.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_calc, 0, 0, 0)
        findViewById<CustomCardView>(R.id.month).calories_title.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_kal, 0, 0, 0)
        findViewById<CustomCardView>(R.id.month).total_title.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_today, 0, 0, 0)
        //year
        findViewById<CustomCardView>(R.id.year).times_title.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_calc, 0, 0, 0)
        findViewById<CustomCardView>(R.id.year).calories_title.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_kal, 0, 0, 0)
        findViewById<CustomCardView>(R.id.year).total_title.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_today, 0, 0, 0)
        //ever
        findViewById<CustomCardView>(R.id.ever).times_title.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_calc, 0, 0, 0)
        findViewById<CustomCardView>(R.id.ever).calories_title.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_kal, 0, 0, 0)
        findViewById<CustomCardView>(R.id.ever).total_title.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_today, 0, 0, 0)

        // The times label is reached with findViewById on the times_title id inside the card,
        // while the other two labels use the card's properties. These assignments overwrite any
        // nicknames left by showAllStatistics.
        findViewById<CustomCardView>(R.id.today).findViewById<TextView>(R.id.times_title).text = "Times"
        findViewById<CustomCardView>(R.id.today).calories_title.text = "Calories"
        findViewById<CustomCardView>(R.id.today).total_title.text = "Total time"
        findViewById<CustomCardView>(R.id.week).findViewById<TextView>(R.id.times_title).text = "Times"
        findViewById<CustomCardView>(R.id.week).calories_title.text = "Calories"
        findViewById<CustomCardView>(R.id.week).total_title.text = "Total time"
        findViewById<CustomCardView>(R.id.month).findViewById<TextView>(R.id.times_title).text = "Times"
        findViewById<CustomCardView>(R.id.month).calories_title.text = "Calories"
        findViewById<CustomCardView>(R.id.month).total_title.text = "Total time"
        findViewById<CustomCardView>(R.id.year).findViewById<TextView>(R.id.times_title).text = "Times"
        findViewById<CustomCardView>(R.id.year).calories_title.text = "Calories"
        findViewById<CustomCardView>(R.id.year).total_title.text = "Total time"
        findViewById<CustomCardView>(R.id.ever).findViewById<TextView>(R.id.times_title).text = "Times"
        findViewById<CustomCardView>(R.id.ever).calories_title.text = "Calories"
        findViewById<CustomCardView>(R.id.ever).total_title.text = "Total time"

        // For each period, the card's title_value gets a fixed period name and its three values
        // are derived from that period's amount and time.
        findViewById<CustomCardView>(R.id.today).title_value = "Today"
        // amount is shown as is, while time goes through toTime; for example 5400 becomes
        // "01:30:00".
        findViewById<CustomCardView>(R.id.today).times_value = stat.day!!.amount.toString()
        findViewById<CustomCardView>(R.id.today).total_value = toTime(stat.day!!.time)
        // Calories are time divided by 10 using Long integer division, so 125 gives "12" and
        // anything under 10 gives "0".
        findViewById<CustomCardView>(R.id.today).calories_value = (stat.day!!.time/10).toString()

        findViewById<CustomCardView>(R.id.week).title_value = "Week"
        findViewById<CustomCardView>(R.id.week).times_value = stat.week!!.amount.toString()
        findViewById<CustomCardView>(R.id.week).total_value = toTime(stat.week!!.time)
        findViewById<CustomCardView>(R.id.week).calories_value = (stat.week!!.time/10).toString()

        findViewById<CustomCardView>(R.id.month).title_value = "Month"
        findViewById<CustomCardView>(R.id.month).times_value = stat.month!!.amount.toString()
        findViewById<CustomCardView>(R.id.month).total_value = toTime(stat.month!!.time)
        findViewById<CustomCardView>(R.id.month).calories_value = (stat.month!!.time/10).toString()

        findViewById<CustomCardView>(R.id.year).title_value = "Year"
        findViewById<CustomCardView>(R.id.year).times_value = stat.year!!.amount.toString()
        findViewById<CustomCardView>(R.id.year).total_value = toTime(stat.year!!.time)
        findViewById<CustomCardView>(R.id.year).calories_value = (stat.year!!.time/10).toString()

        findViewById<CustomCardView>(R.id.ever).title_value = "Ever"
        findViewById<CustomCardView>(R.id.ever).times_value = stat.ever!!.amount.toString()
        findViewById<CustomCardView>(R.id.ever).total_value = toTime(stat.ever!!.time)
        findViewById<CustomCardView>(R.id.ever).calories_value = (stat.ever!!.time/10).toString()

    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        // The layout must be set before any findViewById here or in the show methods; otherwise
        // the spinner, the back image and the cards would be looked up in an empty window and come
        // back null. After this, the spinner's showMyTopSubject is subscribed on the io scheduler
        // and observed on the main thread, so presenter calls are made on the main thread: false
        // requests all statistics, true the user's own.
        setContentView(R.layout.activity_statistics)

        //сменить состояние при выборе нового пункта спинера
        disposables += findViewById<CustomSpinner>(R.id.spinner).showMyTopSubject
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { if (!it) presenter.getAllStatistics() else presenter.getMyStatistics() }

        // This request runs on every creation, independent of any spinner event, so the personal
        // layout is what loads first.
        presenter.getMyStatistics()
        // The back image behaves like the system back key by calling onBackPressed.
        findViewById<ImageView>(R.id.back).setOnClickListener { onBackPressed() }

    }

    // Formats s, taken as seconds, as hh:mm:ss. Worked example: 3725 gives h = 1, m = (3725 -
    // 3600) / 60 = 2, sec = 125 - 120 = 5, so the result is "01:02:05".
    private fun toTime(s: Long): String
    {
        // Integer division splits s into whole hours, then the whole minutes left after removing
        // those hours, then the seconds that remain after both.
        val h = (s/3600).toInt()
        val m = ((s - h*3600)/60).toInt()
        val sec = ((s - h*3600) - m*60).toInt()

        // format adds a leading zero to any part whose string form is one character long. Longer
        // parts are used unchanged, so 360000 seconds gives "100:00:00" with three hour digits.
        val format = fun(h: Any, m: Any, s: Any): String
        {
            val h_time = if (h.toString().length == 1) "0$h" else h
            val m_time = if (m.toString().length == 1) "0$m" else m
            val s_time = if (s.toString().length == 1) "0$s" else s
            return "$h_time:$m_time:$s_time"
        }
        return format(h, m, sec)
    }

    // Each subscription is disposed before super.onDestroy, so spinner emissions stop calling the
    // presenter once the activity is being destroyed.
    override fun onDestroy()
    {
        for (disposable in disposables)
        {
            disposable.dispose()
        }
        super.onDestroy()
    }
}
