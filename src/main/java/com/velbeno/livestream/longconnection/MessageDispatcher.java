/*
 * Holds the listeners for one message class and passes each dispatched message to all of them, in
 * the order they were added.
 */
package com.velbeno.livestream.longconnection;

import com.google.protobuf.nano.MessageNano;

import java.util.ArrayList;
import java.util.List;

public final class MessageDispatcher<T extends MessageNano> {
  public final Class<T> messageClass;
  /**
   * This is a plain ArrayList with no locking. Adding or removing a listener from inside onMessage
   * during dispatch can throw ConcurrentModificationException.
   */
  private List<MessageListener<T>> listeners = new ArrayList<>();

  public MessageDispatcher(Class<T> messageClass) {
    this.messageClass = messageClass;
  }

  public void dispatch(T message) {
    for (MessageListener<T> listener : listeners) {
      listener.onMessage(message);
    }
  }

  /**
   * Duplicates are kept, so a listener added twice gets each message twice, and removeListener
   * drops only one copy.
   */
  public void addListener(MessageListener<T> listener) {
    listeners.add(listener);
  }

  public void removeListener(MessageListener<T> listener) {
    listeners.remove(listener);
  }
}
