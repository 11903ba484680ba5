/*
 * start points Constants.API_URL at a fresh StubServer, launches the launcher activity and then
 * applies each step to screen. After every launch and step, settle pumps the main looper. Any
 * activity the current one started then replaces it through launch. show renders the window to a
 * PNG and prints the visible views, sharing screen and the two counters with the other calls.
 */
package com.evtatix.sextimer

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.evtatix.sextimer.stubserver.StubServer
import com.evtatix.sextimer.utils.Constants
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/**
 * The app's start here, not a test: surefire runs it only when named (mvn test -Dtest=Start).
 * Robolectric stands in for the device. The stand-in server from stubs/ starts on a free local port,
 * Constants.API_URL points the app at it, and the application and the launcher activity come from
 * the manifest. The steps of -Dsteps, split by ';' ("type <id> <text>", "click <id>",
 * "wait <seconds>", "restart", "cleardata"), act on the screen in front, as a user would. After the start and
 * after each step, what the screen shows is printed and saved as target/screen-<n>.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Start {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var screen: Activity
    private var shown = 0
    /**
     * Toasts already reported, so show prints the latest one only when the count has grown.
     */
    private var toasts = 0

    @Test
    fun start() {
        val server = StubServer().start()
        // Must be set before the first use of retrofitInstance, which reads the address only once.
        Constants.API_URL = "http://localhost:${server.port}/"
        println("Stand-in server at ${Constants.API_URL}")
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        launch(launcher)
        show("start")
        // Empty steps are dropped, so a trailing ';' or no -Dsteps at all only shows the start
        // screen.
        for (step in System.getProperty("steps", "").split(";").map { it.trim() }.filter { it.isNotEmpty() }) {
            // limit 3 keeps the rest of a type step as the text, spaces included: "type userName a
            // b" types "a b".
            val words = step.split(" ", limit = 3)
            when (words[0]) {
                "type" -> (view<SexTimerEditText>(words[1]).getChildAt(0) as EditText).setText(words[2])
                "click" -> view<View>(words[1]).performClick()
                "wait" -> settle(words[1].toInt() * 10)
                "restart" -> launch(launcher)
                "cleardata" -> app.getSharedPreferences("USER_PREFERENCES", Context.MODE_PRIVATE).edit().clear().commit()
                else -> throw IllegalArgumentException("Unknown step: $step")
            }
            // Every step ends with one more second of settling, so "wait 2" lets three seconds
            // pass in all.
            settle(10)
            shadowOf(screen).nextStartedActivity?.let { launch(it) }
            show(step)
        }
        server.stop()
    }

    // An activity that opens another as it starts (a stored token) hands the screen on to it.
    private fun launch(intent: Intent) {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        // setup takes the activity through create, start, resume and visible, so it is laid out
        // and can be drawn.
        screen = Robolectric.buildActivity(type, intent).setup().get()
        settle(10)
        // Recurses until the activity in front starts no other.
        shadowOf(screen).nextStartedActivity?.let { launch(it) }
    }

    // Server answers come back on other threads and wait on the main looper: let them in.
    private fun settle(tenths: Int) = repeat(tenths) {
        Thread.sleep(100)
        // The real sleep gives network threads time to answer; idleFor then runs what the paused
        // main looper holds, moving its clock 100 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    private fun <T : View> view(name: String): T = screen.findViewById(app.resources.getIdentifier(name, "id", app.packageName))

    private fun show(step: String) {
        val decor = screen.window.decorView
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        // shown++ hands out 0, 1, 2 in turn, so the start screen is screen-0.png.
        val file = File("target/screen-${shown++}.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== ${screen.javaClass.simpleName} after \"$step\" (${file.path})")
        // Calls the private print below, which walks the view tree, not Kotlin's print.
        print(decor)
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount()
            println("  toast: ${ShadowToast.getTextOfLatestToast()}")
        }
    }

    private fun print(view: View) {
        if (view.visibility != View.VISIBLE) return
        // The top byte 0x7f marks the app's own resource ids, so framework views and views without
        // an id (-1 shifts to 0xff) are left out. Of the groups, only SexTimerEditText is listed,
        // by its text.
        if (view.id ushr 24 == 0x7f && (view !is ViewGroup || view is SexTimerEditText)) {
            val text = when (view) {
                is TextView -> " \"${view.text}\""
                is SexTimerEditText -> " \"${view.text}\""
                else -> ""
            }
            println("  ${app.resources.getResourceEntryName(view.id)}$text${if (view.isEnabled) "" else " (disabled)"}")
        }
        if (view is ViewGroup && view !is SexTimerEditText) {
            for (i in 0 until view.childCount) print(view.getChildAt(i))
        }
    }
}
