package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Binder interface of a chunk-count calculator handed to the download service.
 */
public interface IDownloadAidlChunk extends IInterface {

    /**
     * There is no onTransact override, so every call code falls to Binder's default handling.
     */
    abstract class Stub extends Binder implements IDownloadAidlChunk {

        /**
         * This must match on both sides. queryLocalInterface finds a same-process object by this
         * string.
         */
        private static final String DESCRIPTOR = "unnamed.IDownloadAidlChunk";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * The local object within the same process, a Proxy for a remote binder, null for null.
         */
        public static IDownloadAidlChunk asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IDownloadAidlChunk) {
                return (IDownloadAidlChunk) local;
            }
            // This Proxy only wraps the remote binder and has no calls to forward.
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements IDownloadAidlChunk {

            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }
        }
    }
}
