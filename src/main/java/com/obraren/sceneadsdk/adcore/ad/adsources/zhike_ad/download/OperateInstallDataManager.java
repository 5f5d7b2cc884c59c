package com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.download;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * 运营安装数据：直客下载的应用包名记入排除列表
 */
public class OperateInstallDataManager {

    /**
     * Volatile, so the double-checked lock in getInstance publishes a fully built instance.
     */
    private static volatile OperateInstallDataManager instance;

    private final Set<String> installApkExcludePackageList = Collections.synchronizedSet(new HashSet<String>());

    private OperateInstallDataManager() {
    }

    public static OperateInstallDataManager getInstance() {
        if (instance == null) {
            synchronized (OperateInstallDataManager.class) {
                if (instance == null) {
                    instance = new OperateInstallDataManager();
                }
            }
        }
        return instance;
    }

    public void addInstallApkExcludePackageList(String packageName) {
        // Null is dropped without error, and a repeated package name is kept only once.
        if (packageName == null) {
            return;
        }
        installApkExcludePackageList.add(packageName);
    }
}
