/*
 * Interface implemented by HuaweiOaidProxy to return the Huawei open id.
 */
package com.tencent.tgpa.simple.deviceid;

import android.os.IInterface;

/**
 * 华为Oaid 实际对象
 */
public interface IOpenIdService extends IInterface {
    String getOpenId();
}
