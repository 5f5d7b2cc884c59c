/*
 * Builds the signed header map for sign-in requests from the app-wide RequestHeader, adding a
 * fresh timestamp and signature on each call.
 */
package com.tornetra.animal_elimination.http.header

import com.tornetra.animal_elimination.AppContext
import com.tornetra.animal_elimination.utils.DigestUtil
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.TreeMap

class SignInRequsetHeader {
    @Throws(UnsupportedEncodingException::class)
    fun pheadMap(): Map<String, String?> {
        val header = AppContext.getRequestHeader()
        val prdId = header.prdid
        val phoneId = header.phoneid
        val timestamp = System.currentTimeMillis()
        // The whole query string is URL-encoded before digesting, so the signature covers the
        // encoded form; the key itself never goes into the map.
        val encode = URLEncoder.encode("prdId=$prdId&deviceId=$phoneId&timestamp=$timestamp&key=$SIGN_HEAD","UTF-8")
        val sign = DigestUtil.DIGEST.digestEncoded(encode)!!
        val map: MutableMap<String, String?> = TreeMap()
        map["prdId"] = prdId
        // Nullable values pass through toString, so a missing device id, system version, model or
        // channel is sent as the text "null".
        map["deviceId"] = phoneId.toString()
        map["timestamp"] = timestamp.toString()
        map["signature"] = sign
        map["platform"] = "android"
        map["version"] = header.cversion.toString()
        map["sysVersion"] = header.sys.toString()
        map["phoneType"] = header.phone.toString()
        map["currentChannel"] = header.channel.toString()
        return map
    }

    companion object {
        private const val SIGN_HEAD = "YOUR_SIGN_KEY"
    }
}
