/*
 * Covers the input screen: the contents of both spinners and the intent that submit sends, refusal
 * of an empty name, the dialog shown when no network is active, the first-install marker, and the
 * exit dialog behind the back key. fi is a static field, so it is reset before each test;
 * otherwise a value left by one test would change the next.
 */
package com.calbezo.lovematchastrology_tamil

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.KeyEvent
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Before
    fun resetFirstInstall() {
        // The first-install test expects fi to go from "0" to "1" on a first launch, so every test
        // starts from "0".
        MainActivity.fi = "0"
    }

    private fun start(intent: Intent? = null) = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()

    @Test
    fun submitSendsNameRasiAndNakshatraToTheCountdown() {
        val activity = start()
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
        val rasi = activity.findViewById<Spinner>(R.id.spinner_rasi)
        val nat = activity.findViewById<Spinner>(R.id.spinner_nat)
        // The spinners hold twelve rasis from Mesham to Meenam and 27 nakshatras from Aswini to
        // Revathi. The positions sent later index these lists.
        assertEquals(12, rasi.adapter.count)
        assertEquals("Mesham", rasi.adapter.getItem(0).toString())
        assertEquals("Meenam", rasi.adapter.getItem(11).toString())
        assertEquals(27, nat.adapter.count)
        assertEquals("Aswini", nat.adapter.getItem(0).toString())
        assertEquals("Revathi", nat.adapter.getItem(26).toString())

        activity.findViewById<EditText>(R.id.lma_get_name).setText("Kumar")
        // Position 3 is Kadagam and position 5 is Thiruvathirai. Both names and positions go out,
        // the positions as strings.
        rasi.setSelection(3)
        nat.setSelection(5)
        activity.findViewById<Button>(R.id.frm_submit).performClick()

        val next = shadowOf(activity).nextStartedActivity
        assertEquals(Animation_Load::class.java.name, next.component!!.className)
        assertEquals("Kumar", next.getStringExtra("getname"))
        assertEquals("Kadagam", next.getStringExtra("getrasi"))
        assertEquals("Thiruvathirai", next.getStringExtra("getnat"))
        assertEquals("3", next.getStringExtra("getrasipos"))
        assertEquals("5", next.getStringExtra("getnatpos"))
    }

    @Test
    fun emptyNameIsRefused() {
        val activity = start()
        // With the name left empty, submit sets an error on the field, shows a toast and starts
        // nothing.
        activity.findViewById<Button>(R.id.frm_submit).performClick()

        assertEquals("Full Name is required!", activity.findViewById<EditText>(R.id.lma_get_name).error.toString())
        assertEquals("Please enter Full Name", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun offlineDialogOkFinishesTheScreen() {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A null active network makes the launch show the offline dialog. The screen stays open
        // until OK is clicked, and the finish only shows after the looper is idled.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        val activity = start()

        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertEquals("Network Not Found !!!", shadowOf(dialog).title.toString())
        assertFalse(activity.isFinishing)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun onlyTheFirstLaunchIsMarkedAsFirstInstall() {
        // The first launch sets fi to "1" and stores firstinstall as 1 in the activity's own
        // preferences. The second launch, with fi set back to "0", finds that stored value and
        // leaves fi at "0".
        val first = start()
        assertEquals("1", MainActivity.fi)
        assertEquals(1, first.getPreferences(0).getInt("firstinstall", 0))

        MainActivity.fi = "0"
        start()
        assertEquals("0", MainActivity.fi)
    }

    @Test
    fun backKeyOpensTheExitDialog() {
        val activity = start()
        // Sends a back key-down event and returns the newest dialog, which is the exit dialog.
        fun back(on: MainActivity = activity): android.app.Dialog {
            on.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
            return ShadowDialog.getLatestDialog()
        }

        val noDialog = back()
        // No dismisses the dialog and keeps the screen open.
        noDialog.findViewById<Button>(R.id.no_btn).performClick()
        assertFalse(noDialog.isShowing)
        assertFalse(activity.isFinishing)

        // Feedback opens Suggestions.
        back().findViewById<Button>(R.id.feedback_btn).performClick()
        assertEquals(Suggestions::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        for (button in listOf(R.id.yes_btn, R.id.rateus_btn)) {
            // Yes and Rate us both finish the screen and send the user home, so each gets a fresh
            // screen, launched here with localcal set to "1".
            val leaving = start(Intent().putExtra("localcal", "1"))
            back(leaving).findViewById<Button>(button).performClick()
            assertTrue(leaving.isFinishing)
            assertTrue(shadowOf(leaving).nextStartedActivity.hasCategory(Intent.CATEGORY_HOME))
        }
    }
}
