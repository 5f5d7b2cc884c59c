package com.ss.android.socialbase.downloader.downloader;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.ss.android.socialbase.downloader.impls.DownloadDispatcher;
import com.ss.android.socialbase.downloader.model.DownloadTaskHolder;

/**
 * Runs the tasks a DownloadServiceImpl is given on the download engine of this process and posts
 * their notifications.
 */
public class DownloadServiceHandler {

    /**
     * With no dispatcher yet, or a null holder, the call does nothing and the task is not kept for
     * later.
     */
    public void startDownload(DownloadTaskHolder holder) {
        DownloadDispatcher engine = DownloadComponentManager.getDownloadDispatcher();
        if (engine != null && holder != null) {
            engine.startTask(holder);
        }
    }

    public void pauseDownload(DownloadTaskHolder holder) {
        DownloadDispatcher engine = DownloadComponentManager.getDownloadDispatcher();
        if (engine != null && holder != null) {
            // The pause goes by task id, so any holder with the same id pauses that task.
            engine.pauseTask(holder.getTaskIdValue());
        }
    }

    public void showNotification(int id, Notification notification) {
        // Without an app context the notification is dropped.
        Context context = DownloadComponentManager.getAppContext();
        if (context == null || notification == null) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            // Posting again with the same id replaces the notification already shown.
            manager.notify(id, notification);
        }
    }

    /**
     * The engine runs in this process without a foreground service, so there is no notification
     * state to change.
     */
    public void updateNotificationState(boolean forceUpdate) {
    }

    /**
     * Alive while the engine has a task running.
     */
    public boolean isServiceAlive() {
        DownloadDispatcher engine = DownloadComponentManager.getDownloadDispatcher();
        // Returns false both when no dispatcher exists and when the dispatcher is idle.
        return engine != null && engine.hasRunningTasks();
    }

    /**
     * The engine is in this process; it is reachable whenever it exists.
     */
    public boolean isServiceConnected() {
        // Being connected does not mean being busy; isServiceAlive checks for running tasks.
        return DownloadComponentManager.getDownloadDispatcher() != null;
    }
}
