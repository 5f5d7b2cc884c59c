/*
 * Interface for a live long-connection manager. Callers connect, start, pause and resume it,
 * register message handlers keyed by op code, and attach or detach connection, state, push and
 * chat-state listeners. getConnectionInfo and isConnected report on the current link.
 */
package unnamed;

import com.google.protobuf.nano.MessageNano;
import com.velbeno.livestream.longconnection.ConnectionSender;
import com.velbeno.livestream.longconnection.ConnectionSession;
import com.velbeno.livestream.longconnection.LongConnection;
import com.velbeno.livestream.longconnection.LongConnectionConfig;
import com.velbeno.livestream.longconnection.MessageListener;

/**
 * 直播长链接管理器
 */
public interface LiveConnectionService
{
    //连接
    void connect();

    //断开
    void disconnect();

    //添加消息处理器
    <T extends MessageNano> void registerMessageHandler(int opCode, Class<T> messageClass, MessageListener<T> listener);

    //设置连接监听器
    void setConnectionListener(LongConnectionConfig connectionListener);

    //状态改变监听器
    void setStateListener(ConnectionSession stateListener);

    //设置消息监听器
    void setPushListener(ConnectionSender pushListener);

    //同步重试信息
    void syncRetryState();

    //添加连接监听器
    void addConnectionListener(LongConnectionConfig connectionListener);

    //添加消息监听器
    void addPushListener(ConnectionSender pushListener);

    /**
     * Counterpart of addPushListener, taking the same ConnectionSender type.
     */
    void removePushListener(ConnectionSender pushListener);

    /**
     * Counterpart of addConnectionListener, taking the same LongConnectionConfig type.
     */
    void removeConnectionListener(LongConnectionConfig connectionListener);

    //移除消息处理器
    <T extends MessageNano> void removeMessageHandler(MessageListener<T> listener);

    //获取连接器返回的连接信息
    LongConnection.ConnectionListener getConnectionInfo();

    /**
     * Returns the link state as a boolean; getConnectionInfo exposes the connector's detailed
     * status.
     */
    boolean isConnected();

    //启动连接
    void start();

    //恢复
    void resume();

    //暂停
    void pause();

    //连麦状态监听器
    void addChatStateListener(ConnectionSender.ChatStateListener listener);

    /**
     * Counterpart of addChatStateListener, taking the same listener type.
     */
    void removeChatStateListener(ConnectionSender.ChatStateListener listener);
}
