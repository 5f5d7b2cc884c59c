/*
 * Appends log lines to heartbeat.txt in the app's external "log" files directory on an IO thread.
 * Once the file grows past 256 MiB it is deleted before the write, so logging restarts from an
 * empty file.
 */
package unnamed;

import android.content.Context;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

import java.io.File;
import java.io.FileInputStream;

public class HeartbeatLogger {

    public static final String FILE_NAME = "heartbeat.txt";

    /**
     * 256 * 1024 * 1024 = 268,435,456 bytes; the product fits in an int before it is widened to
     * long.
     */
    public static final long MAX_FILE_SIZE = 256 * 1024 * 1024;

    public static void append(String message) {
        ThreadUtils.executeByIo(new ThreadUtils.Task<Object>() {
            @Override
            public Object doInBackground() throws Throwable {
                // Without an application context the message is dropped; anything thrown in the
                // background reaches onFail, which ignores it.
                Context context = SceneAdSdk.getApplication();
                if (context == null) {
                    return null;
                }
                File file = new File(context.getExternalFilesDir("log"), FILE_NAME);
                if (file.exists() && fileSize(file) > MAX_FILE_SIZE) {
                    FileUtils.delete(file);
                }
                FileIOUtils.writeFileFromString(file, message + "\n", true);
                return null;
            }

            @Override
            public void onSuccess(Object result) {
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onFail(Throwable t) {
            }
        });
    }

    /**
     * Size is read as available() on a fresh stream; a missing file reports 0, so no delete
     * happens.
     */
    private static long fileSize(File file) throws Exception {
        long size = 0;
        if (file.exists()) {
            try (FileInputStream fis = new FileInputStream(file)) {
                size = fis.available();
            }
        }
        return size;
    }
}
