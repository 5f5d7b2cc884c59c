package com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.download;

import com.liulishuo.filedownloader.model.FileDownloadStatus;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * 下载任务状态：任务是否在下载中，下载确认页是否已弹出
 */
public class DownloadHelper {

    /**
     * A synchronized set, so adds and removes from any thread keep it consistent. It is keyed by
     * download URL.
     */
    private static final Set<String> confirmShownUrls = Collections.synchronizedSet(new HashSet<String>());

    public static boolean isTaskRunning(String url) {
        // This is true for any in-progress FileDownloader status. A completed, paused or failed
        // task reads as not running.
        return FileDownloadStatus.isIng(ZhikeDownloadHelper.getStatus(url));
    }

    public static boolean isConfirmShown(String url) {
        return confirmShownUrls.contains(url);
    }

    /**
     * Adding a URL twice or removing one that is absent changes nothing.
     */
    public static void setConfirmShown(String url, boolean shown) {
        if (shown) {
            confirmShownUrls.add(url);
        } else {
            confirmShownUrls.remove(url);
        }
    }
}
