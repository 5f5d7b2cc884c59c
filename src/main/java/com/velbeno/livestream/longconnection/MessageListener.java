/*
 * Receives one message of type T; MessageDispatcher calls each registered instance.
 */
package com.velbeno.livestream.longconnection;

import com.google.protobuf.nano.MessageNano;

public interface MessageListener<T extends MessageNano> {
  void onMessage(T message);
}
