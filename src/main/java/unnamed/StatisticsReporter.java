package unnamed;

/**
 * 一次广告请求的统计数据：广告位、广告源、策略和各阶段的耗时，AdStatistics 按它上报 Mustang_* 事件。
 */
public class StatisticsReporter {

    /** SDK 广告位 id */
    private String adPosId;
    /** 虚拟广告位 id，空时用 adPosId */
    private String vAdPosId;
    /**
     * This class sets none of the fields from here to contentId. They read as null or 0 unless
     * filled by other means.
     */
    private String adPosDbId;
    private String adPosName;
    private int adPosType;
    private String contentId;
    /** 广告源（平台） */
    private String sourceId;
    /** 平台上的广告位 id */
    private String placementId;
    /** 聚合平台 */
    private String mediation;
    private String mediationId;
    /** 策略 id */
    private String stgId;
    /**
     * stgId, stgType and the creative fields through bannerUrl have getters but no setters in this
     * class.
     */
    private String stgType;
    private String advertiser;
    private String headline;
    private String summary;
    private String iconUrl;
    private String bannerUrl;
    /**
     * A double, so fractional prices are kept. It stays 0 until setAdEcpm is called.
     */
    private double adEcpm;
    private int adType;
    /**
     * adTypeName and adMode have no setters here, so they stay null and 0 unless set elsewhere.
     */
    private String adTypeName;
    private int adStyle;
    private int adMode;
    private int priority;
    private int weight;
    /** 一次 AdWorker.load 的会话 id */
    private String sessionId;
    /** -1 表示不上报 */
    private long bestWaiting = -1;
    private int configResultCode;
    private String configResultMessage;
    private int fillCount;
    private int unitRequestNum;
    /**
     * unitRequestType and impressionType have getters only. Their default is 0.
     */
    private int unitRequestType;
    private int impressionType;
    private int impressionOrder;
    /**
     * The start and finish times are set separately, and nothing here derives requestTake from
     * them. Callers must fill each one.
     */
    private long startRequestTime;
    private long finishRequestTime;
    private long requestTake;
    private long impressionTake;
    private long clickTake;
    /**
     * closeTake, rewardedTake and rewardedCloseTake have no setters in this class, so they read 0
     * unless filled by other means.
     */
    private long closeTake;
    private long rewardedTake;
    private long rewardedCloseTake;

    public String getAdPosId() {
        return adPosId;
    }

    public void setAdPosId(String adPosId) {
        this.adPosId = adPosId;
    }

    /**
     * Returns the field exactly as stored.
     */
    public String getVAdPosId() {
        return vAdPosId;
    }

    public String getAdPosDbId() {
        return adPosDbId;
    }

    public String getAdPosName() {
        return adPosName;
    }

    public int getAdPosType() {
        return adPosType;
    }

    public String getContentId() {
        return contentId;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getPlacementId() {
        return placementId;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public String getMediation() {
        return mediation;
    }

    public String getMediationId() {
        return mediationId;
    }

    public void setMediation(String mediation) {
        this.mediation = mediation;
    }

    public void setMediationId(String mediationId) {
        this.mediationId = mediationId;
    }

    public String getStgId() {
        return stgId;
    }

    public String getStgType() {
        return stgType;
    }

    public String getAdvertiser() {
        return advertiser;
    }

    public String getHeadline() {
        return headline;
    }

    public String getSummary() {
        return summary;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public double getAdEcpm() {
        return adEcpm;
    }

    public void setAdEcpm(double adEcpm) {
        this.adEcpm = adEcpm;
    }

    public int getAdType() {
        return adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public String getAdTypeName() {
        return adTypeName;
    }

    public int getAdStyle() {
        return adStyle;
    }

    public void setAdStyle(int adStyle) {
        this.adStyle = adStyle;
    }

    public int getAdMode() {
        return adMode;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * Nothing in this class assigns the field after its initializer, so it stays -1, the value
     * that is not reported.
     */
    public long getBestWaiting() {
        return bestWaiting;
    }

    public int getConfigResultCode() {
        return configResultCode;
    }

    public void setConfigResultCode(int configResultCode) {
        this.configResultCode = configResultCode;
    }

    public String getConfigResultMessage() {
        return configResultMessage;
    }

    public void setConfigResultMessage(String configResultMessage) {
        this.configResultMessage = configResultMessage;
    }

    public int getFillCount() {
        return fillCount;
    }

    public void setFillCount(int fillCount) {
        this.fillCount = fillCount;
    }

    public int getUnitRequestNum() {
        return unitRequestNum;
    }

    public void setUnitRequestNum(int unitRequestNum) {
        this.unitRequestNum = unitRequestNum;
    }

    public int getUnitRequestType() {
        return unitRequestType;
    }

    public int getImpressionType() {
        return impressionType;
    }

    public int getImpressionOrder() {
        return impressionOrder;
    }

    public void setImpressionOrder(int impressionOrder) {
        this.impressionOrder = impressionOrder;
    }

    public long getStartRequestTime() {
        return startRequestTime;
    }

    public void setStartRequestTime(long startRequestTime) {
        this.startRequestTime = startRequestTime;
    }

    public long getFinishRequestTime() {
        return finishRequestTime;
    }

    public void setFinishRequestTime(long finishRequestTime) {
        this.finishRequestTime = finishRequestTime;
    }

    public long getRequestTake() {
        return requestTake;
    }

    public void setRequestTake(long requestTake) {
        this.requestTake = requestTake;
    }

    public long getImpressionTake() {
        return impressionTake;
    }

    public void setImpressionTake(long impressionTake) {
        this.impressionTake = impressionTake;
    }

    public long getClickTake() {
        return clickTake;
    }

    public void setClickTake(long clickTake) {
        this.clickTake = clickTake;
    }

    public long getCloseTake() {
        return closeTake;
    }

    public long getRewardedTake() {
        return rewardedTake;
    }

    public long getRewardedCloseTake() {
        return rewardedCloseTake;
    }
}
