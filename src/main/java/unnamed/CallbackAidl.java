package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.ss.android.socialbase.downloader.model.DownloadInfo;

/**
 * Binder form of a task's Callback, made by IpcAdapters.
 */
public interface CallbackAidl extends IInterface {
    void onEvent(int code, DownloadInfo info, String url, String label) throws RemoteException;
    boolean intercept(boolean backup) throws RemoteException;
    String getName() throws RemoteException;

    abstract class Stub extends Binder implements CallbackAidl {
        public Stub() {
            // Registers under "unnamed.CallbackAidl", so an in-process lookup with that descriptor
            // returns this object.
            attachInterface(this, "unnamed.CallbackAidl");
        }

        @Override
        public IBinder asBinder() {
            // A stub is its own binder.
            return this;
        }
    }
}
