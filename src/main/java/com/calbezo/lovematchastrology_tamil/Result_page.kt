package com.calbezo.lovematchastrology_tamil

import android.os.Bundle
import android.view.WindowManager
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

class Result_page : Common_Menu() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // The fullscreen flag is set before super.onCreate, as on the other screens.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        super.onCreate(savedInstanceState)
        setContentView(R.layout.result_page)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))

        adViewBanner = findViewById(R.id.ad_view_banner)
        initializeAdNetwork()
        loadBannerAd()

        findViewById<TextView>(R.id.result_name).text = intent.getStringExtra("Getname")
        findViewById<TextView>(R.id.result_rasi).text = intent.getStringExtra("Getrasi")
        findViewById<TextView>(R.id.result_nat).text = intent.getStringExtra("Getnat")

        // Getnatpos is the nakshatra spinner's position, so it indexes nat_value from Aswini.
        val natpos = intent.getStringExtra("Getnatpos")!!.toInt()
        val natNames = resources.getStringArray(R.array.nat_value)
        findViewById<TextView>(R.id.result_match).text =
            natNames.indices.filter { matches(it, natpos) }.joinToString(", ") { natNames[it] }
    }

    /**
     * Dina porutham: the count from the given nakshatra to this one, both included, leaves 0, 2, 4,
     * 6 or 8 when divided by 9. Rajju porutham: the two stand on different rajjus.
     */
    private fun matches(pos: Int, natpos: Int): Boolean {
        val count = (pos - natpos + 27) % 27 + 1
        return count % 9 in intArrayOf(0, 2, 4, 6, 8) && rajju(pos) != rajju(natpos)
    }

    // The rajju runs up and back down each group of nine nakshatras: 0, 1, 2, 3, 4, 3, 2, 1, 0.
    private fun rajju(pos: Int) = minOf(pos % 9, 8 - pos % 9)
}
