package com.obraren.sceneadsdk.adcore.installReminder.data;

/**
 * 待安装提醒的应用
 */
public class InstallAppData {

    /**
     * All fields are optional. InstallReminderManager needs only packageName, which is its
     * pending-map key, and it logs filePath.
     */
    private String adSource;
    private String packageName;
    private String filePath;
    private String adType; // 广告类型
    private String adResourceId; // 广告源 id
    private String adPlacement; // 广告位

    public String getAdSource() {
        return adSource;
    }

    public void setAdSource(String adSource) {
        this.adSource = adSource;
    }

    public String getPackageName() {
        return packageName;
    }

    /**
     * Changing this after scan does not move the entry already stored under the old name in the
     * pending map.
     */
    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getAdType() {
        return adType;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public String getAdResourceId() {
        return adResourceId;
    }

    public void setAdResourceId(String adResourceId) {
        this.adResourceId = adResourceId;
    }

    public String getAdPlacement() {
        return adPlacement;
    }

    public void setAdPlacement(String adPlacement) {
        this.adPlacement = adPlacement;
    }
}
