package unnamed;

import com.google.protobuf.nano.MessageNano;
import com.velbeno.livestream.longconnection.ConnectionSender;
import com.velbeno.livestream.longconnection.ConnectionSession;
import com.velbeno.livestream.longconnection.HeartbeatAckListener;
import com.velbeno.livestream.longconnection.LongConnection;
import com.velbeno.livestream.longconnection.LongConnectionConfig;
import com.velbeno.livestream.longconnection.MessageListener;

/**
 * Client surface of a live long connection: listener registration per event kind, status queries
 * and connection control.
 */
public interface LiveConnectionApi {
  LongConnection.ConnectionListener getStatus();

  <T extends MessageNano> void registerListener(int type, Class<T> clazz, MessageListener<T> listener);

  void addStatusListener(LongConnection listener);



  void addTimeListener(HeartbeatAckListener listener);

  void addErrorListener(LongConnectionConfig listener);

  void addExceptionListener(ConnectionSession listener);

  void addMessageListener(ConnectionSender listener);


  void removeStatusListener(LongConnection listener);



  /**
   * When true, message and error callbacks are dropped instead of delivered. Heartbeat and
   * exception callbacks are not gated by this in LiveConnectionManager.
   */
  boolean isDispatchPaused();


  void connect();

  void unregisterStatusListener(LongConnection listener);

  void pause();
}
