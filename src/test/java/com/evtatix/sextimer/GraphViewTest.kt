/*
 * Builds a GraphView from an empty attribute set and checks that setting xPos and yPos moves its
 * graph_image_view to exactly those coordinates.
 */
package com.evtatix.sextimer

import android.widget.ImageView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class GraphViewTest {
    @Test
    fun inflatesItsImageFromAttributesAndMovesIt() {
        val graph = GraphView(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet().build())
        val image = graph.findViewById<ImageView>(R.id.graph_image_view)

        graph.xPos = 30f
        graph.yPos = 40f

        // A delta of 0 demands exact equality.
        assertEquals(30f, image.x, 0f)
        assertEquals(40f, image.y, 0f)
    }
}
