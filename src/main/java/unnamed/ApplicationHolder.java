/*
 * Contract for keeping the app's Application after init and exposing it both as an Application and
 * as a Context.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

/**
 * 定义专门用于持有{@code Application}的工具类接口，通过{@link #init(Application)}方法将其保存起来。
 */
public interface ApplicationHolder {

    void init(final Application application);

    Application getApplication();

    Context getApplicationContext();

}
