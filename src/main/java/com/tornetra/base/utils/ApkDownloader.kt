/*
 * Downloads APKs through the system DownloadManager, installs them when the download completes and
 * launches them once they are installed. Progress is reported as DownloadTaskEvent posts on the
 * default EventBus. getInstance creates one instance per process, and its constructor registers
 * two broadcast receivers on the application context. download records each request in two maps.
 * downloadIds links the DownloadManager id to the caller's task id for the completion receiver.
 * packageIds links the package name to the task id for the package-added receiver. Each receiver
 * removes its entry once it has handled it.
 */
package com.tornetra.base.utils

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.text.TextUtils
import android.widget.Toast
import com.squareup.wire.internal.newMutableMap
import com.tornetra.base.utils.ServiceUtils.installApk
import com.tornetra.base.utils.ServiceUtils.installApkFile
import com.tornetra.base.utils.ServiceUtils.launchApp
import com.tornetra.base.utils.ServiceUtils.launchAppWithWakeUp
import org.greenrobot.eventbus.EventBus
import unnamed.DownloadTaskEvent
import java.io.File

class ApkDownloader private constructor(context: Context) {
    private val appContext: Context
    private var downloadReceiver: BroadcastReceiver? = null
    private var packageReceiver: BroadcastReceiver? = null
    private val downloadManager: DownloadManager
    private var downloadIds: MutableMap<Long, Int> = newMutableMap()
    /**
     * Filled on enqueue and also when an existing matching APK is reused; an entry is cleared only
     * when that package is reported as added.
     */
    private var packageIds: MutableMap<String, Int> = newMutableMap()

    private fun registerReceivers() {
        downloadReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                if (TextUtils.equals(
                        DownloadManager.ACTION_DOWNLOAD_COMPLETE,
                        intent.action
                    )
                ) {
                    val id = intent.getLongExtra(
                        DownloadManager.EXTRA_DOWNLOAD_ID,
                        -1
                    )
                    // A failed download is removed from the map with no event and no install
                    // attempt.
                    if (downloadIds.containsKey(id)) {
                        if (!isDownloadSuccessful(id)) {
                            downloadIds.remove(id)
                            return
                        }
                        // Posts code 2 with the caller's task id, which is read before the entry
                        // is removed.
                        EventBus.getDefault()
                            .post(DownloadTaskEvent(2, downloadIds[id]))
                        downloadIds.remove(id)
                    }
                    // From Android N, the content URI that DownloadManager supplies is installed
                    // directly. On older versions, the local file path is read from the download's
                    // row and installed as a file.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        val uri: Uri? = downloadManager.getUriForDownloadedFile(id)
                        if (uri != null) {
                            installApk(uri, context)
                        }
                    } else {
                        val query = DownloadManager.Query()
                        query.setFilterById(id)
                        var cursor: Cursor? = null
                        var file: String? = null
                        try {
                            cursor = downloadManager.query(query)
                            if (cursor.moveToFirst()) {
                                //下载文件的本地路径
                                file = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME))
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        } finally {
                            cursor?.close()
                        }
                        if (file != null) {
                            installApkFile(file, appContext)
                        }
                    }
                }
            }
        }
        appContext.registerReceiver(
            downloadReceiver,
            IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        )
        packageReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                if (TextUtils.equals(
                        Intent.ACTION_PACKAGE_ADDED,
                        intent.action
                    )
                ) {
                    // The data of a package-added broadcast is a package: URI, so its
                    // scheme-specific part is the bare name: package:com.example.game gives
                    // com.example.game.
                    val uri = intent.data!!
                    val packageName = uri.schemeSpecificPart
                    // Only packages started through download lead to code 3 and an automatic
                    // launch; other installs are ignored.
                    if (packageIds.containsKey(packageName)) {
                        EventBus.getDefault().post(
                            DownloadTaskEvent(
                                3,
                                packageIds.get(packageName)
                            )
                        )
                        packageIds.remove(packageName)
                        launchAppWithWakeUp(context, packageName)
                    }
                }
            }
        }
        val intentFilter = IntentFilter(Intent.ACTION_PACKAGE_ADDED)
        // Without the package data scheme, the filter would not match package-added broadcasts,
        // whose intents carry a package: URI.
        intentFilter.addDataScheme("package")
        appContext.registerReceiver(packageReceiver, intentFilter)
    }

    /**
     * Returns true only when the row exists and its status is STATUS_SUCCESSFUL. An empty cursor,
     * any other status or a query exception gives false, and the cursor is closed in every case.
     */
    private fun isDownloadSuccessful(id: Long): Boolean {
        var cursor: Cursor? = null
        try {
            cursor = downloadManager.query(DownloadManager.Query().setFilterById(id))
            return cursor.moveToFirst() &&
                cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        } finally {
            cursor?.close()
        }
    }

    /*
     * title:/下载的文件的名称*/
    fun download(
        taskId: Int,
        packageName: String,
        title: String?,
        description: String?,
        downloadUrl: String
    ) {
        // A package that is already installed is launched at once and reported with code 3;
        // nothing is downloaded or recorded.
        if (ServiceUtils.isPackageInstalled(appContext, packageName)) {
            launchApp(appContext, packageName)
            EventBus.getDefault().post(DownloadTaskEvent(3, taskId))
            return
        }
        if (downloadManager == null) {
            return
        }
        val uri = Uri.parse(downloadUrl)
        val request = DownloadManager.Request(uri)
        // Without a title, the name is the last path segment of the URL. In both cases .apk is
        // added when missing, so title Game becomes Game.apk and .../files/game becomes game.apk.
        var appName = if (TextUtils.isEmpty(title)) downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1) else title!!
        if (!appName.endsWith(".apk")) appName = "$appName.apk"
        val dstDirectory =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        var directory = dstDirectory.absolutePath
        directory =
            directory + File.separator + appContext.packageName //存放在download/app包名/appName
        val dirFile = File(directory)
        if (!dirFile.exists()) {
            dirFile.mkdirs()
        }
        val targetFile = File(directory + File.separator + appName)
        // An existing file of the same name is reused when its archive's package matches: the
        // package is tracked, code 2 is posted and installation starts without a download. An
        // archive that does not match or cannot be read is deleted first.
        if (targetFile.exists()) {
            val archiveInfo = appContext.packageManager.getPackageArchiveInfo(targetFile.absolutePath, 0)
            if (archiveInfo != null && archiveInfo.packageName == packageName) {
                packageIds[packageName] = taskId
                EventBus.getDefault().post(DownloadTaskEvent(2, taskId))
                installApkFile(targetFile.absolutePath, appContext)
                return
            }
            targetFile.delete()
        }
        // This path is relative to the public Downloads directory and is the same as targetFile
        // above, so the existence check looks where the download will write.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, appContext.packageName + File.separator + appName)
        request.setDescription(if (TextUtils.isEmpty(description)) title + "新版本下载" else description)
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        request.setMimeType("application/vnd.android.package-archive")
        // 设置为可被媒体扫描器找到
        request.allowScanningByMediaScanner()
        // 设置为可见和可管理
        request.setVisibleInDownloadsUi(true)
        // 获取此次下载的ID
        val downloadId = downloadManager.enqueue(request)
        // Both maps are filled only after enqueue returns the id, linking the completion and
        // package-added broadcasts back to taskId.
        downloadIds[downloadId] = taskId
        packageIds[packageName] = taskId
        Toast.makeText(appContext, "已进入后台下载", Toast.LENGTH_SHORT).show()
    }

    /**
     * Returns true only while a download for the task is in DownloadManager, because its entry is
     * removed on completion. Tasks reused from an existing file are not counted.
     */
    fun containsTask(taskId: Int): Boolean {
        return downloadIds.containsValue(taskId)
    }

    companion object {
        private var instance: ApkDownloader? = null
        /**
         * Creation is double-checked under the class lock. The instance is built on the
         * application context, so it holds no activity.
         */
        fun getInstance(context: Context): ApkDownloader? {
            if (instance == null) {
                synchronized(ApkDownloader::class.java) {
                    if (instance == null) {
                        instance = ApkDownloader(context.applicationContext)
                    }
                }
            }
            return instance
        }
    }

    init {
        appContext = context
        downloadManager = appContext.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        registerReceivers()
    }
}
