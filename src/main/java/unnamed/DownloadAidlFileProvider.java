package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Binder interface of a file provider the download service asks for a task's file uri.
 */
public interface DownloadAidlFileProvider extends IInterface {

    abstract class Stub extends Binder implements DownloadAidlFileProvider {

        private static final String DESCRIPTOR = "unnamed.DownloadAidlFileProvider";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * The local object within the same process, a Proxy for a remote binder, null for null.
         */
        public static DownloadAidlFileProvider asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof DownloadAidlFileProvider) {
                return (DownloadAidlFileProvider) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements DownloadAidlFileProvider {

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
