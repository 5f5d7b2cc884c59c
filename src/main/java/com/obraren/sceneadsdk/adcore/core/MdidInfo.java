package com.obraren.sceneadsdk.adcore.core;

/**
 * 移动安全联盟的设备标识；取不到时 oaid 是 null
 */
public class MdidInfo {

    /**
     * Final and set only in the constructor. Null means the identifier was not obtained.
     */
    private final String oaid;

    public MdidInfo(String oaid) {
        this.oaid = oaid;
    }

    public String getOaid() {
        return oaid;
    }
}
