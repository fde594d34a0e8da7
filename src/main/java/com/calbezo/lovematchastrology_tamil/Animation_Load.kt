/*
 * Shows a waiting screen that plays a sound, runs a frame animation and counts down seven seconds,
 * then passes the match details on to Result_page. onCreate starts the sound and the countdown.
 * The animation starts and stops as the window gains or loses focus. When the timer finishes, its
 * onFinish copies the five extras from the incoming intent to the next screen and closes this one.
 * countDownTimer is shared by onCreate, onClick and onDestroy.
 */
package com.calbezo.lovematchastrology_tamil

import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.media.MediaPlayer
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

class Animation_Load : Common_Menu() {
    private lateinit var countDownTimer: CountDownTimer
    /**
     * Only onClick changes this flag. onCreate starts the countdown without setting it, so it is
     * still false at that point.
     */
    private var timerHasStarted = false
    private lateinit var startB: Button
    lateinit var text: TextView
    /**
     * The countdown runs for 7000 ms in total and ticks every 1000 ms.
     */
    private val startTime = (1000 * 7).toLong()
    private val interval = (1000 * 1).toLong()
    lateinit var frameAnimation: AnimationDrawable
    lateinit var view: ImageView
    var view1: ImageView? = null
    /**
     * MediaPlayer.create returns null when it cannot build a player, so the ?.apply call skips
     * start() and the field stays null.
     */
    var mplayer: MediaPlayer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate and setContentView, because window features must be
        // requested before any content is added.
        requestWindowFeature(
            Window.FEATURE_NO_TITLE)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.animation_load)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))

        mplayer = MediaPlayer.create(this, R.raw.beat)?.apply {
            start()
        }

        // adViewBanner must be assigned here before the two ad calls from Common_Menu run.
        adViewBanner = findViewById(R.id.ad_view_banner)
        initializeAdNetwork()
        loadBannerAd()
        view = findViewById<ImageView>(R.id.imageAnimation)
        view.setBackgroundResource(R.drawable.animation_list)
        // This cast only succeeds if animation_list is an animation-list drawable. Any other
        // drawable type throws ClassCastException here.
        frameAnimation = view.background as AnimationDrawable
        text = findViewById<TextView>(R.id.timer)
        startB = findViewById<Button>(R.id.startB)
        countDownTimer = MyCountDownTimer(startTime, interval)
        // Appends "7" to the label's layout text. The first onTick then replaces the whole label
        // with the bare number.
        text.text = text.text.toString() + (startTime / 1000).toString()
        countDownTimer.start()

    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            // The frame animation only runs while the window has focus. It pauses when a dialog or
            // another app takes focus.
            frameAnimation.start()
        } else {
            frameAnimation.stop()
        }
    }

    /** Leaving the screen cancels the countdown, so no result opens later, and frees the sound. */
    override fun onDestroy() {
        countDownTimer.cancel()
        mplayer?.release()
        super.onDestroy()
    }


    /**
     * It is an inner class so that onTick and onFinish can reach the activity's text label,
     * intent, startActivity and finish.
     */
    inner class MyCountDownTimer(startTime: Long, interval: Long) : CountDownTimer(startTime, interval) {

        override fun onTick(millisUntilFinished: Long) {
            // Rounded up to whole seconds, so 6999 ms shows as 7 and the label counts 7 down to 1.
            text.text = ((millisUntilFinished + 999) / 1000).toString()
        }

        override fun onFinish() {
                // Any missing extra comes back as null and is still put on the new intent under
                // its key.
                val fetchname: String? = intent.getStringExtra("getname")
                val fetchrasi: String? = intent.getStringExtra("getrasi")
                val fetchnat: String? = intent.getStringExtra("getnat")
                val fetchrasipos: String? = intent.getStringExtra("getrasipos")
                val fetchnatpos: String? = intent.getStringExtra("getnatpos")
                val i = Intent(this@Animation_Load, Result_page::class.java)
                // The keys change from lowercase "get…" to capitalised "Get…", so the receiver has
                // to read the capitalised names.
                i.putExtra("Getname", fetchname)
                i.putExtra("Getrasi", fetchrasi)
                i.putExtra("Getnat", fetchnat)
                i.putExtra("Getrasipos", fetchrasipos)
                i.putExtra("Getnatpos", fetchnatpos)
                startActivity(i)
                // Finishing removes the countdown from the back stack, so Back from the result
                // screen skips over it.
                finish()

            }
        }


    /**
     * Each call flips the timer. When the flag is false, the timer restarts from 7 s and the
     * button reads STOP. When it is true, the timer is cancelled and the button reads RESTART.
     */
    fun onClick(v: View) {
        if (!timerHasStarted) {
            countDownTimer.start()
            timerHasStarted = true
            startB.text = "STOP"
        } else {
            countDownTimer.cancel()
            timerHasStarted = false
            startB.text = "RESTART"
        }
    }



}
