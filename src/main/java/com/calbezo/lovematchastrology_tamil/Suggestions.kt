/*
 * Feedback screen that inherits the shared menu and banner handling from Common_Menu. It sets the
 * toolbar as the action bar, shows the banner, and fills a spinner from a string-array resource.
 * On Submit it builds an email intent: the recipient is the email_id string, the subject is the
 * app name plus the installed version, and the body is the typed message. It then closes the
 * screen.
 */
package com.calbezo.lovematchastrology_tamil

import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import androidx.appcompat.widget.Toolbar

class Suggestions : Common_Menu(), View.OnClickListener {
    var textTo: EditText? = null
    var textSubject: EditText? = null
    var textMessage: EditText? = null
    var buttonSend: Button? = null
    var buttonShare: Button? = null
    private var spinner1: Spinner? = null
    private var btnSubmit: Button? = null
    public override fun onCreate(savedInstanceState: Bundle?) {
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.suggestions)
        val toolbar = findViewById<Toolbar>(R.id.toolbar) // Attaching the layout to the toolbar object
        // Setting toolbar as the ActionBar with setSupportActionBar() call
        setSupportActionBar(toolbar)

        // Handle Add
        adViewBanner = findViewById(R.id.ad_view_banner)
        // The banner view is assigned first because initializeAdNetwork and loadBannerAd work
        // through adViewBanner, and loadBannerAd does nothing while that field is null.
        initializeAdNetwork()
        loadBannerAd()

        // Handle Dropdown
        spinner1 = findViewById<Spinner>(R.id.spinner1)
        val spinnerArrayAdapter =
            ArrayAdapter.createFromResource(this, R.array.country_arrays, R.layout.spinner_item)
        spinnerArrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item)
        spinner1!!.setAdapter(spinnerArrayAdapter)

        // Handle Submit
        btnSubmit = findViewById<Button>(R.id.btnSubmit)
        var packageInfo: PackageInfo? = null
        try {
            // Looks up this app's own package info to get the versionName for the email subject.
            packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        val version = packageInfo!!.versionName
        textMessage = findViewById<EditText>(R.id.editTextMessage)
        btnSubmit!!.setOnClickListener(View.OnClickListener {
          val isto: String? = getString(R.string.email_id)
          val subject: String? =
              getString(R.string.app_name) + " - " + version
          val message = textMessage!!.text.toString()
          val email = Intent(Intent.ACTION_SEND)
          email.putExtra(Intent.EXTRA_EMAIL, arrayOf<String?>(isto))
          email.putExtra(Intent.EXTRA_SUBJECT, subject)
          email.putExtra(Intent.EXTRA_TEXT, message)
          // The message/rfc822 type asks the chooser for apps that handle email messages. finish()
          // runs as soon as the chooser is started, not after the email is sent.
          email.type = "message/rfc822"
          startActivity(Intent.createChooser(email, "Choose an Email client :"))
          finish()

    }) }

    override fun onClick(view: View) {}
}
