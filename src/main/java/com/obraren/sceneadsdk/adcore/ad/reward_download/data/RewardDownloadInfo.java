package com.obraren.sceneadsdk.adcore.ad.reward_download.data;

/**
 * 下载有奖的任务：一个广告要下载的应用，以及它的下载状态
 * （0 开始，-1 失败，-2 完成，1 已安装，2 已打开）
 */
public class RewardDownloadInfo {

    private String advertId;
    private String sourceId;
    private String packageName;
    private String taskName;
    /**
     * Defaults to 0, which by the codes above reads as started.
     */
    private int state;

    public String getAdvertId() {
        return advertId;
    }

    public void setAdvertId(String advertId) {
        this.advertId = advertId;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public int getState() {
        return state;
    }

    /**
     * No range check is made; any int is stored as given.
     */
    public void setState(int state) {
        this.state = state;
    }
}
