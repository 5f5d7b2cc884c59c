/*
 * Sends one download event to a set of listeners, mapping each integer event code to the matching
 * listener callback. The listener map is copied while holding its lock, and the loop then walks
 * the copy outside that lock. Callbacks therefore run without the lock held, and changes to the
 * map during delivery do not disturb the loop. Nothing is sent unless cache is true and the map is
 * non-null.
 */
package com.ss.android.socialbase.downloader.ipc;

import android.util.SparseArray;

import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

import unnamed.DownloadEventListener;
import unnamed.DownloadInfoListener;
import unnamed.ProgressListener;

public class CallbackDispatcher {
    public static void dispatchCallback(int event, SparseArray<DownloadEventListener> listeners, boolean cache, DownloadInfo downloadInfo, BaseException exception) {
        try {
            if (cache && listeners != null) {

                // The size is read without the lock, and an empty map returns before any copy is
                // made.
                if (listeners.size() <= 0) {
                    return;
                }

                SparseArray<DownloadEventListener> array;
                synchronized (listeners) {
                    // Cloning inside synchronized (listeners) gives a snapshot that no other block
                    // synchronized on the same map can change while it is taken.
                    array = listeners.clone();
                }

                for (int i = 0; i < array.size() ; i++) {

                    // Reading keyAt(i) and then get walks the snapshot in key order, and null
                    // entries are skipped.
                    DownloadEventListener listener = array.get(array.keyAt(i));

                    if (listener == null) {
                        continue;
                    }

                    // Codes not listed here do nothing. Codes -7 and 11 reach only listeners of
                    // the matching subtype, and other listeners skip them silently.
                    switch (event) {

                        case -1:
                            listener.onFailed(downloadInfo, exception);
                            break;

                        case -2:
                        // Both -2 and -5 call onPause, so a listener cannot tell the two codes
                        // apart.
                        case -5:
                            listener.onPause(downloadInfo);
                            break;

                        case -3:
                            listener.onSuccess(downloadInfo);
                            break;

                        case -6:
                            listener.onFirstSuccess(downloadInfo);
                            break;

                        case -7:
                            if (listener instanceof ProgressListener) {
                                ((ProgressListener) listener).onIntercept(downloadInfo);
                            }
                            break;

                        case -4:
                            listener.onCanceled(downloadInfo);
                            break;

                        case 1:
                            listener.onPrepare(downloadInfo);
                            break;

                        case 2:
                            listener.onStart(downloadInfo);
                            break;

                        case 4:
                            listener.onProgress(downloadInfo);
                            break;

                        case 5:
                            listener.onRetry(downloadInfo, exception);
                            break;

                        case 6:
                            listener.onFirstStart(downloadInfo);
                            break;

                        case 7:
                            listener.onRetryDelay(downloadInfo, exception);
                            break;

                        case 11:
                            if (listener instanceof DownloadInfoListener) {
                                ((DownloadInfoListener) listener).onDownloadEvent(downloadInfo);
                            }
                            break;

                    }
                }
            }
        } catch (Throwable t) {
            // The try wraps the whole loop, so a listener that throws stops delivery to every
            // listener after it, and the error is only printed.
            t.printStackTrace();
        }
    }
}
