/*
 * Per-download options covering network, notification, retry, foreground, priority, silence,
 * enablement and cancelability. Only retry count, foreground and priority have setters.
 */
package unnamed;

public interface DownloadSettings {
    boolean isWifiOnly();
    boolean isNotificationEnabled();
    boolean isAutoRetry();
    int getMaxRetryCount();
    void setMaxRetryCount(int maxRetryCount);
    void setForeground(boolean foreground);
    boolean isForeground();
    int getPriority();
    void setPriority(int priority);
    boolean isSilent();
    boolean isEnabled();
    boolean isCancelable();
}
