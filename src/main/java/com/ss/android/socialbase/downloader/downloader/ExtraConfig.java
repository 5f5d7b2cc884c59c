package com.ss.android.socialbase.downloader.downloader;

/**
 * Extra settings handed to DownloadComponentManager.setConfig; no member of it is read.
 */
public interface ExtraConfig {
}
