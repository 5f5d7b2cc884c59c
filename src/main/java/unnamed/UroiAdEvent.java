/*
 * Carries the common fields of one ad reporting event, set through the nested Builder and read
 * back through getters; the event has no setters. build copies each builder field into a new event
 * but hands over the builder's extras map itself, not a copy. Builder defaults leave the ids, the
 * four enum fields and success null, and the other strings empty.
 */
package unnamed;

import com.bytedance.uroi.sdk.stats.sdk.ad.enums.UROIAdEnum.ADN;
import com.bytedance.uroi.sdk.stats.sdk.ad.enums.UROIAdEnum.Channel;
import com.bytedance.uroi.sdk.stats.sdk.ad.enums.UROIAdEnum.Operate;
import com.bytedance.uroi.sdk.stats.sdk.ad.enums.UROIAdEnum.UnionType;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述：上报事件公共参数
 */
public final class UroiAdEvent {

    /**
     * 广告id
     */
    private String mAdId;

    /**
     * 用以关联到同一次广告请求的事件链
     */
    private String mSessionId;

    /**
     * 广告位类型，详见枚举值 AdPlacementType
     */
    private String mAdPosition;
    /**
     * 广告源
     */
    private ADN mADN;
    /**
     * 联盟类型
     */
    private UnionType mUnionType;
    /**
     * 错误信息
     */
    private String mErrorMessage;
    /**
     * 广告使用的渠道所属事业部
     */
    private Channel mChannel;
    /**
     * 操作
     */
    private Operate mOperate;
    /**
     * sdk集成的广告源名称
     */
    private String mSourceName;
    /**
     * 广告源的appId
     */
    private String mAppId;
    /**
     * 其他上传信息
     */
    private String mExtraInfo;
    /**
     * 操作是否成功
     */
    private Boolean mSuccess;

    /**
     * 广告源在该广告位上的id
     */
    private String mAdSource;

    /**
     * This is the same map object as the builder's mExtras, so putExtra calls made on the builder
     * after build still change this event's extras.
     */
    private Map<String, Object> mExtras;

    /**
     * This private constructor is the only one, so Builder.build is the single way to create an
     * event.
     */
    private UroiAdEvent(Builder builder) {
        this.mAdId = builder.mAdId;
        this.mSessionId = builder.mSessionId;
        this.mAdPosition = builder.mAdPosition;
        this.mOperate = builder.mOperate;
        this.mSourceName = builder.mSourceName;
        this.mAdSource = builder.mAdSource;
        this.mADN = builder.mADN;
        this.mAppId = builder.mAppId;
        this.mUnionType = builder.mUnionType;
        this.mErrorMessage = builder.mErrorMessage;
        this.mChannel = builder.mChannel;
        this.mExtraInfo = builder.mExtraInfo;
        this.mSuccess = builder.mSuccess;

        this.mExtras = builder.mExtras;
    }

    public String getAdSource() {
        return mAdSource;
    }

    public ADN getADN() {
        return mADN;
    }

    public String getAppId() {
        return mAppId;
    }

    public String getAdId() {
        return mAdId;
    }

    public UnionType getUnionType() {
        return mUnionType;
    }

    public String getSessionId() {
        return mSessionId;
    }

    public String getErrorMessage() {
        return mErrorMessage;
    }

    /**
     * Returns the live map, so callers can change the event's extras through it.
     */
    public Map<String, Object> getExtras() {
        return mExtras;
    }

    public String getAdPosition() {
        return mAdPosition;
    }

    public Channel getChannel() {
        return mChannel;
    }

    public Operate getOperate() {
        return mOperate;
    }

    public String getExtraInfo() {
        return mExtraInfo;
    }

    public String getSourceName() {
        return mSourceName;
    }

    /**
     * Boolean rather than boolean, so null means no outcome was set.
     */
    public Boolean getSuccess() {
        return mSuccess;
    }

    public static final class Builder {

        /**
         * The ad id and session id default to null, while most other string fields default to ""
         * so their getters return empty text when unset.
         */
        private String mAdId = null;
        private String mSessionId = null;
        private String mAdPosition = "";
        private Operate mOperate = null;
        private String mSourceName = "";
        private String mAdSource = "";
        private ADN mADN = null;
        private String mAppId = "";
        private UnionType mUnionType = null;
        private String mErrorMessage = "";
        private Channel mChannel = null;
        private String mExtraInfo = "";
        private Boolean mSuccess = null;

        /**
         * Created once per builder and shared with every event that builder builds, so two build
         * calls give events with one common map.
         */
        private Map<String, Object> mExtras = new HashMap<String, Object>();

        public Builder() {
        }

        /**
         * Setters return this for chaining, and none of them validates its argument.
         */
        public Builder setAdId(String adId) {
            mAdId = adId;
            return this;
        }

        public Builder setSessionId(String sessionId) {
            mSessionId = sessionId;
            return this;
        }

        /**
         * The value is not checked against AdPlacementType; any string, including null, is stored.
         */
        public Builder setAdPosition(String adPosition) {
            mAdPosition = adPosition;
            return this;
        }

        /**
         * 操作
         */
        public Builder setOperate(Operate operate) {
            mOperate = operate;
            return this;
        }

        public Builder setSourceName(String sourceName) {
            mSourceName = sourceName;
            return this;
        }

        public Builder setAdSource(String adSource) {
            mAdSource = adSource;
            return this;
        }

        /**
         * 广告源
         */
        public Builder setADN(ADN ADN) {
            mADN = ADN;
            return this;
        }

        public Builder setAppId(String appId) {
            mAppId = appId;
            return this;
        }

        /**
         * 联盟类型
         */
        public Builder setUnionType(UnionType unionType) {
            mUnionType = unionType;
            return this;
        }


        /**
         * 错误信息
         */
        public Builder setErrorMessage(String errorMessage) {
            mErrorMessage = errorMessage;
            return this;
        }

        public Builder setChannel(Channel channel) {
            mChannel = channel;
            return this;
        }

        /**
         * 其他上传信息
         */
        public Builder setExtraInfo(String extraInfo) {
            mExtraInfo = extraInfo;
            return this;
        }

        public Builder setSuccess(Boolean success) {
            mSuccess = success;
            return this;
        }

        /**
         * Values are typed String here although the map holds Object; an equal key replaces the
         * earlier value.
         */
        public Builder putExtra(String key, String value) {
            mExtras.put(key, value);
            return this;
        }

        /**
         * May be called more than once. Each event gets the scalar fields as they are at that
         * moment, but all events share the extras map.
         */
        public UroiAdEvent build() {
            return new UroiAdEvent(this);
        }
    }
}
