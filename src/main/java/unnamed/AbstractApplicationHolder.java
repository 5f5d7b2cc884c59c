/*
 * Stores the Application passed to init and returns it both as the Application and as its Context;
 * until init runs, both getters return null.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

public abstract class AbstractApplicationHolder implements ApplicationHolder {

    protected Application mApplication;

    @Override
    public void init(final Application application) {
        mApplication = application;
    }

    @Override
    public Application getApplication() {
        return mApplication;
    }

    @Override
    public Context getApplicationContext() {
        return mApplication;
    }


}
