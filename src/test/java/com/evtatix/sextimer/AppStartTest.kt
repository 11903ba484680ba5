/*
 * Checks that the manifest's application is SexTimerApp with its component built. It also checks
 * that the launcher activity is AuthActivity, showing the user name, password and goon views.
 */
package com.evtatix.sextimer

import android.app.Activity
import android.view.View
import com.evtatix.sextimer.di.SexTimerApp
import com.evtatix.sextimer.screens.auth.AuthActivity
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun applicationBuildsItsComponentAndTheLauncherOpensTheSignInForm() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is SexTimerApp)
        assertNotNull(SexTimerApp.appComponent)

        // Resolves the activity through the launch intent rather than naming AuthActivity, so a
        // change of launcher in the manifest makes this fail.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(launch.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(type, launch).setup().get()

        assertTrue(activity is AuthActivity)
        for (id in intArrayOf(R.id.userName, R.id.password, R.id.goon)) {
            assertTrue(activity.findViewById<View>(id).isShown)
        }
    }
}
