/*
 * Fixed DownloadSettings values. Wifi-only, notification, auto-retry and enabled report true,
 * while foreground, silent and cancelable report false. Retry count and priority read as zero. The
 * setters discard their argument, so calling them never changes what the getters return.
 */
package unnamed;

@Deprecated
public class DefaultDownloadSettings implements DownloadSettings {
    @Override
    public boolean isWifiOnly() {
        return true;
    }

    @Override
    public boolean isNotificationEnabled() {
        return true;
    }

    @Override
    public boolean isAutoRetry() {
        return true;
    }

    @Override
    public int getMaxRetryCount() {
        return 0;
    }

    @Override
    public void setMaxRetryCount(int count) {
    }

    @Override
    public void setForeground(boolean foreground) {
    }

    @Override
    public boolean isForeground() {
        return false;
    }

    @Override
    public int getPriority() {
        return 0;
    }

    @Override
    public void setPriority(int priority) {
    }

    @Override
    public boolean isSilent() {
        return false;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public boolean isCancelable() {
        return false;
    }
}
