/*
 * Checks the options menu and the banner ad that the screens share. pickMenuItem fires a menu item
 * as the toolbar overflow would and returns the activity intent that started, or null if none did.
 * One test walks Home, Share and Exit across two screens. The other checks that the banner field
 * is the layout's own view, loaded with the banner unit id, and cleared when the screen is
 * destroyed.
 */
package com.calbezo.lovematchastrology_tamil

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.applovin.mediation.ads.MaxAdView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Picks an item from the screen's own options menu, as the toolbar's overflow does. */
fun Activity.pickMenuItem(id: Int): Intent? {
    findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(id, 0)
    // nextStartedActivity takes one intent off the shadow's queue, so each pick reads only what
    // that item started.
    return shadowOf(this).nextStartedActivity
}

@RunWith(RobolectricTestRunner::class)
class CommonMenuTest {

    @Test
    fun optionsMenuOpensHomeShareAndExit() {
        val disclaimer = Robolectric.buildActivity(Disclaimer::class.java).setup().get()
        val home = disclaimer.pickMenuItem(R.id.action_home)!!
        assertEquals(MainActivity::class.java.name, home.component!!.className)
        // Home passes "1" under localcal and closes the screen it was picked on.
        assertEquals("1", home.getStringExtra("localcal"))
        assertTrue(disclaimer.isFinishing)

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val chooser = main.pickMenuItem(R.id.action_share)!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // Share is wrapped in a chooser. Its text is share_msg with the package name appended
        // directly.
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals(main.getString(R.string.app_name), share.getStringExtra(Intent.EXTRA_SUBJECT))
        assertEquals(main.getString(R.string.share_msg) + main.packageName, share.getStringExtra(Intent.EXTRA_TEXT))

        val exit = main.pickMenuItem(R.id.action_exit)!!
        // Exit starts the home screen and finishes this one.
        assertTrue(exit.hasCategory(Intent.CATEGORY_HOME))
        assertTrue(main.isFinishing)
    }

    @Test
    fun bannerIsLoadedFromTheLayoutAndDestroyedWithTheScreen() {
        val controller = Robolectric.buildActivity(Suggestions::class.java).setup()
        val activity = controller.get()
        val banner = activity.findViewById<MaxAdView>(R.id.ad_view_banner)
        assertSame(banner, activity.adViewBanner)
        assertEquals(activity.getString(R.string.banner_ad_unit_id), banner.adUnitId)
        assertEquals(View.VISIBLE, banner.visibility)

        // Destroying the screen must leave adViewBanner null.
        controller.pause().stop().destroy()
        assertNull(activity.adViewBanner)
    }
}
