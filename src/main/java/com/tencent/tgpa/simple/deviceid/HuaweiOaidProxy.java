/*
 * Client-side binder proxy that reads the Huawei open id through one raw transaction on the
 * wrapped binder.
 */
package com.tencent.tgpa.simple.deviceid;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class HuaweiOaidProxy implements IOpenIdService {
    public IBinder remote;

    public HuaweiOaidProxy(IBinder iBinder) {
        this.remote = iBinder;
    }

    @Override
    public final String getOpenId() {
        Parcel _data;
        Parcel _reply;

        _data = Parcel.obtain();
        _reply = Parcel.obtain();
        // Stays empty when the transaction throws RemoteException, so callers get an empty string
        // rather than null.
        String string2 = "";
        try{
            _data.writeInterfaceToken("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");

            this.remote.transact(1, _data, _reply, 0);
            _reply.readException();
            string2 = _reply.readString();

        }
        catch(RemoteException e){
            e.printStackTrace();
        }
        finally{
            // Both parcels were taken from the pool by obtain, so finally returns them whether or
            // not the call failed.
            _reply.recycle();
            _data.recycle();
        }
        return string2;

    }
    @Override
    public final IBinder asBinder() {
        return this.remote;
    }
}
