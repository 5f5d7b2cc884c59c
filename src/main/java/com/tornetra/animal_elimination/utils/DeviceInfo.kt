/*
 * Collects device and app identifiers from the Android platform through the global application
 * context. The Android ID and the IMEI are cached in PreferenceUtils after a read, so later calls
 * return the stored string without querying system services again. Read failures are caught and
 * turned into an empty string or zero rather than rethrown. The serial-based ID is rebuilt on
 * every call from Build fields, and enterImmersiveMode replaces an activity's system UI flags.
 */
package com.tornetra.animal_elimination.utils

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.view.View
import androidx.core.app.ActivityCompat
import com.blankj.utilcode.util.RomUtils
import com.tornetra.animal_elimination.AppContext
import java.util.Locale
import java.util.UUID

/**
 * 设备信息工具类
 * 设备信息主要包括：系统版本、ANDROID_ID、APP版本号
 *
 */
object DeviceInfo{

    private const val androidIdKey: String = "androidId"

    val androidId: String
        get() {
            // A cached non-empty value is returned at once, so the system setting is read at most
            // until one read succeeds and is stored.
            var androidId = PreferenceUtils.getString(androidIdKey)
            if (!TextUtils.isEmpty(androidId)) return androidId
            try {
                androidId = Settings.Secure.getString(AppContext.instance.contentResolver, Settings.Secure.ANDROID_ID)
            } catch (e: Exception) {
                e.printStackTrace()
                // A failed read returns "" and stores nothing, so the next call tries the system
                // setting again.
                return ""
            }
            try {
                // A failure to store is only logged: the value just read is still returned, but it
                // is not cached.
                PreferenceUtils.putString(androidIdKey, androidId)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return androidId
        }

    val appVersionName: String
        get() {
            try {
                val packageInfo = AppContext.instance.packageManager.getPackageInfo(AppContext.instance.packageName, 0)
                // Prefixes the version name, so "1.2.0" becomes "v1.2.0". It returns "" if the
                // package lookup fails.
                return String.format("v%s", packageInfo.versionName)
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
                return ""
            }

        }

    val appVersionCode: Int
        get() {
            try {
                val packageInfo = AppContext.instance.packageManager.getPackageInfo(AppContext.instance.packageName, 0)
                // Returns 0 if the package lookup fails.
                return packageInfo.versionCode
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
                return 0
            }

        }

    val language: String
        get() {
            val locale = Locale.getDefault()
            return locale.language
        }

    private fun isSpecialRom(): Boolean {
        // True for vivo or OPPO ROMs below API 28, or for any non-Huawei device at API 23 or
        // lower. For example, a non-Huawei phone on API 23 gives true, while a Huawei phone on API
        // 23 gives false.
        return ((RomUtils.isVivo() || RomUtils.isOppo()) && Build.VERSION.SDK_INT < Build.VERSION_CODES.P) || (!RomUtils.isHuawei() && Build.VERSION.SDK_INT <= 23)
    }

    val imei2: String
        @Suppress("DEPRECATION")
        get() {
            val telephonyManager = AppContext.instance.getSystemService(Context.TELEPHONY_SERVICE)
            var imei = ""
            // Every condition is checked before the cache. On a device that fails the ROM or
            // permission test, the getter returns "", even if an IMEI was stored earlier.
            if (isSpecialRom() && telephonyManager != null && telephonyManager is TelephonyManager
                    && ActivityCompat.checkSelfPermission(AppContext.instance, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                imei = PreferenceUtils.getString("imei") ?: ""
                if (!TextUtils.isEmpty(imei)) return imei
                try {
                    when {
                        // The method is chosen by API level: getImei(0) on API 26 and above,
                        // getDeviceId(0) on API 23 to 25, and reflection below that.
                        android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O -> imei = telephonyManager.getImei(0)
                        android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M -> imei = telephonyManager.getDeviceId(0)
                        else -> imei = getImeiByReflection(0)
                    }
                    // The value is stored before it is returned, so the next call on the same
                    // device hits the cache.
                    PreferenceUtils.putString("imei", imei)
                } catch (e: Exception) {
                    e.printStackTrace()
                    return ""
                }

            }
            return imei
        }

    @Suppress("DEPRECATION")
    private fun getImeiByReflection(slotId: Int): String {
        var imei = ""
        try {
            val context = AppContext.instance
            val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            // Looks up a public getImei(int) on the runtime TelephonyManager class. If the method
            // is missing, if the call throws, or if the result is not a String, the method returns
            // "".
            val method = tm.javaClass.getMethod("getImei", Int::class.javaPrimitiveType)
            val reflectionImei = method.invoke(tm, slotId)
            imei = if (reflectionImei is String) {
                reflectionImei
            } else {
                imei
            }
        } catch (e: Exception) {
        }

        return imei
    }

    // MARK: - 屏幕分辨率（宽*高）
    val screenResolution: String
        get() {
            val displayMetrics = AppContext.instance.resources?.displayMetrics
            // A missing DisplayMetrics or a non-positive dimension becomes 0. A 1080 by 2340
            // screen gives "1080*2340", and missing metrics give "0*0".
            val width = displayMetrics?.widthPixels?.takeIf { x -> x > 0 } ?: 0
            val height = displayMetrics?.heightPixels?.takeIf { x -> x > 0 } ?: 0
            return String.format("%d*%d", width, height)
        }

    // MARK: - 系统Build版本（例如8.1.0）
    fun getOsVersion(): String {
        return Build.VERSION.RELEASE
    }

    // MARK: - 机型（例如TECNO BC3）
    fun getDeviceModel(): String {
        return Build.MODEL
    }

    // MARK: - 品牌（例如samsung）
    fun getDeviceBrand(): String {
        return Build.BRAND
    }

    val userAgent: String
        get() {
            val userAgent = System.getProperty("http.agent")
            return userAgent ?: ""
        }

    /**
     * 设备唯一码（尽量在多个版本上保持唯一）
     */
    @get:SuppressLint("HardwareIds")
    val deviceSerialId: String
        get() {
            // Builds a 15-character string: "35" followed by one digit per Build field, each digit
            // being that field's length modulo 10. For example, BRAND "samsung" has length 7 and
            // contributes 7.
            val buildSN = ("35" +
                    Build.BOARD.length % 10 +
                    Build.BRAND.length % 10 +
                    Build.CPU_ABI.length % 10 +
                    Build.DEVICE.length % 10 +
                    Build.DISPLAY.length % 10 +
                    Build.HOST.length % 10 +
                    Build.ID.length % 10 +
                    Build.MANUFACTURER.length % 10 +
                    Build.MODEL.length % 10 +
                    Build.PRODUCT.length % 10 +
                    Build.TAGS.length % 10 +
                    Build.TYPE.length % 10 +
                    Build.USER.length % 10)
            var serial = ""
            try {
                // The getSerial call is only attempted on API 26 and above when the phone-state
                // permission is granted. Otherwise the deprecated Build.SERIAL field is read.
                serial = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                        ActivityCompat.checkSelfPermission(AppContext.instance, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                    Build.getSerial()
                } else {
                    Build.SERIAL
                }

                // Each Int hashCode is widened to Long, sign-extended when negative, to fill one
                // half of the UUID. Removing the dashes leaves 32 hex characters.
                val uuid = UUID(buildSN.hashCode().toLong(), serial.hashCode().toLong())
                return uuid.toString().replace("-", "")
            } catch (ignore: Exception) {
                // If reading the serial throws, a fixed placeholder is hashed instead, so the ID
                // still varies only with the Build-field digits.
                serial = "serial" // 随便一个值
            }

            val uuid = UUID(buildSN.hashCode().toLong(), serial.hashCode().toLong())
            return uuid.toString().replace("-", "")
        }

    fun enterImmersiveMode(activity: Activity?) {
        if (activity == null) return
        val decorView = activity.window.decorView
        // Assigning the flags replaces any visibility flags already set on the decor view rather
        // than adding to them.
        decorView.systemUiVisibility = 0x00001000 or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
    }

}
