/*
 * Shows a label that switches between "My statistics" and "Top" when the expand image is tapped. A
 * tap flips showMyTop, pushes the new value to showMyTopSubject, and cross-fades the label to the
 * new text. The first label is set without animation during init.
 */
package com.evtatix.sextimer

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.support.v4.view.ViewCompat
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import io.reactivex.Completable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.CompletableSubject

class CustomSpinner : ConstraintLayout {
    val expand_image:ImageView by lazy { findViewById<ImageView>(R.id.expand_iv)}
    val current_tv:TextView by lazy { findViewById<TextView>(R.id.current)}



    constructor(context: Context) : super(context) {
        init(null, 0)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(attrs, 0)
    }
    /**
     * Created without a default value, so subscribers get nothing until the first tap, and after
     * that they get the latest state as soon as they subscribe.
     */
    var showMyTopSubject:BehaviorSubject<Boolean> = BehaviorSubject.create()
    /**
     * Property initializers run before any secondary constructor body, so this is already true
     * when init sets the first label.
     */
    var showMyTop =true
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        init(attrs, defStyle)
    }

    private fun init(attrs: AttributeSet?, defStyle: Int) {
        val inflater = LayoutInflater.from(context)
        // With a non-null root and no attach flag, inflate attaches the layout to this view.
        inflater.inflate(R.layout.sample_custom_spinner,this)
        loadTextToTextView(false)
        expand_image.setOnClickListener {
            changeValue()
            loadTextToTextView(true)
        }

        // Load attributes
        val a = context.obtainStyledAttributes(
            attrs, R.styleable.CustomSpinner, defStyle, 0)

        a.recycle()


    }
    private fun changeValue(){
        showMyTop = !showMyTop
        showMyTopSubject.onNext(showMyTop)
    }

    fun loadTextToTextView(withAnimation:Boolean){
        // The label fades to 0 over 150 ms and its text is swapped when that completes. Only then
        // is the second Completable subscribed, fading back to 1 over another 150 ms, so the
        // change takes 300 ms in all.
        if(withAnimation) {
            // Fade out, swap the text, then fade back in
            current_tv.fadeInOut(150L,0F)
                .doOnComplete { loadTextToTextView(false) }
                .andThen(current_tv.fadeInOut(150L,1F)).subscribe()
        }else{
            current_tv.text = if(showMyTop) "My statistics" else "Top"
        }
    }

    fun View.fadeInOut(duration:Long,toAlpha:Float):Completable{
        val subject: CompletableSubject = CompletableSubject.create()
        // The animation starts only when the returned Completable is subscribed, not when
        // fadeInOut is called, so the second fade waits for the first; the end action completes
        // the subject.
        return subject.doOnSubscribe {
            ViewCompat.animate(this).setDuration(duration).alpha(toAlpha).withEndAction { subject.onComplete() }
        }
    }
}
