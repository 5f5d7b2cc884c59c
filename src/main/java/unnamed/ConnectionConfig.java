package unnamed;

import android.content.Context;

import com.kuaishou.android.live.model.Race;

import java.util.List;

/**
 * 连接所需要的基本参数, 需要外部传入所有的变量
 */
public abstract class ConnectionConfig
{
    /**
     * All fields are public and read directly when LongConnectionCore builds its connection
     * parameters. Empty sessionId, deviceId and token are skipped; the rest are passed as they
     * are.
     */
    public int pageType;
    public int bizType;
    public int priority;//连接优先级
    /**
     * Passed to PerfMonitor.init when LongConnectionCore is constructed.
     */
    public Context context;
    public String sessionId;//会话ID
    public String deviceId;//设备ID
    public String token;//请求的令牌
    public String authToken;
    public String channelId;
    public String sourceId;
    public String roomId;
    public String clientVersion;//客户端版本号
    public String feedType;
    public boolean debugMode;//是否在调试模式
    public boolean useNewProtocol;//是否使用新的协议格式
    /**
     * Sent as the trace ID, while getTraceId() supplies the connection ID, so the two may differ.
     */
    public String traceId;

    /**
     * 获取可用的连接地址列表
     *
     * @return 连接地址列表
     */
    public abstract List<String> getHostList();

    /**
     * 获取连接配置
     *
     * @return 赛道信息
     */
    public abstract Race getRace();

    /**
     * 获取ContextName
     *
     * @return 名称
     */
    public abstract String getContextName();

    //获取地理位置信息（纬度在前，经度在后)
    public abstract double[] getLocation();

    /**
     * 获取直播间ID
     *
     * @return 直播间ID
     */
    public abstract String getLiveStreamId();

    /**
     * 获取StreamId
     *
     * @return 流ID
     */
    public abstract String getStreamId();

    /**
     * 获取访问令牌
     *
     * @return 访问令牌
     */
    public abstract String getAccessToken();

    /**
     * 获取连接ID
     *
     * @return 连接ID
     */
    public abstract String getTraceId();

    /**
     * 是否支持HEVC
     *
     * @return HEVC是否支持的标志
     */
    public abstract boolean isSupportHevc();

    //获取代理名称
    public abstract String getUserAgent();

    /**
     * 会话凭证
     *
     * @return 会话凭证
     */
    public abstract String getSessionTicket();
}
