/*
 * Holds the fields shared by request bodies: on construction it captures the app-wide request
 * header and the current time, then signs a query-style string with DigestUtil.
 */
package com.tornetra.animal_elimination.http.header

import com.tornetra.animal_elimination.AppContext
import com.tornetra.animal_elimination.utils.DigestUtil
import com.tornetra.animal_elimination.utils.DeviceInfo
import com.tornetra.animal_elimination.utils.PreferenceUtils

open class BaseRequestData {
    private val phead: RequestHeader = AppContext.getRequestHeader()
    /**
     * Read once at construction, so the signature and the stored timestamp always match.
     */
    private val timestamp: Long = System.currentTimeMillis()
    private val sign: String

    init {
        PreferenceUtils.getString("phoneId")

        val s = DeviceInfo.androidId

        // 签名：产品id、设备id、时间戳和密钥拼接后做摘要
        sign =
            DigestUtil.DIGEST.digest("prdId=15656&phoneId=" + s + "&timestamp=" + timestamp + "&key=" + SIGN_HEAD)!!
    }

    companion object {
        private val SIGN_HEAD = "YOUR_SIGN_KEY"
    }

}
