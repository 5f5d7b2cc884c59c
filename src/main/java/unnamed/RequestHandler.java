package unnamed;

/**
 * Handler of a task's requests, set on an AppDownloadBuilder.
 */
public interface RequestHandler {
}
