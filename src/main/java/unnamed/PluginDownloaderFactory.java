package unnamed;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.plugin.data.PluginListBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Makes the downloader of a plugin: it fetches the plugin's url on a work thread and saves the
 * body to the given path.
 */
public class PluginDownloaderFactory {

    /**
     * One client is shared by all downloaders, so they share its connections and threads.
     */
    private static final OkHttpClient client = new OkHttpClient();

    public static PluginDownloader create(Context context, final PluginListBean bean, final String savePath) {
        return new PluginDownloader() {

            private PluginDownloadCallback callback;

            @Override
            public void setCallback(PluginDownloadCallback callback) {
                this.callback = callback;
            }

            @Override
            public void download() {
                // The network and file work stays off the calling thread.
                ThreadUtils.runOnWorkThread(new Runnable() {
                    @Override
                    public void run() {
                        Request request = new Request.Builder().url(bean.getUrl()).build();
                        // try-with-resources closes the response on every path, including the
                        // early fail.
                        try (Response response = client.newCall(request).execute()) {
                            // A non-2xx status or a missing body is a failure reported as "http"
                            // plus the code.
                            if (!response.isSuccessful() || response.body() == null) {
                                fail("http " + response.code());
                                return;
                            }
                            try (InputStream in = response.body().byteStream();
                                 OutputStream out = new FileOutputStream(new File(savePath))) {
                                byte[] buffer = new byte[8192];
                                int len;
                                while ((len = in.read(buffer)) != -1) {
                                    out.write(buffer, 0, len);
                                }
                            }
                        } catch (Exception e) {
                            fail(e.getMessage());
                            return;
                        }
                        // Success is reported only after both streams are closed, so the file is
                        // complete. callback is read on the work thread and must be set before
                        // download.
                        if (callback != null) {
                            callback.onDownloaded(bean.getPlugin(), savePath);
                        }
                    }
                });
            }

            private void fail(String message) {
                if (callback != null) {
                    callback.onFailed(message);
                }
            }
        };
    }
}
