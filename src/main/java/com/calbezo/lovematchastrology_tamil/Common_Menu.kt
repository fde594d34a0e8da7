/*
 * Base activity that gives its subclasses a shared options menu and AppLovin MAX banner handling.
 * A menu choice opens another screen, shares the app, or finishes this screen and brings up the
 * home screen. Subclasses assign adViewBanner from their own layout, then call initializeAdNetwork
 * and loadBannerAd. onDestroy stops the banner's refresh and releases it. The class implements the
 * ad listener interfaces itself, so the banner reports back to the activity.
 */
package com.calbezo.lovematchastrology_tamil

import android.content.Intent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration

open class Common_Menu : AppCompatActivity(), MaxAdViewAdListener, MaxAdListener {
    /**
     * Subclasses assign this before calling loadBannerAd. While it is null, the safe calls turn
     * loading and cleanup into no-ops.
     */
    var adViewBanner: MaxAdView? = null
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.main, menu)
        return true
    }

    /**
     * After any branch has run, the item still goes to the superclass, and its result is what gets
     * returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_home -> {
                val intent = Intent(this, MainActivity::class.java)
                // MainActivity receives the extra "localcal" with the value "1". finish() removes
                // this screen so it does not stay below the new MainActivity.
                intent.putExtra("localcal", "1")
                startActivity(intent)
                finish()
            }
            R.id.action_exit -> {
                // Only this activity is finished. The MAIN intent with the HOME category then
                // brings up the device's home screen, and any other activities in the task stay in
                // the back stack.
                finish()
                val mainIntent = Intent(Intent.ACTION_MAIN)
                mainIntent.addCategory(Intent.CATEGORY_HOME)
                mainIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(mainIntent)
            }
            R.id.action_share -> {
                val share = Intent(Intent.ACTION_SEND)
                share.type = "text/plain"
                share.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name))
                // The package name is appended straight onto share_msg with no separator, so the
                // shared text ends with "com.calbezo.lovematchastrology_tamil".
                share.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_msg) + packageName)
                startActivity(Intent.createChooser(share, "Please Choose "))
            }
            R.id.action_suggestions -> {
                val suggestions = Intent(this, Suggestions::class.java)
                startActivity(suggestions)
            }
            R.id.action_disclaimer -> {
                val disclaimer = Intent(this, Disclaimer::class.java)
                startActivity(disclaimer)
            }
        }
        return super.onOptionsItemSelected(item)
    }

    fun loadInterstitialAd() {}
    fun showInterstitialAd() {}
    fun admob_top_code() {}
    fun admob_code() {}

    fun initializeAdNetwork() {
        // The mediation provider is set before initializeSdk. The completion callback ignores the
        // configuration it receives.
        AppLovinSdk.getInstance(this.applicationContext).setMediationProvider("max")
        AppLovinSdk.getInstance(this.applicationContext).initializeSdk { configuration: AppLovinSdkConfiguration -> }
    }

    fun loadBannerAd() {
        // The listener is set before loadAd so that load callbacks reach this activity's
        // overrides. startAutoRefresh keeps reloading the banner until onDestroy stops it.
        adViewBanner?.setListener(this)
        adViewBanner?.visibility = View.VISIBLE
        adViewBanner?.loadAd()
        adViewBanner?.startAutoRefresh()
    }

    protected override fun onDestroy() {
        // Refresh is stopped and the view destroyed before super.onDestroy. Setting the field to
        // null makes any later loadBannerAd do nothing.
        adViewBanner?.stopAutoRefresh()
        adViewBanner?.destroy()
        adViewBanner = null
        super.onDestroy()
    }

    override fun onAdLoaded(maxAd: MaxAd) {}
    override fun onAdLoadFailed(adUnitId: String, maxAd: MaxError) {}
    override fun onAdDisplayed(maxAd: MaxAd) {}
    override fun onAdHidden(maxAd: MaxAd) {}
    override fun onAdClicked(maxAd: MaxAd) {}

    override fun onAdDisplayFailed(maxAd: MaxAd, maxError: MaxError) {}
    override fun onAdExpanded(ad: MaxAd) {}
    override fun onAdCollapsed(ad: MaxAd) {}

    companion object {
        private val NOTIFY_ME_ID = 1337 }
}
