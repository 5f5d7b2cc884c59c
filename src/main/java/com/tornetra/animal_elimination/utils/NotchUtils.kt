/*
 * Decides whether the screen has a notch or display cutout, and how tall it is. It combines
 * vendor-specific probes, done by reflection or through the package manager, with the platform
 * DisplayCutout, which exists from API 28. isNotchScreen and isNotchView OR the four vendor probes
 * with a cutout lookup, so the first positive answer wins. getNotchHeight starts from the status
 * bar height that ImmersionBar reports. It prefers the DisplayCutout safe insets when a cutout is
 * present and otherwise falls back to vendor-specific sizes. Every probe catches its own
 * exceptions and reports false or zero, so a device without the probed classes simply reads as
 * having no notch.
 */
package com.tornetra.animal_elimination.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.view.DisplayCutout
import android.view.View
import com.gyf.barlibrary.ImmersionBar
import java.lang.reflect.InvocationTargetException

object NotchUtils {
    /**
     * These class names and property or feature keys are looked up at runtime; a string that
     * doesn't exactly match what the device provides makes the matching probe quietly return
     * false.
     */
    const val huaweiNotchClass = "com.huawei.android.util.HwNotchSizeUtil"

    const val miuiNotchProperty = "ro.miui.notch"

    const val vivoFeatureClass = "android.util.FtFeature"

    const val oppoNotchFeature = "com.oppo.feature.screen.heteromorphism"

    const val systemPropertiesClass = "android.os.SystemProperties"

    /** 判断设备是否是刘海屏.  */
    fun isNotchScreen(activity: Activity?): Boolean {
        if (activity != null) {
            val context: Context = activity
            // A null activity gives false. The vendor probes run in the order written, and ||
            // stops at the first true, so the cutout lookup runs only when every vendor probe said
            // no.
            return isXiaomiNotch(context) || isHuaweiNotch(context) || isOppoNotch(
                context
            ) || isVivoNotch(context) || hasActivityCutout(activity)
        }
        return false
    }

    /** 判断View是否是刘海屏.  */
    fun isNotchView(view: View?): Boolean {
        if (view != null) {
            val context = view.context
            // This is the same chain as isNotchScreen, but the last check reads insets from the
            // view itself, so it only finds a cutout once the view is attached to a window.
            return isXiaomiNotch(context) || isHuaweiNotch(context) || isOppoNotch(
                context
            ) || isVivoNotch(context) || hasViewCutout(view)
        }
        return false
    }

    private fun hasViewCutout(view: View): Boolean {
        return getViewCutout(view) != null
    }

    private fun hasActivityCutout(activity: Activity): Boolean {
        return getActivityCutout(activity) != null
    }

    /**
     * Android9.0以上从Activity获取刘海
     */
    private fun getActivityCutout(activity: Activity?): DisplayCutout? {
        // DisplayCutout and rootWindowInsets exist only from API 28, so older releases always get
        // null here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if (activity != null) {
                val window = activity.window
                if (window != null) {
                    val decorView = window.decorView
                    // rootWindowInsets is null until the decor view is attached, so a call made
                    // too early gives null even on a notched screen; displayCutout is also null
                    // when there is no cutout.
                    val rootWindowInsets = decorView.rootWindowInsets
                    if (rootWindowInsets != null) {
                        return rootWindowInsets.displayCutout
                    }
                }
            }
        }
        return null
    }

    /**
     * Android9.0以上从View获取刘海
     */
    private fun getViewCutout(view: View?): DisplayCutout? {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if (view != null) {
                val rootWindowInsets = view.rootWindowInsets
                if (rootWindowInsets != null) {
                    return rootWindowInsets.displayCutout
                }
            }
        }
        return null
    }

    private fun isXiaomiNotch(context: Context): Boolean {
        var result = 0
        // This probe runs only when Build.MANUFACTURER matches exactly. It reads the property
        // through SystemProperties.getInt(key, default) with a default of 0, so a missing property
        // means no notch.
        if (Build.MANUFACTURER == "Xiaomi") {
            try {
                val loader = context.classLoader
                val sysProClazz = loader.loadClass(systemPropertiesClass)
                val getMethod = sysProClazz.getMethod("getInt", String::class.java, Int::class.javaPrimitiveType)
                // The class object is passed as the receiver; for a static method, invoke ignores
                // the receiver.
                result = getMethod.invoke(sysProClazz, miuiNotchProperty, 0) as Int
            } catch (e: NoSuchMethodException) {
            } catch (e: IllegalAccessException) {
            } catch (e: InvocationTargetException) {
            } catch (e: ClassNotFoundException) {
            }
        }
        // Only the exact value 1 counts as a notch; a caught exception leaves result at 0.
        return result == 1
    }

    private fun isHuaweiNotch(context: Context): Boolean {
        var result = false
        // This probe runs on every manufacturer and relies on the class being absent elsewhere;
        // the catch-all turns that absence into false.
        try {
            val loader = context.classLoader
            val clazz = loader.loadClass(huaweiNotchClass)
            val getMethod = clazz.getMethod("hasNotchInScreen")
            result = getMethod.invoke(clazz) as Boolean
        } catch (e: Exception) {
        }
        return result
    }

    private fun isVivoNotch(context: Context): Boolean {
        var result = false
        try {
            val loader = context.classLoader
            @SuppressLint("PrivateApi") val clazz = loader.loadClass(vivoFeatureClass)
            val getMethod = clazz.getMethod("isFeatureSupport", Int::class.javaPrimitiveType)
            // The constant 0x20 is passed as given to isFeatureSupport; any failure, including a
            // missing class, leaves result false.
            result = getMethod.invoke(clazz, 0x20) as Boolean
        } catch (e: Exception) {
        }
        return result
    }

    private fun isOppoNotch(context: Context): Boolean {
        var result = false
        try {
            val pm = context.packageManager
            result = pm.hasSystemFeature(oppoNotchFeature)
        } catch (e: Exception) {
        }
        return result
    }

    /**
     * 获取刘海屏高度
     */
    fun getNotchHeight(activity: Activity): Int {
        // The status bar height is the starting value. It is replaced in both branches, but in the
        // fallback branch it is still used as a floor for the last two vendor cases.
        var height = ImmersionBar.getStatusBarHeight(activity)
        val cutout = getActivityCutout(activity)
        // cutout can be null on API 28 and later when there is no cutout or the window isn't
        // attached yet; that falls through to the vendor branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && cutout != null) {
            val resources = activity.resources
            height = if (resources.configuration.orientation ==
                Configuration.ORIENTATION_PORTRAIT) {
                cutout.safeInsetTop
            } else {
                // In landscape the cutout sits on one side. With left 0 and right 96 the result is
                // 96; with left 96 the result is 96 whatever the right inset is.
                if (cutout.safeInsetLeft == 0) {
                    cutout.safeInsetRight
                } else {
                    cutout.safeInsetLeft
                }
            }
        } else {
            val context: Context = activity
            var notchHeight = 0
            // Each later vendor match overwrites the earlier ones. If none match, notchHeight
            // stays 0 and becomes the result unless the last probe matches.
            if (isXiaomiNotch(context)) {
                notchHeight = getResourceNotchHeight(context)
            }
            if (isHuaweiNotch(context)) {
                val notchSize = getHuaweiNotchSize(context)
                // Index 1 of the returned array is used; the {0, 0} fallback gives 0.
                notchHeight = notchSize[1]
            }
            if (isVivoNotch(context)) {
                val statusBarHeight = ScreenUtils.dp2px(32f)
                // The larger of the status bar height and 32 dp wins. For example, if dp2px(32f)
                // returns 84 and the status bar is 72, the result is 84.
                notchHeight = if (statusBarHeight < height) height else statusBarHeight
            }
            // A positive answer here overrides every earlier vendor result with the larger of the
            // status bar height and 80.
            height = if (isOppoNotch(context)) {
                if (80 < height) height else 80
            } else {
                notchHeight
            }
        }
        return height
    }

    private fun getResourceNotchHeight(context: Context): Int {
        val resources = context.resources
        // getIdentifier returns 0 when the framework has no dimen with this name, which makes the
        // height 0.
        val resourceId = resources.getIdentifier("notch_height", "dimen", "android")
        return if (resourceId > 0) {
            resources.getDimensionPixelSize(resourceId)
        } else 0
    }

    /**
     * Returns {0, 0} if loading the class, finding the method, invoking it or casting the result
     * fails.
     */
    private fun getHuaweiNotchSize(context: Context): IntArray {
        var ret = intArrayOf(0, 0)
        try {
            val loader = context.classLoader
            val sysProClazz = loader.loadClass(huaweiNotchClass)
            val getMethod = sysProClazz.getMethod("getNotchSize")
            ret = getMethod.invoke(sysProClazz) as IntArray
        } catch (e: Exception) {
        }
        return ret
    }

}
