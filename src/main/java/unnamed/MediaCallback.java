package unnamed;

/**
 * Callback for downloaded media, set on a DownloadBuilder.
 */
public interface MediaCallback {
}
