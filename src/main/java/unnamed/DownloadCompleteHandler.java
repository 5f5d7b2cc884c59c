package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.ss.android.socialbase.downloader.model.DownloadInfo;

/**
 * Binder form of a task's DownloadCallback, made by IpcAdapters.
 */
public interface DownloadCompleteHandler extends IInterface {
    void handleComplete(DownloadInfo info) throws RemoteException;
    boolean shouldIntercept(DownloadInfo info) throws RemoteException;

    abstract class Stub extends Binder implements DownloadCompleteHandler {
        public Stub() {
            // Registers this object under the descriptor, so a same-process lookup with that
            // string gets it directly rather than a proxy.
            attachInterface(this, "unnamed.DownloadCompleteHandler");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
