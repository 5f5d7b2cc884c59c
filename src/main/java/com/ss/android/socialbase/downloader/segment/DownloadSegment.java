package com.ss.android.socialbase.downloader.segment;

/**
 * One segment of a download, kept per task by the download store.
 */
public class DownloadSegment {
}
