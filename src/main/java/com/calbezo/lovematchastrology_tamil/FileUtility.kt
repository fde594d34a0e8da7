/*
 * Holds a connectivity check and two routines that rebuild a string from an encoded form. The
 * encoded form uses hex pairs, a middle-out reordering and character shifts. gs3 also wraps that
 * process in Base64 on both ends.
 */
package com.calbezo.lovematchastrology_tamil

import android.content.Context
import android.net.ConnectivityManager
import android.util.Base64

object FileUtility {


    @JvmStatic
    fun isOnline(context: Context): Boolean {
        // activeNetworkInfo is null when there is no default network. In that case the method
        // returns false.
        val connMgr = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connMgr.activeNetworkInfo
        return networkInfo != null && networkInfo.isConnectedOrConnecting
    }

    // Hex pairs are turned into chars, then unscrambled outward from the middle
    fun gs(str: String): String {
        var i = 0
        var j = 0
        var k: Int
        var t: String
        var enc2 = ""
        // Each pair of hex digits becomes one char; for example, "41" parses to 65, which is 'A'.
        // Because str[j+1] is read on every pass, the input is consumed two digits at a time.
        while (j < str.length) {
            k = Integer.parseInt(Character.toString(str[j]) + str[j + 1], 16)
            enc2 = enc2 + k.toChar()
            j += 2
        }
        // The write position starts at the middle (length / 2), and l starts just left of it.
        // Input chars alternate between the two sides. For a length of 4, enc2[0]-3 goes to
        // copy[2], enc2[1]+2 to copy[1], enc2[2]-3 to copy[3] and enc2[3]+2 to copy[0].
        k = enc2.length shr 1 // div 2
        var l = k - 1
        val copy = enc2.toCharArray()
        while (i < copy.size) {
            if (k < copy.size) {
                copy[k] = enc2[i] - 3
                k += 1
                i += 1
            }
            if (l >= 0) {
                copy[l] = enc2[i] + 2
                l -= 1
                i += 1
            }
        }

        t = String(copy)

        return t
    }

    // Like gs, but Base64 wrapped, with the shifts taken from the first and last hex digits
    @JvmStatic
    fun gs3(argstr: String?): String {
        val decoded = String(Base64.decode(argstr, Base64.DEFAULT), Charsets.UTF_8)
        var k = decoded.length
        // The first and last chars of the decoded text are single hex digits (0–15) that set the
        // two shifts. A leading '3', for example, gives k1 = 3.
        var k1 = Integer.parseInt(Character.toString(decoded[0]), 16)
        var k2 = Integer.parseInt(Character.toString(decoded[k - 1]), 16)

        var enc2 = ""
        val kmn = k - 1
        var mno = 1
        // Hex pairs are read only from index 1 up to just before the last char, so the two shift
        // digits are skipped.
        while (mno < kmn) {
            k = Integer.parseInt(Character.toString(decoded[mno]) + decoded[mno + 1], 16)
            enc2 = enc2 + k.toChar()
            mno += 2
        }
        k = enc2.length shr 1 // div 2
        var l = k - 1
        val copy = enc2.toCharArray()
        var i = 0
        while (i < copy.size) {
            if (k < copy.size) {
                copy[k] = enc2[i] - k1
                k += 1
                i += 1
            }
            if (l >= 0) {
                copy[l] = enc2[i] + k2
                l -= 1
                i += 1
            }
        }
        // The rearranged chars are themselves Base64, so they are decoded a second time as UTF-8.
        return String(Base64.decode(String(copy), Base64.DEFAULT), Charsets.UTF_8)
    }


}
