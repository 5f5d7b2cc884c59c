/*
 * Obtains the Huawei oaid asynchronously. bindHuaweiService checks that the com.huawei.hwid
 * package is installed, then binds to its OpenIDS service with an explicit package. When the
 * connection arrives, onServiceConnected wraps the binder in a HuaweiOaidProxy, reads the id and
 * passes it to the callback. Callers get the id only through IdCallback, never from the bind call.
 */
package com.tencent.tgpa.simple.deviceid;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.tencent.tgpa.simple.util.LogUtil;

/**
 * 绑定华为 OpenIDS 服务以获取 oaid
 */
public class HuaweiOaidClient {
    /**
     * Built once in the constructor, so bindService always receives this same connection object.
     */
    public ServiceConnection serviceConnection;
    public Context context;
    public boolean bound = false;
    public IOpenIdService service = null;
    public IdCallback callback;

    public HuaweiOaidClient(Context context, IdCallback callback) {
        this.context = context;
        this.callback = callback;
        this.serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName compName, IBinder iBinder) {
                try {
                    service = new HuaweiOaidProxy(iBinder);
                    // With a null callback the proxy is still stored in service, but no id is
                    // read.
                    if (HuaweiOaidClient.this.callback != null) {
                        HuaweiOaidClient.this.callback.onResult(service.getOpenId());
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                    LogUtil.error("MSA HW oaid get exception. ");
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName componentName) {
                Log.d("TGPA_MID", "Huawei MSA onServiceDisconnected ");
            }

        };
    }

    public void bindHuaweiService() {
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent, so the catch
            // below logs a failure and no bind is attempted.
            this.context.getPackageManager().getPackageInfo("com.huawei.hwid", 0);
            Intent intent = new Intent("com.uodis.opendevice.OPENIDS_SERVICE");
            intent.setPackage("com.huawei.hwid");
            // bound only records whether the system accepted the bind; the id itself comes later
            // through serviceConnection.
            this.bound = this.context.bindService(intent, this.serviceConnection, 1);
            if (this.bound) {
                LogUtil.info("bind huawei service success!");
            } else {
                LogUtil.error("bind huawei service failed!");
            }
        } catch (Exception e) {
            LogUtil.error("bind huawei service exception. ");
            e.printStackTrace();
        }
    }
}
