package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Binder interface of a download listener registered with the download service.
 */
public interface IDownloadAidlDownloadListener extends IInterface {

    /**
     * There is no onTransact override, so every call code falls to Binder's default handling.
     */
    abstract class Stub extends Binder implements IDownloadAidlDownloadListener {

        /**
         * This must match on both sides. queryLocalInterface finds a same-process object by this
         * string.
         */
        private static final String DESCRIPTOR = "unnamed.IDownloadAidlDownloadListener";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * The local object within the same process, a Proxy for a remote binder, null for null.
         */
        public static IDownloadAidlDownloadListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IDownloadAidlDownloadListener) {
                return (IDownloadAidlDownloadListener) local;
            }
            // This Proxy only wraps the remote binder and has no calls to forward.
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements IDownloadAidlDownloadListener {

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
