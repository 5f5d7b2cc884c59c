/*
 * Posts its data to the uploader's server address plus "/c/v2/" through InfocUploader.post, and
 * the callback hears the outcome.
 */
package unnamed;

public final class UploadRunnable implements Runnable {
    final InfocUploader uploader;
    final byte[] data;
    final DataCallback callback;

    public UploadRunnable(InfocUploader uploader, byte[] data,
                          DataCallback callback) {
        this.uploader = uploader;
        this.data = data;
        this.callback = callback;
    }

    @Override
    public void run() {
        InfocUploader.post(uploader.serverUrl + "/c/v2/", data, callback);
    }

}
