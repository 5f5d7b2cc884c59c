/*
 * Starts APK downloads through the system DownloadManager, asking the user first on a non-Wi-Fi
 * connection when the network setting requires it. downApk either runs downApkInner at once or
 * shows a confirmation dialog whose continue button calls downApkInner. downApkInner derives a
 * file name from the URL and uses it to find queued downloads of the same file. It skips files
 * already pending or running, and removes paused or failed ones by the ID that KleinManager
 * recorded earlier. It then installs an existing file or enqueues a new request, records its ID
 * and sends the start report.
 */
package com.tencent.klevin.util;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.klevin.KleinManager;
import com.tencent.klevin.R;
import com.tencent.klevin.base.config.Configs;

import java.io.File;
import java.util.List;

public class DownloadUtil {
    public static final String TAG = "KLEINSDK_DownloadUtil";
    /**
     * Holds the most recent network dialog; both button listeners dismiss through this field, so
     * each showDialog call overwrites the one they act on.
     */
    public static AlertDialog mNetworkDialog;

    /**
     * The user is only asked first when Configs.NETWORK_TYPE equals 1 and NetworkUtils reports no
     * Wi-Fi; in every other case the download starts directly.
     */
    public static void downApk(final Activity ctx, final String url, final List<String> reportList) {

        if (Configs.NETWORK_TYPE == 1 && !NetworkUtils.isWifiConnection(ctx)) {
            showDialog(ctx, url, reportList);
        } else {
            downApkInner(ctx, url, reportList);
        }
    }

    /**
     * Every failure inside, including a null storage directory or DownloadManager errors, is
     * caught by the outer handler and only logged, so the caller never sees an exception or a
     * result.
     */
    public static void downApkInner(final Activity ctx, final String url, final List<String> reportList) {
        try {

            Log.i(TAG, "下载Apk url:" + url);

            if (TextUtils.isEmpty(url)) {
                Log.w(TAG, "下载链接为空");
                return;
            }
            // Stored on KleinManager before any download work.
            KleinManager.getInstance().setCurrentActivity(ctx);
            // The file name is the text after the last slash with any query removed: a URL ending
            // in /dl/game.apk?v=3 gives "game.apk?v=3", the '?' sits at index 8, so the name
            // becomes "game.apk"; a '?' at index 0 or 1 is kept.
            String fileName = url.substring(url.lastIndexOf("/") + 1);
            if (fileName.indexOf("?") > 1) {
                fileName = fileName.substring(0, fileName.indexOf("?"));
            }

            Log.i(TAG, "fileName:" + fileName);


            DownloadManager downloadManager = (DownloadManager) ctx.getSystemService(Context.DOWNLOAD_SERVICE);

            // The first pass looks only at pending and running tasks; a match stops here with a
            // toast so the same APK is not queued twice.
            DownloadManager.Query query1 = new DownloadManager.Query();
            query1.setFilterByStatus(DownloadManager.STATUS_PENDING
                    | DownloadManager.STATUS_RUNNING);

            Cursor cursor = null;
            try {
                cursor = downloadManager.query(query1);
                while (cursor != null && cursor.moveToNext()) {
                    String downloadFileName = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                    Log.i(TAG, "downloadFileName:" + downloadFileName);
                    // Matching uses the name without its extension, so for "game.apk" any active
                    // task whose local URI contains "game" counts as a duplicate.
                    String name = fileName.substring(0,fileName.lastIndexOf("."));
                    Log.i(TAG, "name:" + name);
                    if (downloadFileName == null)
                        continue;
                    if (downloadFileName.contains(name)) {
                        Log.w(TAG, "下载任务已存在");
                        Toast.makeText(ctx, "已存在相同下载任务，可在通知栏查看", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, "STATUS_PENDING|DownloadManager.STATUS_RUNNING:" + e.getMessage());
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }

            // The second pass matches the full file name against paused or failed tasks and clears
            // them, so the request enqueued below replaces them instead of sitting beside them.
            DownloadManager.Query query2 = new DownloadManager.Query();
            query2.setFilterByStatus(DownloadManager.STATUS_PAUSED
                    | DownloadManager.STATUS_FAILED);
            try {
                cursor = downloadManager.query(query2);
                while (cursor != null && cursor.moveToNext()) {
                    String downloadFileName = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                    if (downloadFileName == null)
                        continue;
                    if (downloadFileName.contains(fileName)) {
                        // The ID removed is the one putDownloadMap stored for this file name when
                        // it was enqueued, not an ID read from the cursor row.
                        long downloadId = KleinManager.getInstance().getDownloadId(fileName);
                        int count = downloadManager.remove(downloadId);
                        Log.w(TAG, "下载任务暂停或失败,移除重下" + count);
                        continue;
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, "STATUS_PENDING|DownloadMnanager.STATUS_RUNNING:" + e.getMessage());
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }

            String apkPath = null;
            // Storage permission picks the destination: the public Downloads folder when granted,
            // otherwise the app's own external files directory, which needs no permission.
            boolean hasStoragePermission = ActivityCompat.checkSelfPermission(ctx, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
            if (hasStoragePermission) {
                apkPath = Environment.getExternalStorageDirectory().toString() + File.separator + Environment.DIRECTORY_DOWNLOADS + File.separator + fileName;
            } else {
                apkPath = ctx.getExternalFilesDir(null).getAbsolutePath() + File.separator + fileName;
                Log.w(TAG, "请打开外部存储权限");
            }

            // An already downloaded file is reused only in the app-directory case; with permission
            // the public file is downloaded again every time.
            if (!hasStoragePermission && FileUtils.isFileExist(apkPath)) {
                Log.w(TAG, "下载文件已存在");
                KleinManager.getInstance().installAPK(apkPath);
            } else {
                Uri resource = Uri.parse(url);
                DownloadManager.Request request = new DownloadManager.Request(resource);
                // Shows the system notification while running and keeps it after completion.
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                request.setMimeType("application/vnd.android.package-archive");
                if (hasStoragePermission) {
                    File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);

                    // Created only when missing; a false result from mkdirs is logged and the
                    // request is still built.
                    if (dir.exists() && dir.isDirectory()) {
                        Log.w(TAG, "Downloads目录存在");
                    } else {
                        boolean res = dir.mkdirs();
                        Log.i(TAG, "创建Downloads目录结果：" + res);
                    }
                    // DownloadManager writes to the public Downloads folder under the bare file
                    // name.
                    request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
                } else {
                    File toFile = new File(apkPath);
                    // Without permission the destination is the file URI of the app-directory path
                    // built above.
                    request.setDestinationUri(Uri.fromFile(toFile));
                    request.setDescription(fileName);
                }
                long id = downloadManager.enqueue(request);
                // Keeping the ID keyed by file name lets a later call remove this task if it
                // pauses or fails.
                KleinManager.getInstance().putDownloadMap(fileName, id);

                // Each report URL has its "{DOWNLOAD_EVENT_TYPE}" placeholder replaced by
                // "ad_apk_download_start" before it is sent.
                ReportManager.getInstance().report(reportList,"ad_apk_download_start","{DOWNLOAD_EVENT_TYPE}");

                Toast.makeText(ctx, "已开始下载，可在通知栏查看", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "异常：" + e.toString());
        }
    }


    /**
     * Builds the confirmation from the klein_close_dialog layout, reusing its title, message and
     * two buttons with download-specific text.
     */
    public static void showDialog(final Activity ctx, final String url, final List<String> reportList) {

        AlertDialog.Builder builder  = new AlertDialog.Builder(ctx);
        LayoutInflater inflater = LayoutInflater.from(ctx);
        View LoginFormView = inflater.inflate(R.layout.klein_close_dialog, null);
        TextView title = (TextView) LoginFormView.findViewById(R.id.klein_close_title);
        // The title is blanked so only the message asking whether to continue on a non-Wi-Fi
        // connection is shown.
        title.setText("");
        TextView message = (TextView) LoginFormView.findViewById(R.id.klein_close_message);
        message.setText("当前处于非WIFI环境, 是否继续下载?"+"\n");
        Button negativeButton = (Button)LoginFormView.findViewById(R.id.klein_close_negativeButton);
        negativeButton.setText("取消下载");

        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancelling only closes the dialog; nothing is downloaded and nothing is
                // reported.
                mNetworkDialog.dismiss();

                SensorsDataAutoTrackHelper.trackViewOnClick(view);

            }
        });
        final Button positiveButton = (Button)LoginFormView.findViewById(R.id.klein_close_positiveButton);
        positiveButton.setText("继续下载");

        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The download starts before the dialog is dismissed; downApkInner is used
                // directly so the network check is not repeated.
                DownloadUtil.downApkInner(ctx, url,reportList);
                mNetworkDialog.dismiss();

                SensorsDataAutoTrackHelper.trackViewOnClick(view);

            }
        });
        builder.setView(LoginFormView);
        // Assigned before show so the listeners, which run later, find this dialog in the static
        // field.
        mNetworkDialog = builder.create();
        // A transparent window background leaves only the inflated layout's own background
        // visible.
        mNetworkDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Back press and outside taps are ignored, so one of the two buttons must close it.
        mNetworkDialog.setCancelable(false);
        mNetworkDialog.show();
    }
}
