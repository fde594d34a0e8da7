/*
 * Checks that the launcher intent points at the splash screen and that both of its messages show
 * in the bundled font, with the current year appended to the developer line. It then checks that
 * the screen opens MainActivity and finishes after about three seconds, and not before.
 */
package com.calbezo.lovematchastrology_tamil

import android.os.Looper
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class SplashscreenTest {

    @Test
    fun launcherShowsSplashThenOpensMainActivity() {
        val app = RuntimeEnvironment.getApplication()
        // The launch intent is the app's launcher entry, as the package manager resolves it from
        // the manifest.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(Splashscreen::class.java.name, launch.component!!.className)
        val activity = Robolectric.buildActivity(Splashscreen::class.java, launch).setup().get()

        val loading = activity.findViewById<TextView>(R.id.loading_msg)
        val devel = activity.findViewById<TextView>(R.id.devel_msg)
        assertEquals(activity.getString(R.string.loading_msg), loading.text.toString())
        // The year comes from the clock at run time, so the expected string is built the same way.
        assertEquals(activity.getString(R.string.devel_msg) + Calendar.getInstance().get(Calendar.YEAR), devel.text.toString())
        assertEquals("mmrtextb.ttf", shadowOf(loading.typeface).fontDescription.familyName)
        assertEquals("mmrtextb.ttf", shadowOf(devel.typeface).fontDescription.familyName)

        // setup() itself moves the clock on by a frame or so, so the check stops short of 3000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900))
        assertNull(shadowOf(activity).nextStartedActivity)
        // The extra 100 ms carries the clock past the delay, so the intent must now be queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }
}
