/*
 * Builds a card that inflates a fixed layout into itself and exposes its text fields. Each
 * constructor hands off to init, which inflates the layout before any lazy view lookup can run.
 * The four *_value properties then read and write the text of the matching inflated TextView.
 */
package com.evtatix.sextimer

import android.content.Context
import android.support.v7.widget.CardView
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView

class CustomCardView : CardView{

    /**
     * Each lazy lookup runs findViewById once, on first access, and keeps the result; it must not
     * be read before init inflates the layout, because these ids exist only inside it.
     */
    val title:TextView by lazy { findViewById<TextView>(R.id.title) }
    val times:TextView by lazy { findViewById<TextView>(R.id.times) }
    val calories:TextView by lazy { findViewById<TextView>(R.id.calories) }
    val total:TextView by lazy { findViewById<TextView>(R.id.total) }
    val total_title:TextView by lazy { findViewById<TextView>(R.id.total_title) }
    val calories_title:TextView by lazy { findViewById<TextView>(R.id.calories_title) }
    val times_title:TextView by lazy { findViewById<TextView>(R.id.times_title) }

    constructor(context: Context) : super(context) {
        init(null, 0)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        init(attrs, defStyle)
    }

    private fun init(attrs: AttributeSet?, defStyle: Int) {
        val inflater = LayoutInflater.from(context)
        // Passing attachToRoot as true makes this card the parent of the inflated views, so the
        // lazy findViewById calls above search them.
        inflater.inflate(R.layout.sample_custom_card_view,this,true)


        // Load attributes
        val a = context.obtainStyledAttributes(
            attrs, R.styleable.CustomCardView, defStyle, 0)

        a.recycle()
    }

    /**
     * The getter returns the TextView's current text, so text set directly on title is seen here
     * too.
     */
    var title_value:CharSequence
        get() = title.text
        set(value) {
            title.text = value
        }

    var times_value:CharSequence
        get() = times.text
        set(value) {
            times.text = value
        }

    var total_value:CharSequence
        get() = total.text
        set(value) {
            total.text = value
        }

    var calories_value:CharSequence
        get() = calories.text
        set(value) {
            calories.text = value
        }


}
