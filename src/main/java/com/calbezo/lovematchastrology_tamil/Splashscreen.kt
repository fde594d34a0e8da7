/*
 * Shows a full-screen splash that uses a custom font and appends the current year to a message.
 * After SPLASH_TIME_OUT it opens MainActivity and finishes. The delayed launch is posted to a
 * handler owned by this activity, and onDestroy empties that handler's queue so leaving early
 * cancels it.
 */
package com.calbezo.lovematchastrology_tamil

import android.content.Intent
import android.graphics.Typeface
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.os.Handler
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import java.util.Calendar
import java.util.TimeZone

class Splashscreen : AppCompatActivity() {
    var view: ImageView? = null
    var view1: ImageView? = null
    var frameAnimation: AnimationDrawable? = null
    /**
     * Handler() with no arguments binds to the looper of the thread that creates the activity,
     * which is the main thread, so the posted Runnable runs on the UI thread.
     */
    private val handler = Handler()
    override fun onCreate(savedInstanceState: Bundle?) {
        // The fullscreen flag is set before super.onCreate, and the no-title feature is requested
        // before setContentView, because window features have to be requested before content is
        // added.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.splashscreen)
        val today = Calendar.getInstance(
            TimeZone
                .getDefault())
        // The year comes from a calendar in the default time zone. Its four digits are appended to
        // whatever text devel_msg already holds from the layout.
        val curY = today[Calendar.YEAR]
        val curYear = curY.toString()
        val tvmyCondition =
            findViewById<TextView>(R.id.loading_msg)
        // Both text views share this one Typeface, loaded from the app's assets.
        val typeface: Typeface = Typeface.createFromAsset(getAssets(), "mmrtextb.ttf")
        tvmyCondition.setTypeface(typeface)
        val tvmy =
            findViewById<TextView>(R.id.devel_msg)
        tvmy.append(curYear)
        tvmy.setTypeface(typeface)
        handler.postDelayed(Runnable {
            val i = Intent(this@Splashscreen, MainActivity::class.java)
            startActivity(i)
            finish()
        }, SPLASH_TIME_OUT.toLong())
    }

    /** Leaving before the delay ends drops the pending launch of MainActivity. */
    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    companion object {
        // Duration of the splash screen in milliseconds
        private val SPLASH_TIME_OUT = 3000
    }
}
