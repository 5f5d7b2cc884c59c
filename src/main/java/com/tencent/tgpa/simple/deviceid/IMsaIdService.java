/*
 * Binder interface for the MSA id. MsaIdStub.asInterface returns a same-process implementation or
 * wraps the binder in the private MsaIdProxy. MsaIdProxy.getMsaId sends transaction code 3
 * carrying only the interface token and returns the string in the reply.
 */
package com.tencent.tgpa.simple.deviceid;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * MsaId 实际对象
 */
public interface IMsaIdService extends IInterface {
    String getMsaId();

    abstract class MsaIdStub extends Binder implements IMsaIdService {
        public static IMsaIdService asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface iInterface = iBinder.queryLocalInterface("com.bun.lib.MsaIdInterface");
            return (iInterface == null || !(iInterface instanceof IMsaIdService)) ? new MsaIdProxy(iBinder) : (IMsaIdService) iInterface;
        }

        private static class MsaIdProxy implements IMsaIdService {
            public IBinder remote;

            public MsaIdProxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public String getMsaId() {

                Parcel _data;
                Parcel _reply;
                _data = Parcel.obtain();
                _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.bun.lib.MsaIdInterface");

                    // Only transact is guarded here. A RemoteException is printed and execution
                    // still continues to read the reply. Exceptions thrown by readException
                    // propagate to the caller.
                    try {
                        this.remote.transact(3, _data, _reply, 0);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }

                    _reply.readException();
                    return _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }


            }
        }
    }
}
