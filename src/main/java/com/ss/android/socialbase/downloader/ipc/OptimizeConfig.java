/*
 * Reads per-download experiment switches from ExperimentSettings, looked up by the download's id.
 * A switch counts as on only when its integer value is exactly 1. A null download always reports
 * off.
 */
package com.ss.android.socialbase.downloader.ipc;

import com.ss.android.socialbase.downloader.model.DownloadInfo;

import unnamed.ExperimentSettings;

public class OptimizeConfig {

    /**
     * 是否对头部请求进行了优化
     * @param downloadInfo 下载信息
     */
    public static boolean isHeadRequestOptimized(DownloadInfo downloadInfo) {
        if (downloadInfo == null) {
            return false;
        }

        // Any value other than 1 gives false.
        return ExperimentSettings.getById(downloadInfo.getId())
                .getInt("optimize_head_request") == 1;
    }

    /**
     * 是否对下载路径进行了优化
     * @param downloadInfo 下载信息
     */
    public static boolean isSavePathOptimized(DownloadInfo downloadInfo) {
        if (downloadInfo == null) {
            return false;
        }

        return ExperimentSettings.getById(downloadInfo.getId())
                .getInt("optimize_save_path") == 1;
    }

}
