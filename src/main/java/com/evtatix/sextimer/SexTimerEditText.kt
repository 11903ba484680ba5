/*
 * Keeps the editor as the only child, at index 0, which is where callers that need the editor
 * itself reach it. init reads both attributes from one TypedArray, recycles it, and then adds the
 * editor at full width.
 */
package com.evtatix.sextimer

import android.content.Context
import android.support.v7.widget.AppCompatEditText
import android.text.InputType
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * A field the user types into. Its [text] is the typed String; the layout's hint and inputType go to
 * the inner EditText.
 */
class SexTimerEditText(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {
    private val editText = AppCompatEditText(context)

    val text: String
        get() = editText.text.toString()

    init {
        val a = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.hint, android.R.attr.inputType))
        editText.hint = a.getText(0)
        // Without an inputType attribute the editor takes plain text, and a missing hint leaves
        // the hint null.
        editText.inputType = a.getInt(1, InputType.TYPE_CLASS_TEXT)
        a.recycle()
        addView(editText, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }
}
