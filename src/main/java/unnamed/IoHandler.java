package unnamed;

/**
 * A task's I/O helper, kept with the task and handed back by the downloader on request.
 */
public interface IoHandler {
}
