package com.tornetra.animal_elimination.utils

import android.os.Build
import android.text.TextUtils
import com.tornetra.animal_elimination.AppContext

/**
 * Huawei checks: whether HMS (Huawei Mobile Services) is installed, and the ROM's version.
 */
object HmsUtils {

    private const val HMS_PACKAGE = "com.huawei.hwid"

    fun isHmsAvailable(): Boolean {
        return try {
            // A missing package throws NameNotFoundException, which reads as false.
            AppContext.instance.packageManager.getPackageInfo(HMS_PACKAGE, 0)
            true
        } catch (e: Exception) {
            false
        }
    }

    /** EMUI's version where the ROM names one, else the build's display id. */
    val romVersion: String
        get() {
            val emui = systemProperty("ro.build.version.emui")
            // An empty or absent EMUI property falls back to Build.DISPLAY.
            return if (TextUtils.isEmpty(emui)) Build.DISPLAY ?: "" else emui
        }

    private fun systemProperty(key: String): String {
        return try {
            // SystemProperties is not public API, so it is reached by reflection. Any failure, or
            // a non-String result, gives "".
            val get = Class.forName("android.os.SystemProperties").getMethod("get", String::class.java)
            get.invoke(null, key) as? String ?: ""
        } catch (e: Exception) {
            ""
        }
    }
}
