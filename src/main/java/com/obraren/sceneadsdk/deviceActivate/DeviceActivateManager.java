package com.obraren.sceneadsdk.deviceActivate;

/**
 * 设备激活：记着账号是否已登录
 */
public class DeviceActivateManager {

    private static volatile DeviceActivateManager sInstance;

    private volatile boolean loginState;

    public static DeviceActivateManager getInstance() {
        if (sInstance == null) {
            synchronized (DeviceActivateManager.class) {
                if (sInstance == null) {
                    sInstance = new DeviceActivateManager();
                }
            }
        }
        return sInstance;
    }

    public void setLoginState(boolean loginState) {
        this.loginState = loginState;
    }
}
