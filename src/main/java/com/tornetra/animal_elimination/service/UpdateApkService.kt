/*
 * Downloads an APK from the URL in the start intent, shows progress in a dialog and, once the
 * file's hash matches the server's Content-Md5 header, opens the package installer. onHandleIntent
 * reads the extras, prepareDownloadTask builds the okdownload task, and startDownloadTask runs it.
 * The listener records the total length and expected hash, pushes integer percentages through
 * updateListener to ProgressRunnable, and checks the file in taskEnd. taskEnd then closes the
 * dialog, quits updateListener and stops the service, whatever the end cause.
 */
package com.tornetra.animal_elimination.service

import android.app.IntentService
import android.app.PendingIntent
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import androidx.core.content.FileProvider
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.SpeedCalculator
import com.liulishuo.okdownload.core.breakpoint.BlockInfo
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.listener.DownloadListener4WithSpeed
import com.liulishuo.okdownload.core.listener.assist.Listener4SpeedAssistExtend
import com.tornetra.animal_elimination.common.EventPipeline
import com.tornetra.animal_elimination.utils.ArithHelper
import com.tornetra.animal_elimination.utils.DigestUtil
import com.tornetra.animal_elimination.utils.IdProvider
import com.tornetra.animal_elimination.utils.PreferenceUtils
import unnamed.AppLogger
import java.io.File

class UpdateApkService @JvmOverloads constructor(
        name: String = "UpdateApkService") : IntentService(name) {

    /**
     * Set from the start intent and read again by createInstallIntent after the download ends.
     */
    private var downloadFilePath: String? = null
    private var downloadTask: DownloadTask? = null
    /**
     * Created in taskStart and nulled in taskEnd, so the safe calls on it do nothing outside that
     * span.
     */
    private var updateDialog: IdProvider? = null
    private var updateListener: EventPipeline? = null
    /**
     * One shared instance: progress stores a new value here before posting it, and run reads the
     * field when it executes, so a late post shows the newest percentage.
     */
    private val progressRunnable = ProgressRunnable()
    private var hasNewVersionReward = false

    override fun onHandleIntent(intent: Intent?) {
        val downUrl = intent?.getStringExtra("downloadUrl")
        downloadFilePath = intent?.getStringExtra("downloadFilePath")
        hasNewVersionReward = intent?.getBooleanExtra("hasNewVersionReward", false) ?: false
        // Both extras are required; a missing or empty one stops the service without downloading.
        if (TextUtils.isEmpty(downloadFilePath) || TextUtils.isEmpty(downUrl)) {
            stopSelf()
            return
        }

        prepareDownloadTask(downUrl!!, File(downloadFilePath))
        startDownloadTask()
    }

    private fun startDownloadTask() {
        AppLogger.info("startDownloadTask")
        // Created for each download and quit in taskEnd; ProgressRunnable posts go through it.
        updateListener = EventPipeline.create("UpdateEvent")
        downloadTask?.execute(object : DownloadListener4WithSpeed() {
            private var totalLength: Long = 0
            private var contentMd5: String? = null

            override fun taskStart(task: DownloadTask) {
                updateDialog = IdProvider(this@UpdateApkService)
                updateDialog?.show()
            }

            override fun connectStart(task: DownloadTask, blockIndex: Int, requestHeaderFields: MutableMap<String, MutableList<String>>) {
            }

            override fun connectEnd(task: DownloadTask, blockIndex: Int, responseCode: Int, responseHeaderFields: MutableMap<String, MutableList<String>>) {
                try {
                    // Only the first Content-Md5 value is kept; without the header contentMd5
                    // stays null and taskEnd never offers installation.
                    if (responseHeaderFields["Content-Md5"] != null
                            && responseHeaderFields["Content-Md5"]!!.size > 0) {
                        contentMd5 = responseHeaderFields["Content-Md5"]?.get(0)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun infoReady(task: DownloadTask, info: BreakpointInfo, fromBreakpoint: Boolean, model: Listener4SpeedAssistExtend.Listener4SpeedModel) {
                totalLength = info.totalLength
            }

            override fun progressBlock(task: DownloadTask, blockIndex: Int, currentBlockOffset: Long, blockSpeed: SpeedCalculator) {
            }

            override fun progress(task: DownloadTask, currentOffset: Long, taskSpeed: SpeedCalculator) {
                val percent = ArithHelper.divide(currentOffset, totalLength) * 100
                // toInt truncates, and a value is posted only when it changes, so offsets giving
                // 25.3 then 25.9 post once, as 25.
                val divide2 = percent.toInt()
                if (progressRunnable.progress != divide2) {
                    progressRunnable.progress = divide2
                    updateListener?.post(progressRunnable)
                }
            }

            override fun blockEnd(task: DownloadTask, blockIndex: Int, info: BlockInfo?, blockSpeed: SpeedCalculator) {
            }

            override fun taskEnd(task: DownloadTask, cause: EndCause, realCause: Exception?, taskSpeed: SpeedCalculator) {
                val fileUtils = task.file
                // Newlines are stripped so the Base64 digest compares with the header string; a
                // missing file gives null, which never passes the check.
                val downloadFileMd5 =
                        if (fileUtils != null && fileUtils.exists()) DigestUtil.fileBase64(fileUtils)?.replace("\n", "")
                        else null
                // Only offer installation when the downloaded file matches the MD5 sent by the server
                if (downloadFileMd5 != null && downloadFileMd5 == contentMd5) {
                    updateDialog?.setInstallIntent(createInstallIntent())
                    if (hasNewVersionReward) {
                        PreferenceUtils.putBoolean("isNewVersionDownload", true)
                    }
                }

                // This teardown runs for every end cause, so a failed download also closes the
                // dialog and stops the service.
                updateDialog?.dismiss()

                updateListener?.quit()
                updateListener = null
                updateDialog = null
                stopSelf()
            }
        })
    }

    private fun createInstallIntent(): PendingIntent {
        val file = File(downloadFilePath)
        val intent: Intent?
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val contentUri: Uri = FileProvider.getUriForFile(applicationContext, "com.cshbq.mjba.fvfileProvider", file)
            intent = Intent(Intent.ACTION_VIEW)
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive")
        } else {
            intent = Intent(Intent.ACTION_VIEW)
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive")
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }

        // FLAG_IMMUTABLE is required on recent Android; request code 0 with FLAG_UPDATE_CURRENT
        // makes a later call update the same PendingIntent.
        val installPendingIntent: PendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        // Opens the installer right away as well; FLAG_ACTIVITY_NEW_TASK is needed because a
        // service starts it.
        startActivity(intent)

        return installPendingIntent
    }

    private fun prepareDownloadTask(url: String, outputFile: File) {
        // Progress callbacks come at most every 20 ms, and a file already complete at this path is
        // downloaded again instead of ending at once.
        downloadTask = DownloadTask.Builder(url, outputFile)
                .setMinIntervalMillisCallbackProcess(20)
                .setPassIfAlreadyCompleted(false)
                .build()
    }

    inner class ProgressRunnable : Runnable {
        var progress = 0
        override fun run() {
            updateDialog?.updateProgress(progress)
        }
    }
}
