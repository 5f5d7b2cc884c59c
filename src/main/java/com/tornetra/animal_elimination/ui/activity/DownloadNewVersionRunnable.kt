/*
 * Starts UpdateApkService with the download URL, a per-version APK path from FileUtils and the
 * reward flag, then marks hasNewVersionReward in SPUtils and shows a toast.
 */
package com.tornetra.animal_elimination.ui.activity

import android.content.Intent
import com.blankj.utilcode.util.SPUtils
import com.tornetra.animal_elimination.R
import com.tornetra.animal_elimination.service.UpdateApkService
import com.tornetra.animal_elimination.utils.FileUtils
import org.cocos2dx.event.CocosEvent

internal class DownloadNewVersionRunnable(private val downloadUrl: String,
                                          private val versionName: String,
                                          private val activity: MainGameActivity,
                                          private val event: CocosEvent) : Runnable {
    override fun run() {
        val intent = Intent(activity, UpdateApkService::class.java)
        intent.putExtra("downloadUrl", downloadUrl)
        intent.putExtra("downloadFilePath", FileUtils.getVersionedApkPath(versionName))
        // Always true here, so a verified download started from this path sets the service's
        // isNewVersionDownload preference.
        intent.putExtra("hasNewVersionReward", true)
        activity.startService(intent)

        // Set as soon as the download is requested, before the service has checked anything.
        SPUtils.getInstance().put("hasNewVersionReward", true)

        activity.toast(R.string.toast_download_new_version_apk_repeated)
    }

}
