/*
 * Hosts one inflated image inside a constraint layout and lets callers move it by reading and
 * writing its x and y.
 */
package com.evtatix.sextimer

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView

class GraphView : ConstraintLayout {
    private val _imageView:ImageView by lazy { findViewById<ImageView>(R.id.graph_image_view) }
    /**
     * View.y is top plus translationY in this layout's coordinates, so setting it moves the image
     * by changing its translation. For example, with top 40, setting yPos to 100 gives
     * translationY 60.
     */
    var yPos:Float
        get() = _imageView.y
        set(value) {
            _imageView.y = value
        }
    var xPos:Float
        get() = _imageView.x
        set(value) {
            _imageView.x = value
        }
    constructor(context: Context) : super(context) {
        init(null, 0)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        init(attrs, defStyle)
    }

    fun init(attrs: AttributeSet?, defStyle: Int) {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.sample_graph_view,this,true)

        // Styled attributes are read only when the view is created with attributes, as it is when
        // inflated from XML.
        if(attrs!=null) {
            // Load attributes
            val a = context.obtainStyledAttributes(
                attrs, R.styleable.GraphView, defStyle, 0
            )
            a.recycle()
        }
    }

}
