package com.calbezo.lovematchastrology_tamil

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FileUtilityTest {

    @Test
    fun stringHelpersUnscrambleFromTheMiddle() {
        // "ABCD" goes to positions 2, 1, 3, 0, the right half shifted down by 3 and the left up by 2.
        assertEquals("FD>@", FileUtility.gs("41424344"))
        // Base64 of "1" + hex "lE>Q" + "2": shifts 1 and 2 give "SGk=", which is Base64 of "Hi".
        assertEquals("Hi", FileUtility.gs3("MTZDNDUzRTUxMg=="))
    }
}
