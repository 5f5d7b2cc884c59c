package unnamed;

/**
 * An interceptor added to DownloadComponentManager's list.
 */
public interface DownloadInterceptor {
}
