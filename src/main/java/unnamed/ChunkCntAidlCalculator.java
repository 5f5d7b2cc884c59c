package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder form of a task's ChunkCntCalculator, made by IpcAdapters.
 */
public interface ChunkCntAidlCalculator extends IInterface {
    /**
     * Number of chunks to split a download of total bytes into.
     */
    int calculateChunkCount(long total) throws RemoteException;

    abstract class Stub extends Binder implements ChunkCntAidlCalculator {
        public Stub() {
            // Registers under its descriptor so in-process lookups find this object.
            attachInterface(this, "unnamed.ChunkCntAidlCalculator");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
