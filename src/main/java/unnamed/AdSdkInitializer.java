package unnamed;

import android.app.Application;

public interface AdSdkInitializer {

    /**
     * 初始化广告sdk
     *
     * @param application 应用程序的Application类
     */
    void init(Application application);
}
