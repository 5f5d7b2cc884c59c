/*
 * Client-side front for one live-stream long connection. A HeartbeatManager holds the connection
 * state, and a RunnablePipeline is created and started in the constructor and then given to it.
 * Most public methods only build a task or a client message and pass it to connection.postTask;
 * disconnect is the exception and acts directly. connect wraps setup in an Observable that emits
 * this client when the connect callback runs, or errors on the first reported failure. Each
 * constructed instance is added to a shared static list, and quitThread removes it.
 */
package com.velbeno.livestream.longconnection;

import android.os.Handler;
import android.util.Log;

import com.google.protobuf.nano.MessageNano;
import com.kuaishou.android.live.model.Horse;
import com.kuaishou.livestream.message.nano.LiveStreamMessages;
import com.velbeno.livestream.longconnection.exception.ChannelException;
import com.velbeno.livestream.longconnection.exception.ClientException;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.List;
import java.util.Vector;
import java.util.concurrent.Future;

import unnamed.CloseConnectTask;
import unnamed.Connection;
import unnamed.ConnectTask;
import unnamed.ConnectWithCallbackTask;
import unnamed.EnterRoomTask;
import unnamed.MessageParsers;
import unnamed.SendEnterRoomTask;
import unnamed.SendPingTask;

public class LongConnectionClient {
  /**
   * Vector's add and remove are each synchronized. An instance stays in this list from its
   * constructor until quitThread.
   */
  private static List<LongConnectionClient> activeConnections = new Vector<>();
  Handler handler;
  final HeartbeatManager connection;
  final RunnablePipeline pipeline;
  private Future future;

  public LongConnectionClient() {
    connection = new HeartbeatManager();
    pipeline = createPipeline();
    future = pipeline.start();
    connection.setPipeline(pipeline);
    activeConnections.add(this);
  }

  public static RunnablePipeline createPipeline() {
    return new RunnablePipeline();
  }

  private void clearHandler() {
    // Passing null to removeCallbacksAndMessages drops every pending callback and message on the
    // handler. When no handler is set, nothing happens.
    if (handler != null) {
      handler.removeCallbacksAndMessages(null);
    }
  }

  /**
   * The CSUserExit is stamped with the current wall-clock time and posted as packet 202. It is
   * posted before exitQuietly adds its close and quit tasks.
   */
  public void sendExit() {
    Log.d("livestream", "exit");
    LiveStreamMessages.CSUserExit message = new LiveStreamMessages.CSUserExit();
    message.time = System.currentTimeMillis();
    connection.postTask(new SendEnterRoomTask(connection, MessageParsers.toPacket(message, 202)));
    exitQuietly();
  }

  /**
   * Two tasks are posted: a close-connection task, then one that calls quitThread. The pipeline is
   * therefore quit only from a task queued after the close.
   */
  public void exitQuietly() {
    Log.d("livestream", "exitQuietly");
    postDisconnect();
    connection.postTask(new Runnable() {
      @Override
      public void run() {
        quitThread();
      }
    });
  }

  public LongConnection getConnectionConfig() {
    return connection.getConnection();
  }

  /**
   * connect also calls this on every subscribe with its own error config. The method returns this
   * so calls can be chained.
   */
  public LongConnectionClient addErrorListener(LongConnectionConfig connectionListener) {
    connection.setConfig(connectionListener);
    return this;
  }

  public LongConnectionClient addExceptionListener(ConnectionSession listener) {
    this.connection.setConnectionSession(listener);
    return this;
  }

  public Observable<LongConnectionClient> connect(final LongConnection longConnection, final Horse horse) {
    return Observable.create(new ObservableOnSubscribe<LongConnectionClient>() {
      // lock and done make success and the first error exclusive. Whichever arrives first is
      // emitted and later ones are dropped. They belong to this one ObservableOnSubscribe, so a
      // second subscription to the same Observable finds done already true and gets nothing.
      final Object lock = new Object();
      boolean done = false;

      private void emitError(ObservableEmitter<LongConnectionClient> emitter, Throwable throwable) {
        synchronized (lock) {
          // The isDisposed check skips onError after the subscriber has disposed; otherwise RxJava
          // would route the error to its global handler.
          if (!emitter.isDisposed() && !done) {
            emitter.onError(throwable);
            done = true;
          }
        }
      }

      @Override
      public void subscribe(final ObservableEmitter<LongConnectionClient> emitter) throws Exception {
        // Bootstrap failures and enter-room timeouts also end up in emitError, because
        // LongConnectionConfig's default methods forward them to onClientError.
        addErrorListener(new LongConnectionConfig() {
          @Override
          public void onServerError(LiveLongConnectionServerException e) {
            emitError(emitter, e);
          }

          @Override
          public void onChannelError(ChannelException e) {
            emitError(emitter, e);
          }

          @Override
          public void onClientError(ClientException e) {
            emitError(emitter, e);
          }
        });

        // applyConfig posts a ConnectTask, and the ConnectWithCallbackTask below is posted after
        // it.
        applyConfig(longConnection.createConnection(new LongConnection.ConnectionListener(horse.mHostAndPort, "")));

        connection.postTask(new ConnectWithCallbackTask(connection, horse.mTag, new Runnable() {
          @Override
          public void run() {
            synchronized (lock) {
              if (!done) {
                emitter.onNext(LongConnectionClient.this);
                emitter.onComplete();
                done = true;
              }
            }
          }
        }));
      }
    });
  }

  /**
   * sendExit, sendPause and sendRaceLose all wrap their packet in a SendEnterRoomTask; this one
   * uses packet 201 and passes type through unchecked.
   */
  public void sendPause(int type) {
    LiveStreamMessages.CSUserPause message = new LiveStreamMessages.CSUserPause();
    message.pauseType = type;
    message.time = System.currentTimeMillis();
    connection.postTask(new SendEnterRoomTask(connection, MessageParsers.toPacket(message, 201)));
  }

  public <T extends MessageNano> void registerPushHandler(int type, Class<T> messageClass, MessageListener<T> listener) {
    connection.registerListener(type, messageClass, listener);
    // The listener is always recorded. If a session already exists, bindMessageListeners runs at
    // once instead of waiting for a later session.
    if (connection.getLiveSession() != null) {
      connection.bindMessageListeners();
    }
  }

  /**
   * SendPingTask is given only the sequence number, not the connection as the other send tasks
   * are.
   */
  public void sendPing(long seq) {
    connection.postTask(new SendPingTask(seq));
  }

  /**
   * The steps run in this order: store the new LongConnection, drop pending handler work, then
   * queue a ConnectTask.
   */
  public void applyConfig(LongConnection config) {
    connection.setConnection(config);
    clearHandler();
    connection.postTask(new ConnectTask(connection));
  }

  public void addHeartbeatListener(HeartbeatAckListener listener) {
    connection.setHeartbeatAckListener(listener);
  }

  public void addPushListener(ConnectionSender connectionSender) {
    connection.setSender(connectionSender);
  }

  public LongConnection.ConnectionListener getCurrentServer() {
    return connection.getLiveSessionListener();
  }


  public void sendRaceLose() {
    LiveStreamMessages.CSRaceLose message = new LiveStreamMessages.CSRaceLose();
    message.time = System.currentTimeMillis();
    connection.postTask(new SendEnterRoomTask(connection, MessageParsers.toPacket(message, 205)));
  }

  /**
   * This is reached from the task that exitQuietly queues after its close task. It is synchronized
   * on this client instance.
   */
  synchronized void quitThread() {
    Log.d("livestream", "quitThread");
    LongConnectionLogger.log("ks://live_feed_connection", "quit_thread", "params: " + getConnectionConfig(), "server: " + getCurrentServer());
    pipeline.quit();
    activeConnections.remove(this);
  }

  /**
   * Unlike postDisconnect, this runs on the caller's thread. It closes any current session and
   * resets the connection without going through postTask.
   */
  public void disconnect() {
    Connection liveSession = connection.getLiveSession();
    if (liveSession != null) {
      liveSession.close();
    }
    connection.reset();
  }

  /**
   * An EnterRoomTask is posted for the current connection; this method does not close the old
   * session first.
   */
  public void notifyNetworkChange() {
    connection.postTask(new EnterRoomTask(connection));
  }

  public long getLastActiveTime() {
    // The result is connection.getRandomIntervalMs(), returned unchanged.
    return connection.getRandomIntervalMs();
  }

  public boolean isConnected() {
    // Both conditions must hold: the pipeline must report RUNNING and a live session must exist.
    return pipeline.getStatus() == RunnablePipeline.Status.RUNNING && connection.getLiveSession() != null;
  }

  public void postDisconnect() {
    Log.d("livestream", "post disconnect");
    connection.postTask(new CloseConnectTask(connection));
  }

}
