/*
 * Manages one long connection's lifecycle. The first connect creates a connector, wires the stored
 * listeners into it, and sends parameters rebuilt from the config; retry and reconnect rebuild
 * them in the same way. Calls made before the connector exists are queued in pendingTasks and run
 * after that first connect. disconnectRequested blocks later connect, reconnect and resume
 * attempts, and retryPolicy counts attempts, which caps reconnects.
 */
package unnamed;

import android.os.Handler;
import android.text.TextUtils;

import com.google.protobuf.nano.MessageNano;
import com.velbeno.livestream.longconnection.ConnectionSender;
import com.velbeno.livestream.longconnection.ConnectionSession;
import com.velbeno.livestream.longconnection.ConnectionState;
import com.velbeno.livestream.longconnection.HeartbeatAckListener;
import com.velbeno.livestream.longconnection.LongConnection;
import com.velbeno.livestream.longconnection.LongConnectionConfig;
import com.velbeno.livestream.longconnection.LongConnectionLogger;
import com.velbeno.livestream.longconnection.MessageListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 长链接核心类, 用来负责重连和消息分发
 */
public class LongConnectionCore
{
    private ConnectionConfig config;//连接配置信息
    private boolean paused;//是否被暂停
    private boolean disconnectRequested;//是否已经断开
    /**
     * Null until the first connect; every other method either checks it for null or defers work
     * into pendingTasks.
     */
    private LiveConnectionApi connector;
    private LongConnectionConfig connectionListener;//连接事件监听器
    private ConnectionSender pushListener;//消息监听
    private ConnectionSession stateListener;
    private HeartbeatAckListener messageCallback;//心跳回调
    private ConnectionState retryPolicy = new ConnectionState();//重试器
    /**
     * Holds work queued while connector is null; only connect drains it, in insertion order, and
     * then clears it.
     */
    private final List<Runnable> pendingTasks = new ArrayList<>();
    private Handler handler;

    //创建长链接方法
    LongConnectionCore(ConnectionConfig config, ConnectionSender pushListener, ConnectionSession stateListener, HeartbeatAckListener messageCallback, LongConnectionConfig connectionListener)
    {
        this.config = config;
        this.connectionListener = connectionListener;
        this.pushListener = pushListener;
        this.stateListener = stateListener;
        this.messageCallback = messageCallback;
        // A Handler built without a looper binds to the calling thread's looper, so the
        // constructor must run on a thread that has one.
        this.handler = new Handler();
        PerfMonitor.init(config.context);
    }

    //启动连接
    private void connect()
    {
        // Once disconnect has been called, connect does nothing, and any queued tasks stay in
        // pendingTasks.
        if (isDisconnectRequested())
        {
            return;
        }

        LongConnectionLogger.log("LiveFeedConnectorManager", "connect");

        if (connector == null)
        {
            //解析赛道并创建连接器
            connector = config.getRace().mRounds.isEmpty() ? new HostConnector(config.getHostList()) : new ListenerRegistry(config.getRace(), true);


            // Listeners are attached only when the connector is created; setters called later
            // attach to the existing connector themselves.
            connector.addTimeListener(messageCallback);
            connector.addExceptionListener(stateListener);
            connector.addMessageListener(pushListener);
            connector.addErrorListener(connectionListener);
        }

        // Parameters are rebuilt on every connect, so the current attempt and retry counts from
        // retryPolicy are sent.
        connector.unregisterStatusListener(buildConnectParams());

        // Draining happens after the connect call, so queued handler registrations and start reach
        // the connector only once it has been asked to connect.
        if (!pendingTasks.isEmpty())
        {
            for (Runnable runnable : pendingTasks)
            {
                runnable.run();
            }
            pendingTasks.clear();
        }
    }

    //创建连接参数
    private LongConnection buildConnectParams()
    {
        LongConnection connectionParams = new LongConnection();

        // Session, device and token are set only when non-empty; every other field is set even
        // when its value is null.
        if (!TextUtils.isEmpty(config.sessionId))
        {
            connectionParams.setSessionId(config.sessionId);
        }

        if (!TextUtils.isEmpty(config.deviceId))
        {
            connectionParams.setDeviceId(config.deviceId);
        }

        if (!TextUtils.isEmpty(config.token))
        {
            connectionParams.setToken(config.token);
        }

        connectionParams.setBizType(config.bizType);

        // getLocation must return at least two elements, latitude at index 0 and longitude at
        // index 1, or the indexing below throws.
        double[] location = config.getLocation();
        // Long.valueOf needs getAccessToken to return decimal digits; null or non-numeric text
        // throws NumberFormatException.
        connectionParams.setLiveStreamId(config.getLiveStreamId()).setChannelId(config.channelId).setSourceId(config.sourceId).setClientVersion(config.clientVersion).setDebugMode(config.debugMode).setUseNewProtocol(config.useNewProtocol).setTraceId(config.traceId)
                .setContextName(config.getContextName()).setLatitude(location[0]).setLongitude(location[1]).setStreamId(config.getStreamId()).setAccessToken(Long.valueOf(config.getAccessToken())).setConnectionId(config.getTraceId()).setSupportHevc(config.isSupportHevc()).setUserAgent(config.getUserAgent())
                .setSessionTicket(config.getSessionTicket()).setRoomId(config.roomId).setAttempts(retryPolicy.getAttempts()).setRetryCount(retryPolicy.getRetryCount()).setAuthToken(config.authToken).setFeedType(config.feedType).setPriority(config.priority).setPageType(config.pageType);

        return connectionParams;
    }

    //重新赛马
    void retry()
    {
        LongConnectionLogger.log("LiveFeedConnectorManager", "retryHorseRace");

        if (connector != null)
        {
            // Without a connector, retry does nothing and is not queued, unlike reconnect.
            connector.removeStatusListener(buildConnectParams());
        }
    }

    //断开连接
    void disconnect()
    {
        // Set first and never cleared in this class, so later connect, reconnect and resume calls
        // are refused.
        disconnectRequested = true;

        if (connector == null)
        {
            // Clearing drops any earlier queued registrations, start and reconnect tasks, leaving
            // only the pause.
            pendingTasks.clear();
            pendingTasks.add(new Runnable()
            {
                @Override
                public void run()
                {
                    connector.pause();
                }
            });
        }
        else
        {
            connector.pause();
        }
    }

    boolean isDisconnectRequested()
    {
        return disconnectRequested;
    }

    //获取重连所需要的参数
    ConnectionState getRetryPolicy()
    {
        return retryPolicy;
    }

    //注册消息处理器
    <T extends MessageNano> void registerMessageHandler(final int messageType, final Class<T> clazz, final MessageListener<T> handler)
    {
        // Before the connector exists the handler is queued; the arguments are final so the task
        // can capture them.
        if (connector == null)
        {
            pendingTasks.add(new Runnable()
            {
                @Override
                public void run()
                {
                    connector.registerListener(messageType, clazz, handler);
                }
            });
        }
        else
        {
            connector.registerListener(messageType, clazz, handler);
        }
    }

    //设置消息回调
    void setMessageCallback(HeartbeatAckListener messageCallback)
    {
        // The field is kept for a connector created later; an existing connector gets the listener
        // added at once.
        this.messageCallback = messageCallback;

        if (connector != null)
        {
            connector.addTimeListener(messageCallback);
        }
    }

    //设置连接监听器
    void setConnectionListener(LongConnectionConfig connectionListener)
    {
        this.connectionListener = connectionListener;

        if (connector != null)
        {
            connector.addErrorListener(connectionListener);
        }
    }

    //设置消息监听器
    void setPushListener(ConnectionSender pushListener)
    {
        this.pushListener = pushListener;

        if (connector != null)
        {
            connector.addMessageListener(pushListener);
        }
    }

    //重连状态信息监听器
    void setStateListener(ConnectionSession stateListener)
    {
        this.stateListener = stateListener;

        if (connector != null)
        {
            connector.addExceptionListener(stateListener);
        }
    }

    //开始重连
    void reconnect()
    {
        if (isDisconnectRequested())
        {
            return;
        }

        LongConnectionLogger.log("LiveFeedConnectorManager", "reconnect establishLiveMessageConnection", "retryCount: " + retryPolicy.getAttempts());

        // Once attempts reach 9, reconnect stops. For example, at 8 it increments to 9 and
        // reconnects, and the next call returns here.
        if (retryPolicy.getAttempts() >= 9)
        {
            //超过最大尝试次数则不允许继续尝试重连
            return;
        }

        // Incremented before the parameters are built, so the new attempt count goes into this
        // request.
        retryPolicy.incrementAttempts();//尝试次数+1

        if (connector == null)
        {
            pendingTasks.add(new Runnable()
            {
                @Override
                public void run()
                {
                    connector.addStatusListener(buildConnectParams());
                }
            });
        }
        else
        {
            connector.addStatusListener(buildConnectParams());
        }
    }

    //同步重试信息
    void syncRetryState()
    {
        // Adds the current connector's address to retryPolicy; nothing happens without a connector
        // or a status.
        LongConnection.ConnectionListener connectionStatus = getConnectionInfo();

        if (connectionStatus != null)
        {
            retryPolicy.addAddress(connectionStatus.getAddress());
        }
    }

    //获取连接信息
    LongConnection.ConnectionListener getConnectionInfo()
    {
        return connector == null ? null : connector.getStatus();
    }

    //启动
    void start()
    {
        if (connector == null)
        {
            pendingTasks.add(new Runnable()
            {
                @Override
                public void run()
                {
                    connector.connect();
                }
            });
        }
        else
        {
            connector.connect();
        }
    }

    void resume()
    {
        // Cleared before the connect check, so isDispatchPaused reports false after resume even
        // when no connect follows.
        paused = false;
        LongConnectionLogger.log("LiveFeedConnectorManager", "resume");

        //当前没有连接中并且没有主动进行断开
        if (!isConnected() && !disconnectRequested)
        {
            // Runs only when not connected and no disconnect was requested; on first use, connect
            // also creates the connector.
            connect();
            LongConnectionLogger.log("LiveFeedConnectorManager", "establishLiveMessageConnection");
        }
    }

    //暂停: 消息和错误不再分发, 直到resume
    void pause()
    {
        paused = true;
        LongConnectionLogger.log("LiveFeedConnectorManager", "pause");
    }

    boolean isDispatchPaused()
    {
        return paused;
    }

    //是否已经连接上了
    boolean isConnected()
    {
        // Mirrors the connector's isDispatchPaused result; false while no connector exists.
        return connector != null && connector.isDispatchPaused();
    }
}
