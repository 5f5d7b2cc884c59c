package com.velbeno.livestream.longconnection;

/**
 * Parameters of one long connection to the live server. LongConnectionCore fills it through the
 * chained setters; EnterRoomTask reads it into the enter-room request. Where the two sides name one
 * value differently, both names reach the same field: setClientVersion / getAppVer, setAttempts /
 * getReconnectCount and setAuthToken / getServiceToken. The texts of the enter-room request start
 * empty, as the request's own fields do.
 */
public class LongConnection {
  private String token = "";
  private int clientId;
  private String deviceId = "";
  private boolean author;
  private boolean custodian;
  private int reconnectCount;
  private int lastErrorCode;
  private String locale = "";
  private String location = "";
  private String operator = "";
  private String liveStreamId = "";
  private boolean firstEnter;
  private String appVer = "";
  private String expTag = "";
  private String attach = "";
  private int appType;
  private int sourceType;
  private String broadcastGiftToken = "";
  private String redPackId = "";
  private String serviceToken = "";
  private String kpf = "";
  private String kpn = "";
  private String authorId = "";
  private String sessionId;
  private int bizType;
  private String channelId;
  private String sourceId;
  private boolean debugMode;
  private boolean useNewProtocol;
  private String traceId;
  private String contextName;
  private double latitude;
  private double longitude;
  private String streamId;
  private Long accessToken;
  private String connectionId;
  private boolean supportHevc;
  private String userAgent;
  private String sessionTicket;
  private String roomId;
  private int retryCount;
  private String feedType;
  private int priority;
  private int pageType;
  private ConnectionListener connectionListener;

  public String getToken() {
    return token;
  }

  public int getClientId() {
    return clientId;
  }

  public String getDeviceId() {
    return deviceId;
  }

  public boolean isAuthor() {
    return author;
  }

  public boolean isCustodian() {
    return custodian;
  }

  public int getReconnectCount() {
    return reconnectCount;
  }

  public int getLastErrorCode() {
    return lastErrorCode;
  }

  public String getLocale() {
    return locale;
  }

  public String getLocation() {
    return location;
  }

  public String getOperator() {
    return operator;
  }

  public String getLiveStreamId() {
    return liveStreamId;
  }

  public boolean isFirstEnter() {
    return firstEnter;
  }

  public String getAppVer() {
    return appVer;
  }

  public String getExpTag() {
    return expTag;
  }

  public String getAttach() {
    return attach;
  }

  public int getAppType() {
    return appType;
  }

  public int getSourceType() {
    return sourceType;
  }

  public String getBroadcastGiftToken() {
    return broadcastGiftToken;
  }

  public String getRedPackId() {
    return redPackId;
  }

  public String getServiceToken() {
    return serviceToken;
  }

  public String getKpf() {
    return kpf;
  }

  public String getKpn() {
    return kpn;
  }

  public String getAuthorId() {
    return authorId;
  }

  public LongConnection setSessionId(String sessionId) {
    this.sessionId = sessionId;
    return this;
  }

  public LongConnection setDeviceId(String deviceId) {
    this.deviceId = deviceId;
    return this;
  }

  public LongConnection setToken(String token) {
    this.token = token;
    return this;
  }

  public LongConnection setBizType(int bizType) {
    this.bizType = bizType;
    return this;
  }

  public LongConnection setLiveStreamId(String liveStreamId) {
    this.liveStreamId = liveStreamId;
    return this;
  }

  public LongConnection setChannelId(String channelId) {
    this.channelId = channelId;
    return this;
  }

  public LongConnection setSourceId(String sourceId) {
    this.sourceId = sourceId;
    return this;
  }

  public LongConnection setClientVersion(String appVer) {
    this.appVer = appVer;
    return this;
  }

  public LongConnection setDebugMode(boolean debugMode) {
    this.debugMode = debugMode;
    return this;
  }

  public LongConnection setUseNewProtocol(boolean useNewProtocol) {
    this.useNewProtocol = useNewProtocol;
    return this;
  }

  public LongConnection setTraceId(String traceId) {
    this.traceId = traceId;
    return this;
  }

  public LongConnection setContextName(String contextName) {
    this.contextName = contextName;
    return this;
  }

  public LongConnection setLatitude(double latitude) {
    this.latitude = latitude;
    return this;
  }

  public LongConnection setLongitude(double longitude) {
    this.longitude = longitude;
    return this;
  }

  public LongConnection setStreamId(String streamId) {
    this.streamId = streamId;
    return this;
  }

  public LongConnection setAccessToken(Long accessToken) {
    this.accessToken = accessToken;
    return this;
  }

  public LongConnection setConnectionId(String connectionId) {
    this.connectionId = connectionId;
    return this;
  }

  public LongConnection setSupportHevc(boolean supportHevc) {
    this.supportHevc = supportHevc;
    return this;
  }

  public LongConnection setUserAgent(String userAgent) {
    this.userAgent = userAgent;
    return this;
  }

  public LongConnection setSessionTicket(String sessionTicket) {
    this.sessionTicket = sessionTicket;
    return this;
  }

  public LongConnection setRoomId(String roomId) {
    this.roomId = roomId;
    return this;
  }

  public LongConnection setAttempts(int reconnectCount) {
    this.reconnectCount = reconnectCount;
    return this;
  }

  public LongConnection setRetryCount(int retryCount) {
    this.retryCount = retryCount;
    return this;
  }

  public LongConnection setAuthToken(String serviceToken) {
    this.serviceToken = serviceToken;
    return this;
  }

  public LongConnection setFeedType(String feedType) {
    this.feedType = feedType;
    return this;
  }

  public LongConnection setPriority(int priority) {
    this.priority = priority;
    return this;
  }

  public LongConnection setPageType(int pageType) {
    this.pageType = pageType;
    return this;
  }

  public ConnectionListener getConnectionListener() {
    return connectionListener;
  }

  /**
   * A copy of these parameters bound to the given server; this object is left unchanged.
   */
  public LongConnection createConnection(ConnectionListener listener) {
    LongConnection copy = new LongConnection();
    copy.token = token;
    copy.clientId = clientId;
    copy.deviceId = deviceId;
    copy.author = author;
    copy.custodian = custodian;
    copy.reconnectCount = reconnectCount;
    copy.lastErrorCode = lastErrorCode;
    copy.locale = locale;
    copy.location = location;
    copy.operator = operator;
    copy.liveStreamId = liveStreamId;
    copy.firstEnter = firstEnter;
    copy.appVer = appVer;
    copy.expTag = expTag;
    copy.attach = attach;
    copy.appType = appType;
    copy.sourceType = sourceType;
    copy.broadcastGiftToken = broadcastGiftToken;
    copy.redPackId = redPackId;
    copy.serviceToken = serviceToken;
    copy.kpf = kpf;
    copy.kpn = kpn;
    copy.authorId = authorId;
    copy.sessionId = sessionId;
    copy.bizType = bizType;
    copy.channelId = channelId;
    copy.sourceId = sourceId;
    copy.debugMode = debugMode;
    copy.useNewProtocol = useNewProtocol;
    copy.traceId = traceId;
    copy.contextName = contextName;
    copy.latitude = latitude;
    copy.longitude = longitude;
    copy.streamId = streamId;
    copy.accessToken = accessToken;
    copy.connectionId = connectionId;
    copy.supportHevc = supportHevc;
    copy.userAgent = userAgent;
    copy.sessionTicket = sessionTicket;
    copy.roomId = roomId;
    copy.retryCount = retryCount;
    copy.feedType = feedType;
    copy.priority = priority;
    copy.pageType = pageType;
    copy.connectionListener = listener;
    return copy;
  }

  /**
   * The server a connection goes to, given as "host:port", and the address it resolved to.
   */
  public static class ConnectionListener {
    public final String host;
    private final int port;
    private final String address;

    public ConnectionListener(String hostAndPort, String address) {
      int colon = hostAndPort == null ? -1 : hostAndPort.lastIndexOf(':');
      if (colon < 0) {
        this.host = hostAndPort;
        this.port = 0;
      } else {
        this.host = hostAndPort.substring(0, colon);
        this.port = Integer.parseInt(hostAndPort.substring(colon + 1));
      }
      this.address = address;
    }

    public String getHost() {
      return host;
    }

    public int getPort() {
      return port;
    }

    public String getAddress() {
      return address;
    }

    @Override
    public String toString() {
      return host + ":" + port;
    }
  }
}
