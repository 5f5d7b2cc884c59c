// Stand-in for the GDT (Tencent) ad SDK (not served): the self-rendered ad request's callbacks.
package com.qq.e.ads.nativ;

import com.qq.e.comm.util.AdError;

import java.util.List;

public interface NativeADUnifiedListener {

    void onNoAD(AdError error);

    void onADLoaded(List<NativeUnifiedADData> ads);
}
