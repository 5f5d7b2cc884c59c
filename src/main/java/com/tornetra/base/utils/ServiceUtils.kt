/*
 * Groups helpers that check running services and installed packages, open the system APK installer
 * and launch apps. installApkFile turns a file path into a URI that suits the Android version and
 * passes it to installApk. installApk and launchApp start activities through startActivitySafely,
 * which turns any exception into a false result.
 */
package com.tornetra.base.utils

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import androidx.core.content.FileProvider
import java.io.File

object ServiceUtils {
    /**
     * 判断服务是否开启
     *
     * @param context
     * @return true代表服务已开启，反之未开启
     */
    fun isServiceRunning(context: Context, serviceName: String): Boolean {
        // Compares the full class name of every service that ActivityManager reports;
        // Int.MAX_VALUE asks for the whole list.
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val services = am.getRunningServices(Int.MAX_VALUE)
        for (runningServiceInfo in services) {
            val service = runningServiceInfo.service
            if (serviceName == service.className) {
                return true
            }
        }
        return false
    }

    /**
     * 检查APK是否安装 true:已安装 false:未安装
     */
    fun isPackageInstalled(context: Context?, packageName: String?): Boolean {
        var installed = false
        // A null context or an empty name counts as not installed. An unknown package makes
        // getPackageInfo throw, which is caught and also gives false.
        if (context != null && !TextUtils.isEmpty(packageName)) {
            var packageInfo: PackageInfo? = null
            try {
                packageInfo = context.packageManager.getPackageInfo(packageName, 0)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (packageInfo != null) {
                installed = true
            }
        }
        return installed
    }

    /**
     * 安装Apk
     * @param uri Apk File的位置
     * @param context
     */
    fun installApk(uri: Uri?, context: Context?) {
        val intent = Intent().apply {
            action = Intent.ACTION_VIEW
            setDataAndType(uri, "application/vnd.android.package-archive")
            // Starting an activity from a context that is not an activity needs
            // FLAG_ACTIVITY_NEW_TASK, and ApkDownloader calls this with an application context.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Lets the installer read a content URI from FileProvider or DownloadManager.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        startActivitySafely(context!!, intent)
    }

    fun installApkFile(filePath: String?, context: Context?) {
        val apkFile = File(filePath)
        val uri: Uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority must match a FileProvider declared for this package, otherwise
            // getUriForFile throws IllegalArgumentException.
            FileProvider.getUriForFile(
                context!!,
                context.packageName + ".fvfileProvider",
                apkFile
            )
        } else {
            Uri.fromFile(apkFile)
        }
        installApk(uri, context)
    }

    /**
     * 打开应用
     * @param packageName
     */
    fun launchApp(context: Context, packageName: String?): Boolean {
        val intent =
            context.packageManager.getLaunchIntentForPackage(packageName)
        return startActivitySafely(context, intent)
    }

    /**
     * 唤醒屏幕后打开应用
     * @param packageName
     */
    fun launchAppWithWakeUp(context: Context, packageName: String?): Boolean {
        val intent = context.packageManager.getLaunchIntentForPackage(packageName)
        FullScreenNotificationHelper.wakeUpScreenNoTaskCheck(context, intent)
        // Returns true whether or not a launch intent exists and whatever the wake-up helper does.
        return true
    }

    fun startActivitySafely(context: Context, intent: Intent?): Boolean {
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
        return true
    }
}
