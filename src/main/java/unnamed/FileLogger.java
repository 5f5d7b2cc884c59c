package unnamed;

import android.app.Application;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.FileLogWriter;

import java.io.File;

/**
 * Appends SDK log lines to xmscenesdk_log.txt in the app's external files directory.
 */
public class FileLogger {

    private static final String FILE_NAME = "xmscenesdk_log.txt";

    public static void write(String log) {
        Application application = SceneAdSdk.getApplication();
        if (application == null) {
            return;
        }
        File dir = application.getExternalFilesDir(null);
        if (dir == null) {
            dir = application.getFilesDir();
        }
        FileLogWriter.writeText(new File(dir, FILE_NAME).getAbsolutePath(), log + "\n");
    }
}
