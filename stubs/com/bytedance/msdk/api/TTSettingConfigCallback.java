// Stand-in for the CSJ mediation (GroMore) SDK (not served): told when the mediation config has arrived.
package com.bytedance.msdk.api;

public interface TTSettingConfigCallback {

    void configLoad();
}
