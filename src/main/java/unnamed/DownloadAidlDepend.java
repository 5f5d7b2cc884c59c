package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

/**
 * Binder form of a task's LegacyErrorCallback, made by IpcAdapters.
 */
public interface DownloadAidlDepend extends IInterface {
    /**
     * responseCode comes with the error from the download that failed.
     */
    void handleDownloadError(DownloadInfo info, BaseException e, int responseCode) throws RemoteException;

    abstract class Stub extends Binder implements DownloadAidlDepend {
        public Stub() {
            // Registers under its descriptor so in-process lookups return this object.
            attachInterface(this, "unnamed.DownloadAidlDepend");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
