package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder form of a task's ForbiddenFilter, made by IpcAdapters.
 */
public interface ForbiddenHandler extends IInterface {
    /**
     * The callback is the binder form of the ForbiddenListener that the filter reports to.
     */
    boolean checkForbidden(ForbiddenCallback callback) throws RemoteException;

    abstract class Stub extends Binder implements ForbiddenHandler {
        public Stub() {
            attachInterface(this, "unnamed.ForbiddenHandler");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
