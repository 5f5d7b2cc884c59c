/*
 * Tracks activity transitions for the shared InfocReporter singleton. Each resume stamps
 * resumeTime and, if more than 30 seconds have passed since the last stamped pause, replaces the
 * reporter's sessionId. Each pause stamps pauseTime. When data collection is enabled, it then
 * queues a row carrying the resume/pause pair and the activity name, and it always asks the
 * reporter to check and upload cached data. Tracker and reporter share state through the
 * reporter's package-private resumeTime and pauseTime, so the gap is measured across activities,
 * not per activity.
 */
package com.cm.base.infoc.base;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.os.Bundle;

import com.cm.base.infoc.data.ReportRow;

import unnamed.CompletionListener;
import unnamed.InfocLog;
import unnamed.ReporterConfig;
import unnamed.SessionIdUtils;

public final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    private long lastPausedAt;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        InfocLog.debug(" onActivityResumed name:" + activity.getLocalClassName());
        InfocReporter infocReporter = InfocReporter.getInstance();
        InfocLog.debug("======== onResume name:".concat(String.valueOf(activity.getLocalClassName())));

        infocReporter.resumeTime=System.currentTimeMillis();

        // Example: a pause at 100000 ms and a resume at 131000 ms give 31000 > 30000, so a new
        // session id is generated; a resume 30000 ms or less after the pause keeps the current id.
        long millisSincePause = infocReporter.resumeTime - infocReporter.pauseTime;
        if (millisSincePause > 30 * 1000) {
            infocReporter.sessionId = SessionIdUtils.generateSessionId();
            InfocLog.debug("setSessionid:".concat(String.valueOf(infocReporter.sessionId)));
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {

        InfocLog.debug(" onActivityPaused name:" + activity.getLocalClassName());
        lastPausedAt = System.currentTimeMillis();
        InfocReporter infocReporter = InfocReporter.getInstance();
        String name = activity.getLocalClassName();
        InfocLog.debug("======== onPause name:".concat(String.valueOf(name)));

        // pauseTime is set before the row is built so the row records this pause, and the next
        // resume measures its gap from this moment.
        infocReporter.pauseTime=System.currentTimeMillis();

        if (ReporterConfig.isDataCollectionEnabled()) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("resume_time",infocReporter.resumeTime);
            contentValues.put("pause_time", infocReporter.pauseTime);
            contentValues.put("activity_name", name);

            ReportRow reportRow = new ReportRow();
            // The reporter's consumer routes row id 7 to encodeEvent(86, ...) and then to batch
            // storage rather than an immediate send.
            reportRow.rowId = 7;
            reportRow.contentValues = contentValues;
            reportRow.tableName = "86";


            InfocReporter.getInstance().enqueue(reportRow);
        }

        InfocLog.debug("onPause 事件尝试检查缓存数据:" + name);
        // The empty listener means nothing waits on the cache check; it runs even when data
        // collection is disabled.
        infocReporter.checkCacheReport(new CompletionListener() {
            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
