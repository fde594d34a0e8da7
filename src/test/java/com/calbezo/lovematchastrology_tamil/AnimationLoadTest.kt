/*
 * Drives the countdown screen under Robolectric on the intent MainActivity sends, and checks three
 * paths: the clock running out, the button restarting and then stopping the countdown, and back
 * pressed midway. Time moves only when a test idles the main looper, one second per call to
 * second(), so each assertion sees the timer after a known number of ticks. The first test expects
 * the result screen to receive the same five values under capitalised keys, and the countdown
 * screen to finish.
 */
package com.calbezo.lovematchastrology_tamil

import android.content.Intent
import android.os.Looper
import android.widget.Button
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AnimationLoadTest {

    /**
     * Keys are lower case here, and the result screen is expected to get them back with a capital
     * first letter. Rasi position 3 and nakshatra position 5 travel as strings, not ints.
     */
    private val extras = Intent()
        .putExtra("getname", "Kumar").putExtra("getrasi", "Kadagam").putExtra("getnat", "Thiruvathirai")
        .putExtra("getrasipos", "3").putExtra("getnatpos", "5")

    private fun second() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    @Test
    fun countdownPlaysAnimatesAndOpensTheResult() {
        // Every data source gets a 250 ms duration, so the media player can prepare and reach
        // STARTED during setup.
        ShadowMediaPlayer.setMediaInfoProvider { _: DataSource -> ShadowMediaPlayer.MediaInfo(250, 0) }
        val controller = Robolectric.buildActivity(Animation_Load::class.java, extras).setup()
        val activity = controller.get()
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(activity.mplayer).state)
        // The frame animation is checked only after window focus arrives, so this call must come
        // before the frame count and isRunning checks.
        controller.windowFocusChanged(true)
        assertEquals(3, activity.frameAnimation.numberOfFrames)
        assertTrue(activity.frameAnimation.isRunning)

        val timer = activity.findViewById<TextView>(R.id.timer)
        // The timer reads 7 at start and drops by one each second. No result may open while it
        // still shows 1 or more.
        for (left in 7 downTo 1) {
            assertEquals(left.toString(), timer.text.toString())
            assertNull(shadowOf(activity).nextStartedActivity)
            second()
        }

        val result = shadowOf(activity).nextStartedActivity
        assertEquals(Result_page::class.java.name, result.component!!.className)
        for ((key, value) in listOf("Getname" to "Kumar", "Getrasi" to "Kadagam", "Getnat" to "Thiruvathirai",
                "Getrasipos" to "3", "Getnatpos" to "5")) {
            assertEquals(value, result.getStringExtra(key))
        }
        assertTrue(activity.isFinishing)
    }

    @Test
    fun buttonRestartsThenStopsTheCountdown() {
        val activity = Robolectric.buildActivity(Animation_Load::class.java, extras).setup().get()
        val button = activity.findViewById<Button>(R.id.startB)
        val timer = activity.findViewById<TextView>(R.id.timer)
        // Three seconds from 7 leave 4 on the timer.
        repeat(3) { second() }
        assertEquals("4", timer.text.toString())

        // The first click restarts the count from 7 and relabels the button STOP. idle() lets the
        // posted update show.
        button.performClick()
        assertEquals("STOP", button.text.toString())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("7", timer.text.toString())

        // The second click stops the countdown, so eight more seconds, longer than a full run from
        // 7, open nothing and keep the screen open.
        button.performClick()
        assertEquals("RESTART", button.text.toString())
        repeat(8) { second() }
        assertNull(shadowOf(activity).nextStartedActivity)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun backDuringCountdownOpensNoResult() {
        val controller = Robolectric.buildActivity(Animation_Load::class.java, extras).setup()
        val activity = controller.get()
        second()
        // Back is pressed after one second and the screen is torn down; the remaining eight
        // seconds must not open the result screen.
        activity.onBackPressedDispatcher.onBackPressed()
        controller.pause().stop().destroy()
        repeat(8) { second() }
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
