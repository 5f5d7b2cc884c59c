/*
 * Base for per-source download tasks. setListener stores the listener and then calls start at
 * once, so registering a listener begins the task.
 */
package unnamed;

/**
 * 广告下载任务
 */
public abstract class DownloadTask2 {
    DownloadListener2 listener;
    DownloadTask2() {
    }
    public void setListener(DownloadListener2 listener){
        this.listener = listener;
        start();
    }
    abstract void start();
    abstract void stop();
}
