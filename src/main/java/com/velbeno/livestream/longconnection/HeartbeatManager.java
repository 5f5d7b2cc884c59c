package com.velbeno.livestream.longconnection;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.protobuf.nano.MessageNano;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Future;

import unnamed.Connection;
import unnamed.MessageParsers;
import unnamed.Packets;
import unnamed.PushHandler;
import unnamed.SendEnterRoomTask;
import unnamed.SendPingTask;

/**
 * State of one long connection, shared by the tasks that run on its pipeline: the parameters, the
 * open session, the listeners, the send and answer times per packet kind, and the heartbeat that
 * keeps the session alive once the room is entered. Listener callbacks are posted to the main
 * thread through getHandler().
 */
public class HeartbeatManager {

  /** Kind of the heartbeat the client sends, and of the server's answer to it. */
  public static final int KIND_HEARTBEAT = 1;
  public static final int KIND_HEARTBEAT_ACK = 101;
  public static final long HEARTBEAT_INTERVAL_MS = 10000L;

  private LongConnection connection;
  private LongConnection.ConnectionListener connectionListener;
  private LongConnectionConfig config;
  private ConnectionSession connectionSession;
  private HeartbeatAckListener heartbeatAckListener;
  public volatile ConnectionSender sender;
  private RunnablePipeline pipeline;
  private volatile Connection liveSession;
  private volatile int connectionId;
  private Handler handler;
  private Future heartbeat;
  private final Map<Integer, Long> sentTimes = new ConcurrentHashMap<>();
  private final Map<Integer, Long> ackTimes = new ConcurrentHashMap<>();
  private final List<Registration> registrations = new ArrayList<>();

  private static class Registration<T extends MessageNano> {
    final int type;
    final Class<T> messageClass;
    final MessageListener<T> listener;

    Registration(int type, Class<T> messageClass, MessageListener<T> listener) {
      this.type = type;
      this.messageClass = messageClass;
      this.listener = listener;
    }
  }

  public synchronized Handler getHandler() {
    if (handler == null) {
      handler = new Handler(Looper.getMainLooper());
    }
    return handler;
  }

  /**
   * Runs the task on the pipeline's thread. A SendPingTask is first bound to this connection.
   */
  public void postTask(Runnable task) {
    if (task instanceof SendPingTask) {
      ((SendPingTask) task).bind(this);
    }
    if (pipeline != null) {
      pipeline.post(task);
    }
  }

  public RunnablePipeline getPipeline() {
    return pipeline;
  }

  public void setPipeline(RunnablePipeline pipeline) {
    this.pipeline = pipeline;
  }

  public LongConnection getConnection() {
    return connection;
  }

  public void setConnection(LongConnection connection) {
    this.connection = connection;
  }

  public LongConnection.ConnectionListener getLiveSessionListener() {
    return connectionListener;
  }

  public void setConnectionListener(LongConnection.ConnectionListener connectionListener) {
    this.connectionListener = connectionListener;
  }

  public LongConnectionConfig getConfig() {
    return config;
  }

  public void setConfig(LongConnectionConfig config) {
    this.config = config;
  }

  public void setConnectionSession(ConnectionSession connectionSession) {
    this.connectionSession = connectionSession;
  }

  public void setHeartbeatAckListener(HeartbeatAckListener heartbeatAckListener) {
    this.heartbeatAckListener = heartbeatAckListener;
  }

  public ConnectionSender getSender() {
    return sender;
  }

  public void setSender(ConnectionSender sender) {
    this.sender = sender;
  }

  public Connection getLiveSession() {
    return liveSession;
  }

  public void setLiveSession(Connection liveSession) {
    this.liveSession = liveSession;
  }

  /**
   * State code of the session: 0 while an enter-room request waits for its answer, 1051 once the
   * channel closed before an answer, EnterRoomHandler.ENTERED after the answer.
   */
  public int getConnectionId() {
    return connectionId;
  }

  public void setConnectionId(int connectionId) {
    this.connectionId = connectionId;
  }

  public Long getSentTime(int kind) {
    return sentTimes.get(kind);
  }

  public void putSentTime(int kind, long time) {
    sentTimes.put(kind, time);
  }

  public Long getAckTime(int kind) {
    return ackTimes.get(kind);
  }

  public void putAckTime(int kind, long time) {
    ackTimes.put(kind, time);
  }

  /**
   * Elapsed-realtime stamp of the newest packet the server sent, or 0 before any.
   */
  public long getRandomIntervalMs() {
    long last = 0;
    for (Long time : ackTimes.values()) {
      last = Math.max(last, time);
    }
    return last;
  }

  /**
   * Remembers the listener for the given push kind; it is bound to each session by
   * bindMessageListeners.
   */
  public synchronized <T extends MessageNano> void registerListener(int type, Class<T> messageClass, MessageListener<T> listener) {
    registrations.add(new Registration<>(type, messageClass, listener));
  }

  /**
   * Binds every registered listener to the current session. A kind with no parser yet gets one
   * made from the listener's message class. Messages reach the listener on the main thread.
   */
  @SuppressWarnings("unchecked")
  public synchronized void bindMessageListeners() {
    Connection session = liveSession;
    if (session == null) {
      return;
    }
    for (Registration registration : registrations) {
      if (!MessageParsers.isParserRegistered(registration.type)) {
        MessageParsers.registerParser(registration.type, new TimedRequest(registration.messageClass));
      }
      final MessageListener listener = registration.listener;
      session.getHandler().getHandlers().register(registration.type, new PushHandler<MessageNano>(this) {
        @Override
        public void onMessage(final MessageNano message) {
          getHandler().post(new Runnable() {
            @Override
            public void run() {
              listener.onMessage(message);
            }
          });
        }
      });
    }
  }

  /**
   * Sends a heartbeat now and every HEARTBEAT_INTERVAL_MS after, and listens for the server's
   * answers, until cancelHeartbeat or the session closes.
   */
  public void startHeartbeat() {
    cancelHeartbeat();
    Connection session = liveSession;
    if (session == null || pipeline == null) {
      return;
    }
    session.getHandler().getHandlers().register(KIND_HEARTBEAT_ACK, new PushHandler<Packets.ParserType101>(this) {
      @Override
      public void onMessage(Packets.ParserType101 message) {
        long now = SystemClock.elapsedRealtime();
        putAckTime(KIND_HEARTBEAT_ACK, now);
        Long sent = getSentTime(KIND_HEARTBEAT);
        final long latencyMs = sent == null ? 0 : now - sent;
        getHandler().post(new Runnable() {
          @Override
          public void run() {
            if (heartbeatAckListener != null) {
              heartbeatAckListener.onHeartbeat(latencyMs);
            }
          }
        });
      }
    });
    sendHeartbeat();
  }

  private synchronized void sendHeartbeat() {
    if (liveSession == null) {
      return;
    }
    putSentTime(KIND_HEARTBEAT, SystemClock.elapsedRealtime());
    new SendEnterRoomTask(this, MessageParsers.toPacket(new Packets.ParserType1(), KIND_HEARTBEAT)).run();
    heartbeat = pipeline.schedule(new Runnable() {
      @Override
      public void run() {
        sendHeartbeat();
      }
    }, HEARTBEAT_INTERVAL_MS);
  }

  public synchronized void cancelHeartbeat() {
    if (heartbeat != null) {
      heartbeat.cancel(false);
      heartbeat = null;
    }
  }

  /**
   * Forgets the session and its timing; parameters, listeners and the pipeline stay.
   */
  public void reset() {
    cancelHeartbeat();
    liveSession = null;
    connectionId = 0;
    sentTimes.clear();
    ackTimes.clear();
  }
}
