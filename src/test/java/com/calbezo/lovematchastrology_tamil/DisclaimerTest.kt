/*
 * Opens the disclaimer from MainActivity's menu, then checks both answers on two fresh screens
 * built from that same intent. OK only closes the disclaimer and starts nothing; Not OK closes it
 * and sends the user to the home screen.
 */
package com.calbezo.lovematchastrology_tamil

import android.content.Intent
import android.widget.Button
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DisclaimerTest {

    @Test
    fun okClosesAndNotOkGoesHome() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val opened = main.pickMenuItem(R.id.action_disclaimer)!!
        assertEquals(Disclaimer::class.java.name, opened.component!!.className)

        // Each button gets its own instance, because the first click already finishes the screen.
        val accepted = Robolectric.buildActivity(Disclaimer::class.java, opened).setup().get()
        accepted.findViewById<Button>(R.id.help_ok).performClick()
        assertTrue(accepted.isFinishing)
        assertNull(shadowOf(accepted).nextStartedActivity)

        val declined = Robolectric.buildActivity(Disclaimer::class.java, opened).setup().get()
        declined.findViewById<Button>(R.id.not_ok).performClick()
        assertTrue(declined.isFinishing)
        assertTrue(shadowOf(declined).nextStartedActivity.hasCategory(Intent.CATEGORY_HOME))
    }
}
