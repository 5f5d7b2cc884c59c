package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.ss.android.socialbase.downloader.model.DownloadInfo;

/**
 * Binder form of a task's InfoFilter, made by IpcAdapters.
 */
public interface InfoFilterAidl extends IInterface {
    /**
     * These are the same three checks as InfoFilter, but any of them can throw RemoteException if
     * the binder dies.
     */
    boolean filter(DownloadInfo info) throws RemoteException;
    boolean filterOnResume(DownloadInfo info) throws RemoteException;
    boolean filterOnRetry(DownloadInfo info) throws RemoteException;

    abstract class Stub extends Binder implements InfoFilterAidl {
        public Stub() {
            attachInterface(this, "unnamed.InfoFilterAidl");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
