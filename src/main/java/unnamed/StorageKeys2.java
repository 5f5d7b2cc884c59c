/*
 * Constant store names and keys: one store for WebView data, whose keys share a common prefix, and
 * one for other app data that holds the first-launch time key.
 */
package unnamed;

public interface StorageKeys2 {

    /**
     * WebView专用
     */
    interface WebStorageKeys {

        String SP_NAME = "sceneWebSP";

        interface WebKeys {

            String KEY_PREFIX = "web_key_value_";
        }

    }

    interface AppStorageKeys {
        String OTHER_SP_NAME = "scenesdkother";

        interface AppLaunchKeys {
            //首次启动时间
            String KEY_FIRST_LAUNCH_TIME = "key_app_first_launch_time";
        }
    }
}
