package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder form of a task's monitor JsonSerializable, its JSON as a string, made by IpcAdapters.
 */
public interface IDownloadAidlMonitorDepend extends IInterface {
    void setMonitorInfo(String json) throws RemoteException;
    String getMonitorInfo() throws RemoteException;
    int[] getMonitorCodes() throws RemoteException;

    /**
     * Subclasses supply all three methods. The stub only registers the descriptor and returns
     * itself as the binder.
     */
    abstract class Stub extends Binder implements IDownloadAidlMonitorDepend {
        public Stub() {
            attachInterface(this, "unnamed.IDownloadAidlMonitorDepend");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
