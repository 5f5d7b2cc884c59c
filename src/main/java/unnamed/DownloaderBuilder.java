/*
 * Fluent configuration for a downloader, where each setter returns the builder so calls can chain.
 * The setters supply the condition, task observer, HTTP client, permission checker, extras,
 * notifier, byte cipher, app info, library listener and tag. start launches the configured
 * downloader.
 */
package unnamed;

public interface DownloaderBuilder {
    DownloaderBuilder setCondition(Condition condition);
    DownloaderBuilder setListener(TaskObserver listener);
    DownloaderBuilder setHttpClient(HttpClient httpClient);
    DownloaderBuilder setPermissionChecker(PermissionChecker checker);
    DownloaderBuilder setExtraProvider(ExtraProvider provider);
    DownloaderBuilder setNotifier(Notifier notifier);
    DownloaderBuilder setCipher(ByteTransformer cipher);
    DownloaderBuilder setConfig(AppInfo config);
    DownloaderBuilder setDownloadListener(com.ss.android.socialbase.downloader.downloader.DownloaderListener listener);
    DownloaderBuilder setTag(String tag);
    void start();
}
