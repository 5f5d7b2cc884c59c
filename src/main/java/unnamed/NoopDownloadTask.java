/*
 * Task whose start and stop do nothing, so it never calls its listener.
 */
package unnamed;

/**
 * 空任务
 */
public class NoopDownloadTask extends DownloadTask2{

    @Override
    void start() {

    }

    @Override
    void stop() {
    }

}
