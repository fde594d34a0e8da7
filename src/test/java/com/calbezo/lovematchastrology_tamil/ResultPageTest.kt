/*
 * Checks the match list on the result screen in two ways. The first runs the whole flow from
 * submit through the countdown with both spinners left at position 0. The second launches the
 * result screen straight at Revathi, the last nakshatra, so the counts wrap past Aswini.
 */
package com.calbezo.lovematchastrology_tamil

import android.content.Intent
import android.os.Looper
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ResultPageTest {

    private fun text(activity: Result_page, id: Int) = activity.findViewById<TextView>(id).text.toString()

    @Test
    fun submitThroughTheCountdownShowsTheLoveMatch() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<EditText>(R.id.lma_get_name).setText("Kumar")
        main.findViewById<Button>(R.id.frm_submit).performClick()
        val countdown = Robolectric.buildActivity(Animation_Load::class.java, shadowOf(main).nextStartedActivity).setup().get()
        // The countdown starts at 7, so eight seconds are enough for it to open the result screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8))
        val result = Robolectric.buildActivity(Result_page::class.java, shadowOf(countdown).nextStartedActivity).setup().get()

        // Untouched spinners send Mesham and Aswini, both at position 0.
        assertEquals("Kumar", text(result, R.id.result_name))
        assertEquals("Mesham", text(result, R.id.result_rasi))
        assertEquals("Aswini", text(result, R.id.result_nat))
        // Bharani, at position 1, counts 2 from Aswini and stands on rajju 1 against Aswini's 0,
        // so both checks hold. Karthigai counts 3 and fails dina.
        assertEquals("Bharani, Rohini, Thiruvathirai, Poosam, Pooram, Hastham, Swathi, Anusham, Pooradam, " +
            "Thiruvonam, Sathayam, Uthirattathi", text(result, R.id.result_match))
    }

    @Test
    fun matchNeedsBothDinaAndRajjuCountedAcrossTheEndOfTheCircle() {
        // Revathi is position 26, which is 8 within its group of nine, giving rajju min(8, 0) = 0.
        // Karthigai's count is (2 - 26 + 27) % 27 + 1.
        val intent = Intent().putExtra("Getname", "Meena").putExtra("Getrasi", "Meenam")
            .putExtra("Getnat", "Revathi").putExtra("Getrasipos", "11").putExtra("Getnatpos", "26")
        val result = Robolectric.buildActivity(Result_page::class.java, intent).setup().get()

        // From Revathi, Aswini's count is 2 (Dina holds) but both stand on the same rajju, and
        // Bharani's count is 3 (Dina fails); Karthigai, counted 4 past the end, holds on both.
        assertEquals("Karthigai, Mirugasirisham, Punarpoosam, Poosam, Uthiram, Chithirai, Visakam, Anusham, " +
            "Uthiradam, Avittam, Pooratathi, Uthirattathi", text(result, R.id.result_match))
    }
}
