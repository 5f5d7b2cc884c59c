/*
 * Declares a contract for a long-lived connection: reading its status, registering a typed message
 * listener by an int type and a message class, adding listeners of several kinds, removing or
 * unregistering status listeners, and connecting and pausing.
 */
package unnamed;

import com.google.protobuf.nano.MessageNano;
import com.velbeno.livestream.longconnection.ConnectionSender;
import com.velbeno.livestream.longconnection.ConnectionSession;
import com.velbeno.livestream.longconnection.HeartbeatAckListener;
import com.velbeno.livestream.longconnection.LongConnection;
import com.velbeno.livestream.longconnection.LongConnectionConfig;
import com.velbeno.livestream.longconnection.MessageListener;

public interface LiveConnectionApi {
  LongConnection.ConnectionListener getStatus();

  <T extends MessageNano> void registerListener(int type, Class<T> clazz, MessageListener<T> listener);

  void addStatusListener(LongConnection listener);



  /**
   * Each add method takes a different library type, so the parameter type decides which kind of
   * callback a listener receives.
   */
  void addTimeListener(HeartbeatAckListener listener);

  void addErrorListener(LongConnectionConfig listener);

  void addExceptionListener(ConnectionSession listener);

  void addMessageListener(ConnectionSender listener);


  void removeStatusListener(LongConnection listener);



  /**
   * True while a connection is up; LongConnectionCore.isConnected reads it.
   */
  boolean isDispatchPaused();


  void connect();

  void unregisterStatusListener(LongConnection listener);

  void pause();
}
