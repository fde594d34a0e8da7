/*
 * Opens Suggestions from MainActivity's menu, fills in a message and submits it. It then checks
 * that an email chooser starts, addressed to email_id, with the app name plus " - 1.0" as subject
 * and the message as body, and that the screen then closes.
 */
package com.calbezo.lovematchastrology_tamil

import android.content.Intent
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SuggestionsTest {

    @Test
    fun submitMailsTheMessageAndCloses() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val opened = main.pickMenuItem(R.id.action_suggestions)!!
        assertEquals(Suggestions::class.java.name, opened.component!!.className)

        val activity = Robolectric.buildActivity(Suggestions::class.java, opened).setup().get()
        val countries = activity.resources.getStringArray(R.array.country_arrays)
        // The spinner offers exactly the entries of country_arrays.
        assertEquals(countries.size, activity.findViewById<Spinner>(R.id.spinner1).adapter.count)
        activity.findViewById<EditText>(R.id.editTextMessage).setText("Add more rasis")
        activity.findViewById<Button>(R.id.btnSubmit).performClick()

        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val email = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The message/rfc822 type asks the chooser for apps that handle email. The subject suffix
        // " - 1.0" is matched as a literal.
        assertEquals("message/rfc822", email.type)
        assertArrayEquals(arrayOf(activity.getString(R.string.email_id)), email.getStringArrayExtra(Intent.EXTRA_EMAIL))
        assertEquals(activity.getString(R.string.app_name) + " - 1.0", email.getStringExtra(Intent.EXTRA_SUBJECT))
        assertEquals("Add more rasis", email.getStringExtra(Intent.EXTRA_TEXT))
        assertTrue(activity.isFinishing)
    }
}
