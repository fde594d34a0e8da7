/*
 * Shows a disclaimer screen with a banner ad. Accepting it closes only this screen. Declining
 * closes this screen and sends the user to the launcher's home screen.
 */
package com.calbezo.lovematchastrology_tamil

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Button

import androidx.appcompat.widget.Toolbar

class Disclaimer: Common_Menu(), View.OnClickListener {
    lateinit var okbtn : Button
    var backpanel : Button? = null
    lateinit var Notokbtn : Button


    override fun onCreate(savedInstanceState: Bundle?) {


        // The fullscreen flags are set before super.onCreate and before the content view is added.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        super.onCreate(savedInstanceState)
        setContentView(R.layout.disclaimer)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))

        adViewBanner = findViewById(R.id.ad_view_banner)
        initializeAdNetwork()
        loadBannerAd()



        okbtn = findViewById<Button>(R.id.help_ok)
        okbtn.setOnClickListener() {

            finish()

        }

        Notokbtn = findViewById<Button>(R.id.not_ok)
        Notokbtn.setOnClickListener() {

            // finish() only marks the activity to close, so the code after it still runs and
            // launches the home screen. The launch uses FLAG_ACTIVITY_NEW_TASK.
            finish()

            val intent = Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);

        }
    }

    /**
     * Empty by design here: both buttons use their own lambda listeners, so this interface method
     * is never needed.
     */
    override fun onClick(v: View) {

    }


}
