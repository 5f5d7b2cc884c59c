/*
 * Collects the settings for one app download: a URL and an application context fixed at
 * construction, plus file name and location, notification, network, retry, install and callback
 * options. Callers chain the setters, which store their argument unchanged and return the same
 * builder, and later code reads the values back through the matching getters. Setters neither
 * check nor copy their arguments, so lists and JSON objects stay shared with the caller. Fields
 * hold their declared defaults until a setter replaces them. The listener list is guarded by a
 * lock in addListener, which drops null and duplicate entries.
 */
package com.ss.android.socialbase.appdownloader;

import android.app.Activity;
import android.content.Context;

import com.ss.android.socialbase.downloader.constants.DownloadPriority;
import com.ss.android.socialbase.downloader.downloader.ResultCallback;
import com.ss.android.socialbase.downloader.downloader.DelayCalculator;
import com.ss.android.socialbase.downloader.downloader.NetworkSpeedAdjuster;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.notification.DownloadNotification;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import unnamed.RequestHandler;
import unnamed.DownloadEventListener;
import unnamed.DownloadConfig;
import unnamed.DownloadCallback;
import unnamed.LegacyErrorCallback;
import unnamed.DiskSpaceChecker;
import unnamed.UriResolver;
import unnamed.JsonSerializable;

/**
 * Instances are mutable and can be reused: a later setter call overwrites the earlier value, and
 * each getter returns whatever was last stored.
 */
public class AppDownloadBuilder {

  private int[] progressSteps;

  private Activity activity;
  /** App context */
  private Context context;
  /**
   * Set only by the constructor, and never null-checked; no setter replaces it.
   */
  private String url;
  private String title;
  /** Destination file name */
  private String fileName;
  /**
   * Holds the caller's list reference as passed, so later edits to that list show up here.
   */
  private List<DownloadInfo> infoList;
  /** Whether to show notification bar (default true) */
  private boolean showNotification = true;
  private boolean wifiOnly;
  /**
   * Starts true; no setter in this class changes it.
   */
  private boolean enableResume = true;
  private boolean forceInstall;
  private DownloadEventListener downloadSetting;
  private DownloadEventListener fallbackSetting;

  /** Destination path */
  private String destDir;
  /** MIME type */
  private String mimeType = "application/vnd.android.package-archive";
  /** Whether to auto-install apk */
  private boolean autoInstall;
  private DownloadNotification notification;
  private ResultCallback downloadTask;
  private NetworkSpeedAdjuster downloadConfig;
  private boolean allowSilent;
  private boolean deleteOnFail;

  private String packageName;
  private String iconUrl;
  private long fileSize;
  /**
   * The default is only the starting value: setThreadCount stores any int, zero or negative
   * included, without clamping.
   */
  private int threadCount = 5;   // default 5
  private int sdkVersion;
  private boolean allowRetry;
  private String appVersion;
  private boolean autoRetry;
  /**
   * Starts true, so the dialog flag is on unless setShowDialog(false) is called.
   */
  private boolean showDialog = true;
  private boolean enableNotify;
  private DelayCalculator downloadHandler;
  /**
   * Starts at 150; setPriority replaces it with any int, with no range check.
   */
  private int priority = 150;
  private int connectTimeout;
  private boolean checkMd5;
  private boolean allowMeteredNetwork;
  /**
   * Starts true, unlike most boolean options here, which start false.
   */
  private boolean supportsResume = true;
  /**
   * Begins as ENQUEUE_NONE; setEnqueueType stores whatever it is given, null included.
   */
  private DownloadPriority enqueueType = DownloadPriority.ENQUEUE_NONE;
  private boolean useRange;
  private String filePath;
  private JsonSerializable installCallback;
  private LegacyErrorCallback headerProvider;
  private RequestHandler requestHandler;
  private UriResolver eventListener;
  private DownloadConfig downloadCallback;
  /**
   * Created with the builder so it is never null; addListener also uses it as its lock object.
   */
  private List<DownloadCallback> listeners = new ArrayList<>();
  /**
   * Exposed through isForceDownload and setForceDownload, whose names leave off the Flag suffix.
   */
  private boolean forceDownloadFlag;
  /**
   * Starts true, so opening stays on unless setAutoOpen(false) is called.
   */
  private boolean autoOpen = true;
  private boolean replaceExisting;
  /** Download retry count */
  private int retryCount;
  private long downloadedBytes;
  private boolean showProgressBar = true;
  private String userAgent;
  private String appName;
  private List<String> extraHeaders;
  private DiskSpaceChecker notifyBuilder;
  private JSONObject extraJson;
  /** Notification ID */
  private int notifyId;

  /**
   * Keeps the application context rather than the context passed in, so the builder does not hold
   * on to an Activity given here; a null context throws NullPointerException at this call.
   */
  public AppDownloadBuilder(Context context, String url) {
    this.context = context.getApplicationContext();
    this.url = url;
  }

  public Activity getActivity() {
    return activity;
  }

  public Context getContext() {
    return context;
  }

  public String getUrl() {
    return url;
  }

  public String getTitle() {
    return title;
  }

  public String getFileName() {
    return fileName;
  }

  public List<DownloadInfo> getInfoList() {
    return infoList;
  }

  public boolean isShowNotification() {
    return showNotification;
  }

  public boolean isWifiOnly() {
    return wifiOnly;
  }

  public boolean isEnableResume() {
    return enableResume;
  }

  public boolean isForceInstall() {
    return forceInstall;
  }

  public DownloadEventListener getDownloadSetting() {
    return downloadSetting;
  }

  public DownloadEventListener getFallbackSetting() {
    return fallbackSetting;
  }

  public String getDestDir() {
    return destDir;
  }

  public String getMimeType() {
    return mimeType;
  }

  public boolean isAutoInstall() {
    return autoInstall;
  }

  public DownloadNotification getNotification() {
    return notification;
  }

  public ResultCallback getDownloadTask() {
    return downloadTask;
  }

  public NetworkSpeedAdjuster getDownloadConfig() {
    return downloadConfig;
  }

  public boolean isAllowSilent() {
    return allowSilent;
  }

  public boolean isDeleteOnFail() {
    return deleteOnFail;
  }

  public int getNotifyId() {
    return notifyId;
  }

  /**
   * Unlike the other setters this returns void, so it cannot sit inside a chain of setter calls.
   */
  public void setNotifyId(int notifyId) {
    this.notifyId = notifyId;
  }

  public String getPackageName() {
    return packageName;
  }

  public String getIconUrl() {
    return iconUrl;
  }

  public long getFileSize() {
    return fileSize;
  }

  public int getThreadCount() {
    return threadCount;
  }

  public int getSdkVersion() {
    return sdkVersion;
  }

  public boolean isAllowRetry() {
    return allowRetry;
  }

  public String getAppVersion() {
    return appVersion;
  }

  public boolean isShowDialog() {
    return showDialog;
  }

  public boolean isEnableNotify() {
    return enableNotify;
  }

  public DelayCalculator getDownloadHandler() {
    return downloadHandler;
  }

  public int getPriority() {
    return priority;
  }

  public int getConnectTimeout() {
    return connectTimeout;
  }

  public boolean isCheckMd5() {
    return checkMd5;
  }

  public boolean isAllowMeteredNetwork() {
    return allowMeteredNetwork;
  }

  public boolean isSupportsResume() {
    return supportsResume;
  }

  public boolean isAutoRetry() {
    return autoRetry;
  }

  public DownloadPriority getEnqueueType() {
    return enqueueType;
  }

  public boolean isUseRange() {
    return useRange;
  }

  public String getFilePath() {
    return filePath;
  }

  public JsonSerializable getInstallCallback() {
    return installCallback;
  }

  public LegacyErrorCallback getHeaderProvider() {
    return headerProvider;
  }

  public RequestHandler getRequestHandler() {
    return requestHandler;
  }

  public UriResolver getEventListener() {
    return eventListener;
  }

  public DownloadConfig getDownloadCallback() {
    return downloadCallback;
  }

  /**
   * Returns the same list instance addListener writes to, so callers see listeners added later.
   */
  public List<DownloadCallback> getListeners() {
    return listeners;
  }

  public boolean isReplaceExisting() {
    return replaceExisting;
  }

  public int getRetryCount() {
    return retryCount;
  }

  public long getDownloadedBytes() {
    return downloadedBytes;
  }

  public boolean isShowProgressBar() {
    return showProgressBar;
  }

  public String getUserAgent() {
    return userAgent;
  }

  /**
   * Returns the array object itself, so a caller that changes its elements changes what the
   * builder holds.
   */
  public int[] getProgressSteps() {
    return progressSteps;
  }

  public boolean isForceDownload() {
    return forceDownloadFlag;
  }

  public boolean isAutoOpen() {
    return autoOpen;
  }

  public AppDownloadBuilder setTitle(String title) {
    this.title = title;
    return this;
  }

  public AppDownloadBuilder setFilePath(String filePath) {
    this.filePath = filePath;
    return this;
  }

  public AppDownloadBuilder setFileName(String fileName) {
    this.fileName = fileName;
    return this;
  }

  /**
   * Accepts null, and stores the caller's list without copying it.
   */
  public AppDownloadBuilder setInfoList(List<DownloadInfo> infoList) {
    this.infoList = infoList;
    return this;
  }

  public AppDownloadBuilder setShowNotification(boolean showNotification) {
    this.showNotification = showNotification;
    return this;
  }

  public AppDownloadBuilder setWifiOnly(boolean wifiOnly) {
    this.wifiOnly = wifiOnly;
    return this;
  }

  public AppDownloadBuilder setForceInstall(boolean forceInstall) {
    this.forceInstall = forceInstall;
    return this;
  }

  public AppDownloadBuilder setDownloadSetting(DownloadEventListener downloadSetting) {
    this.downloadSetting = downloadSetting;
    return this;
  }

  public AppDownloadBuilder setDestDir(String destDir) {
    this.destDir = destDir;
    return this;
  }

  public AppDownloadBuilder setMimeType(String mimeType) {
    this.mimeType = mimeType;
    return this;
  }

  public AppDownloadBuilder setAutoInstall(boolean autoInstall) {
    this.autoInstall = autoInstall;
    return this;
  }

  public AppDownloadBuilder setAllowSilent(boolean allowSilent) {
    this.allowSilent = allowSilent;
    return this;
  }

  public AppDownloadBuilder setDeleteOnFail(boolean deleteOnFail) {
    this.deleteOnFail = deleteOnFail;
    return this;
  }

  public AppDownloadBuilder setPackageName(String packageName) {
    this.packageName = packageName;
    return this;
  }

  public AppDownloadBuilder setIconUrl(String iconUrl) {
    this.iconUrl = iconUrl;
    return this;
  }

  public AppDownloadBuilder setFileSize(long fileSize) {
    this.fileSize = fileSize;
    return this;
  }

  /**
   * For example, setThreadCount(0) leaves 0 in place; nothing here falls back to 5.
   */
  public AppDownloadBuilder setThreadCount(int threadCount) {
    this.threadCount = threadCount;
    return this;
  }

  public AppDownloadBuilder setSdkVersion(int sdkVersion) {
    this.sdkVersion = sdkVersion;
    return this;
  }

  public AppDownloadBuilder setAllowRetry(boolean allowRetry) {
    this.allowRetry = allowRetry;
    return this;
  }

  public AppDownloadBuilder setAppVersion(String appVersion) {
    this.appVersion = appVersion;
    return this;
  }

  public AppDownloadBuilder setAutoRetry(boolean autoRetry) {
    this.autoRetry = autoRetry;
    return this;
  }

  public AppDownloadBuilder setShowDialog(boolean showDialog) {
    this.showDialog = showDialog;
    return this;
  }

  public AppDownloadBuilder setEnableNotify(boolean enableNotify) {
    this.enableNotify = enableNotify;
    return this;
  }

  public AppDownloadBuilder setCheckMd5(boolean checkMd5) {
    this.checkMd5 = checkMd5;
    return this;
  }

  public AppDownloadBuilder setAllowMeteredNetwork(boolean allowMeteredNetwork) {
    this.allowMeteredNetwork = allowMeteredNetwork;
    return this;
  }

  /**
   * No bounds check: a negative value is stored as is.
   */
  public AppDownloadBuilder setPriority(int priority) {
    this.priority = priority;
    return this;
  }

  public AppDownloadBuilder setConnectTimeout(int connectTimeout) {
    this.connectTimeout = connectTimeout;
    return this;
  }

  public AppDownloadBuilder setSupportsResume(boolean supportsResume) {
    this.supportsResume = supportsResume;
    return this;
  }

  public AppDownloadBuilder setEnqueueType(DownloadPriority enqueueType) {
    this.enqueueType = enqueueType;
    return this;
  }

  public AppDownloadBuilder setUseRange(boolean useRange) {
    this.useRange = useRange;
    return this;
  }

  public AppDownloadBuilder setEventListener(UriResolver eventListener) {
    this.eventListener = eventListener;
    return this;
  }

  public AppDownloadBuilder setUserAgent(String userAgent) {
    this.userAgent = userAgent;
    return this;
  }

  public AppDownloadBuilder setAppName(String appName) {
    this.appName = appName;
    return this;
  }

  public String getAppName() {
    return appName;
  }

  public AppDownloadBuilder setRetryCount(int retryCount) {
    this.retryCount = retryCount;
    return this;
  }

  public List<String> getExtraHeaders() {
    return extraHeaders;
  }

  /**
   * Keeps the caller's list reference; null is accepted.
   */
  public AppDownloadBuilder setExtraHeaders(List<String> extraHeaders) {
    this.extraHeaders = extraHeaders;
    return this;
  }

  public DiskSpaceChecker getNotifyBuilder() {
    return notifyBuilder;
  }

  public AppDownloadBuilder setNotifyBuilder(DiskSpaceChecker notifyBuilder) {
    this.notifyBuilder = notifyBuilder;
    return this;
  }

  public JSONObject getExtraJson() {
    return extraJson;
  }

  /**
   * Shares the JSONObject with the caller, so keys the caller adds afterwards are visible through
   * getExtraJson.
   */
  public AppDownloadBuilder setExtraJson(JSONObject extraJson) {
    this.extraJson = extraJson;
    return this;
  }

  /**
   * Locks on the listener list so two threads cannot both pass the contains check and add the same
   * callback twice. Null is ignored, and a callback already present by equals is skipped, so
   * adding one callback twice leaves a single entry. Returns this even when nothing was added.
   */
  public AppDownloadBuilder addListener(DownloadCallback listener) {
    synchronized (listeners) {
      if (listener != null) {
        if (!listeners.contains(listener)) {
          listeners.add(listener);
        }
      }
    }
    return this;
  }

  /**
   * Writes the forceDownloadFlag field that isForceDownload reads.
   */
  public AppDownloadBuilder setForceDownload(boolean forceDownload) {
    this.forceDownloadFlag = forceDownload;
    return this;
  }

  /**
   * Passing false is the only way to turn this option off, since it starts true.
   */
  public AppDownloadBuilder setAutoOpen(boolean autoOpen) {
    this.autoOpen = autoOpen;
    return this;
  }

}
