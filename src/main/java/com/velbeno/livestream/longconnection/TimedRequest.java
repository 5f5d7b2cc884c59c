/*
 * Turns raw bytes into a message of class T by calling that class's static parseFrom(byte[])
 * through reflection. It offers this as a typed parse and as the untyped apply. The Method is
 * looked up on the first parse and cached in parseFromMethod.
 */
package com.velbeno.livestream.longconnection;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import unnamed.BytesParser;
import unnamed.Mapper;

public class TimedRequest<T extends MessageNano> implements BytesParser, Mapper {
  private Method parseFromMethod = null;
  private Class<T> messageClass;

  public TimedRequest(Class<T> messageClass) {
    this.messageClass = messageClass;
  }

  @Override
  public Object apply(Object o) {
    try {
      // The input is cast to byte[], so any other type fails with ClassCastException. A parse
      // failure is rethrown unchecked, because apply cannot declare it.
      return parse((byte[]) o);
    } catch (InvalidProtocolBufferNanoException e) {
      throw new RuntimeException(e);
    }
  }

  public T parse(byte[] e) throws InvalidProtocolBufferNanoException {
    try {
      if (parseFromMethod == null) {
        // getDeclaredMethod finds only methods declared on messageClass itself, not inherited
        // ones.
        parseFromMethod = messageClass.getDeclaredMethod("parseFrom", byte[].class);
      }
      // The receiver is null because parseFrom is static.
      return (T) parseFromMethod.invoke(null, e);
    } catch (NoSuchMethodException e1) {
      e1.printStackTrace();
      throw new RuntimeException(e1);
    } catch (IllegalAccessException e1) {
      e1.printStackTrace();
      throw new RuntimeException(e1);
    } catch (InvocationTargetException e1) {
      // A payload that is not a valid message reaches the caller as the parser threw it.
      if (e1.getCause() instanceof InvalidProtocolBufferNanoException) {
        throw (InvalidProtocolBufferNanoException) e1.getCause();
      }
      e1.printStackTrace();
      throw new RuntimeException(e1);
    }
  }
}
