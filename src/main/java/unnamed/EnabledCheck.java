package unnamed;

/**
 * Says whether a task's option is on.
 */
public interface EnabledCheck {
    /**
     * Read from another process through DownloadAidlInterceptor.shouldIntercept.
     */
    boolean isEnabled();
}
