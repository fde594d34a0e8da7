/*
 * Provides the entry form where the user types a name and picks a rasi and a nat from two spinners
 * filled from string arrays. Submitting with a non-empty name sends the name, both selected texts
 * and both positions to Animation_Load. onCreate also records the first launch in activity
 * preferences, unless the "localcal" extra is present. If no network is found, it shows an alert
 * whose OK button closes the screen. The Back key opens a custom exit dialog.
 */
package com.calbezo.lovematchastrology_tamil

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.Toast

import androidx.appcompat.widget.Toolbar

class MainActivity : Common_Menu(), View.OnClickListener {

    private lateinit var spinner_rasi: Spinner
    private lateinit var spinner_nat: Spinner
    lateinit var lma_get_name: EditText
    lateinit var frm_submit: Button
    var ons = true
    /**
     * These are refilled on every submit. The positions are stored as decimal strings, so the
     * third item gives "2".
     */
    var get_name_value: String? = null
    var get_rasi_value: String? = null
    var get_nat_value: String? = null
    var Rasipos_dis: String? = null
    var Natpos_dis: String? = null


    companion object {
        /**
         * fi starts as "0" and is set to "1" only on the first recorded launch. Nothing here
         * resets it, so it stays "1" for the rest of the process.
         */
        var fi = "0"
    }


    override fun onCreate(savedInstanceState: Bundle?) {


        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))

        adViewBanner = findViewById(R.id.ad_view_banner)
        initializeAdNetwork()
        loadBannerAd()

        spinner_rasi = findViewById<Spinner>(R.id.spinner_rasi)
        val adapter_rasi = ArrayAdapter.createFromResource(this@MainActivity, R.array.rasi_value, R.layout.spinner_item)
        adapter_rasi.setDropDownViewResource(R.layout.spinner_dropdown_item)
        spinner_rasi.adapter = adapter_rasi

        spinner_nat = findViewById<Spinner>(R.id.spinner_nat)
        val adapter_nat = ArrayAdapter.createFromResource(this@MainActivity, R.array.nat_value, R.layout.spinner_item)
        adapter_nat.setDropDownViewResource(R.layout.spinner_dropdown_item)
        spinner_nat.adapter = adapter_nat

        // The first-install check is skipped entirely when the launching intent carries a
        // "localcal" extra.
        if (intent.getStringExtra("localcal") == null) {
            val sharedPreferences = getPreferences(MODE_PRIVATE)
            // A stored value of 0, which is also the default when the key is missing, means this
            // is the first launch. commit() writes synchronously, so the 1 is saved before fi
            // changes.
            if (sharedPreferences.getInt("firstinstall", 0) == 0) {
                val editor = sharedPreferences.edit()
                editor.putInt("firstinstall", 1)
                editor.commit()
                fi = "1"
            }
        }

        lma_get_name = findViewById(R.id.lma_get_name)

        // The offline alert does not stop setup. The form below is still built while the dialog is
        // showing.
        if (!FileUtility.isOnline(this@MainActivity)) {
            val builder = AlertDialog.Builder(this@MainActivity)
            builder.setTitle("Network Not Found !!!")
            builder.setMessage("Please check your Mobile/Tab Internet connection and then try again")
            builder.setPositiveButton("OK"
            ) { _: DialogInterface, _: Int -> finish() }

            // Create the alert dialog using alert dialog builder
            val dialog = builder.create()
            dialog.show()
        }

        frm_submit = findViewById<Button>(R.id.frm_submit)
        frm_submit.setOnClickListener {

            // The values are captured at click time, before validation.
            get_name_value = lma_get_name.text.toString()
            get_rasi_value = spinner_rasi.selectedItem.toString()
            get_nat_value = spinner_nat.selectedItem.toString()

            Rasipos_dis = spinner_rasi.selectedItemPosition.toString()
            Natpos_dis = spinner_nat.selectedItemPosition.toString()


            // Only an empty string is rejected. A name made only of spaces still passes.
            if (lma_get_name.text.toString().length == 0) {
                lma_get_name.error = "Full Name is required!"
                Toast.makeText(applicationContext, "Please enter Full Name", Toast.LENGTH_LONG).show()
            } else {
                // These lowercase keys are exactly the ones Animation_Load reads in its onFinish.
                val intent = Intent(this@MainActivity, Animation_Load::class.java)
                intent.putExtra("getname", get_name_value)
                intent.putExtra("getrasi", get_rasi_value)
                intent.putExtra("getrasipos", Rasipos_dis)
                intent.putExtra("getnat", get_nat_value)
                intent.putExtra("getnatpos", Natpos_dis)

                startActivity(intent)
            }
        }

    }

    override fun onClick(v: View) {


    }



     /**
      * Only the Back key opens the exit dialog. The method returns false for every key and never
      * calls super.
      */
     override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            val dialog = Dialog(this@MainActivity)

            // requestFeature must come before setContentView on the dialog, or the no-title
            // request cannot apply.
            dialog.window!!.requestFeature(Window.FEATURE_NO_TITLE)
            // The transparent background lets the inflated button_layout supply the dialog's
            // visible shape.
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            dialog.setContentView(layoutInflater.inflate(R.layout.button_layout, null))


            dialog.show()

            val yes_btn = dialog.findViewById<Button>(R.id.yes_btn)
            yes_btn.setOnClickListener {
                // The yes and rate-us buttons do the same thing: both finish this screen and go to
                // the home screen.
                finish()

                val intent = Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }

            val rateus_btn = dialog.findViewById<Button>(R.id.rateus_btn)
            rateus_btn.setOnClickListener {
                finish()

                val intent = Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }

            val feedback_btn = dialog.findViewById<Button>(R.id.feedback_btn)
            feedback_btn.setOnClickListener {
                // Opening Suggestions leaves the dialog and this activity in place.
                val intent = Intent(this@MainActivity, Suggestions::class.java)
                startActivity(intent)
            }

            val no_btn = dialog.findViewById<Button>(R.id.no_btn)
            // This only closes the dialog, and the form stays open.
            no_btn.setOnClickListener { dialog.dismiss() }

        }
        return false
    }



}
