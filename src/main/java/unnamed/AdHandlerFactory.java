/*
 * Maps an ad source name to a new NoopDownloadTask, which both switch branches return alike.
 */
package unnamed;

public class AdHandlerFactory {
    public static DownloadTask2 createHandler(String adSource) {
        switch (adSource) {
            case "TongWan":
                return new NoopDownloadTask();
            default:
                return new NoopDownloadTask();
        }
    }
}
