/*
 * Wraps a LongConnectionCore and fans its callbacks out to listener sets kept here. The
 * constructor builds the core with four inner dispatchers (push, exception, timer and error) and
 * registers one forwarder for type 510 SCActionSignal messages. Push and error callbacks first
 * update the core's retry policy and then, unless dispatch is paused, call every listener in the
 * matching set; timer and exception callbacks pass on with no pause check. Typed message handlers
 * reach the core through forwarders that consult the registrations map. connect attaches fresh
 * dispatchers before reconnecting, and disconnect detaches them after stopping the core.
 */
package unnamed;

import com.google.protobuf.nano.MessageNano;
import com.kuaishou.livestream.message.nano.LiveFansGroupMessages;
import com.kuaishou.livestream.message.nano.LiveStreamMessages;
import com.kuaishou.livestream.message.nano.SCActionSignal;
import com.velbeno.livestream.longconnection.ConnectionSender;
import com.velbeno.livestream.longconnection.ConnectionSession;
import com.velbeno.livestream.longconnection.HeartbeatAckListener;
import com.velbeno.livestream.longconnection.LiveLongConnectionServerException;
import com.velbeno.livestream.longconnection.LongConnection;
import com.velbeno.livestream.longconnection.LongConnectionConfig;
import com.velbeno.livestream.longconnection.MessageListener;
import com.velbeno.livestream.longconnection.exception.ChannelException;
import com.velbeno.livestream.longconnection.exception.ClientException;
import com.velbeno.livestream.longconnection.exception.ConnectionException;

import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

public class LiveConnectionManager implements LiveConnectionService {

  /**
   * Assigned once, in the constructor through initConnection; apart from registerMessageHandler,
   * the methods here call it without a null check.
   */
  private LongConnectionCore client;

  /**
   * A copy-on-write set, so dispatchSignal iterates a snapshot and listeners added or removed
   * during a dispatch do not disturb the loop.
   */
  private final Set<MessageListener<SCActionSignal>> actionSignalListeners = new CopyOnWriteArraySet<>();
  /**
   * A plain HashSet, unlike the concurrent sets around it; TimerEventDispatcher iterates it for
   * both heartbeat callbacks.
   */
  private final Set<HeartbeatAckListener> timeListeners = new HashSet<>();
  /**
   * Keys of a ConcurrentHashMap, so adds and removes may run while ConnectionErrorDispatcher
   * iterates without a ConcurrentModificationException, and adding a listener twice keeps one
   * entry.
   */
  private final Set<LongConnectionConfig> errorListeners = Collections
      .newSetFromMap(new ConcurrentHashMap<LongConnectionConfig, Boolean>());

  /**
   * Fed by ExceptionDispatcher; setStateListener adds to it and nothing in this class removes from
   * it.
   */
  private final Set<ConnectionSession> exceptionListeners = Collections
      .newSetFromMap(new ConcurrentHashMap<ConnectionSession, Boolean>());
  /**
   * Fed by StreamMessageDispatcher; addPushListener, setPushListener and the adapters from
   * addChatStateListener all land here.
   */
  private final Set<ConnectionSender> messageListeners = Collections
      .newSetFromMap(new ConcurrentHashMap<ConnectionSender, Boolean>());
  /**
   * Remembers each registered listener with its type and class. The core only gets a forwarder, which
   * passes messages on while the listener's entry here is the one it was registered with, so
   * removeMessageHandler stops the listener's messages.
   */
  private final Map<MessageListener, ListenerRegistry.Registration> registrations = new ConcurrentHashMap<>();
  /** The push listener each chat-state listener was wrapped in, so it can be removed again. */
  private final Map<ConnectionSender.ChatStateListener, ConnectionSender> chatStateAdapters = new ConcurrentHashMap<>();

  /**
   * Field initializers run before this body, so actionSignalDispatcher and the listener sets
   * already exist when initConnection registers the forwarder.
   */
  public LiveConnectionManager(ConnectionConfig config) {
    initConnection(config);

  }

  /**
   * Forwards each type 510 signal to every member of actionSignalListeners; with an empty set it
   * returns at once.
   */
  private MessageListener<SCActionSignal> actionSignalDispatcher = new MessageListener<SCActionSignal>() {
    @Override
    public void onMessage(SCActionSignal signal) {
      dispatchSignal(signal);
    }

    private void dispatchSignal(SCActionSignal signal) {
      if (actionSignalListeners == null || actionSignalListeners.isEmpty()) {
        return;
      }


      for (MessageListener<SCActionSignal> listener : actionSignalListeners) {
        listener.onMessage(signal);
      }
    }
  };

  /**
   * Clears the listeners on the core after stop so it stops calling back into this manager.
   * setPushListener is called twice and nothing resets the timer listener.
   */
  private void resetListeners() {
    client.setPushListener(null);
    client.setConnectionListener(null);
    client.setStateListener(null);
    client.setPushListener(null);
  }

  /**
   * The dispatcher instances given to the core here serve until the first connect replaces three
   * of them; the TimerEventDispatcher passed here is not replaced or cleared anywhere in this
   * class.
   */
  private void initConnection(ConnectionConfig config) {



    this.client = new LongConnectionCore(config, new StreamMessageDispatcher(),
        new ExceptionDispatcher(), new TimerEventDispatcher(), new ConnectionErrorDispatcher());

    // Registered directly on the core, not through registerMessageHandler, so no registrations
    // entry guards it and removeMessageHandler cannot silence it.
    client.registerMessageHandler(510, SCActionSignal.class, actionSignalDispatcher);
  }

  @Override
  public LongConnection.ConnectionListener getConnectionInfo() {
    return client.getConnectionInfo();
  }


  @Override
  public void start() {
    client.start();
  }

  @Override
  public void connect() {
    // New dispatchers are attached before reconnect because disconnect cleared them; reconnecting
    // first would leave callbacks from the new connection with no listener on the core.
    client.setPushListener(new StreamMessageDispatcher());
    client.setConnectionListener(new ConnectionErrorDispatcher());
    client.setStateListener(new ExceptionDispatcher());
    client.reconnect();
  }


  /**
   * A null listener is ignored. A second registration of the same listener replaces its map entry,
   * and the core gets a new forwarder; the earlier one falls silent.
   */
  @Override
  public <T extends MessageNano> void registerMessageHandler(int type, Class<T> clazz,
      MessageListener<T> listener) {
    if (listener == null) {
      return;
    }
    // The Registration object's identity serves as the token: the forwarder below compares by ==,
    // not by the type or class it holds.
    final ListenerRegistry.Registration<T> registration = new ListenerRegistry.Registration<T>(type, clazz, listener);
    registrations.put(listener, registration);

    // With no core, only the map entry is recorded and no forwarder exists to deliver messages.
    if (this.client != null) {
      // Each call adds one more forwarder to the core, and none is taken off it here. Example:
      // register L for type 5, then L for type 7; the map now holds the second registration, so
      // the type 5 forwarder sees a mismatch and drops, while the type 7 forwarder delivers.
      this.client.registerMessageHandler(type, clazz, message -> {
        if (registrations.get(listener) == registration) {
          listener.onMessage(message);
        }
      });
    }
  }

  @Override
  public void addConnectionListener(LongConnectionConfig listener) {
    if (listener == null) {
      return;
    }

    // A listener already present is not added again.
    errorListeners.add(listener);
  }

  /**
   * Removes the entry, so the forwarder on the core no longer passes messages to the listener.
   */
  @Override
  public <T extends MessageNano> void removeMessageHandler(MessageListener<T> listener) {
    if (listener == null) {
      return;
    }
    registrations.remove(listener);
  }

  /**
   * Despite its name, this adds to a set rather than replacing a single listener, so listeners
   * from repeated calls accumulate.
   */
  @Override
  public void setStateListener(ConnectionSession listener) {
    if (listener == null) {
      return;
    }

    exceptionListeners.add(listener);
  }

  /** The same as addConnectionListener. */
  @Override
  public void setConnectionListener(LongConnectionConfig listener) {
    addConnectionListener(listener);
  }

  /** The same as addPushListener. */
  @Override
  public void setPushListener(ConnectionSender listener) {
    addPushListener(listener);
  }

  @Override
  public void addPushListener(ConnectionSender listener) {
    if (listener == null) {
      return;
    }

    messageListeners.add(listener);
  }

  /**
   * The core is stopped before its listeners are detached, so any callback it makes while
   * disconnecting still passes through the dispatchers; after this, connect must run again before
   * callbacks reach the sets.
   */
  @Override
  public void disconnect() {
    client.disconnect();
    resetListeners();
  }



  @Override
  public void removeConnectionListener(LongConnectionConfig listener) {
    if (listener == null) {
      return;
    }

    errorListeners.remove(listener);
  }

  @Override
  public void removePushListener(ConnectionSender listener) {
    if (listener == null) {
      return;
    }

    messageListeners.remove(listener);
  }

  /**
   * True between pause and resume: messages and errors are dropped meanwhile.
   */
  public boolean isDispatchPaused() {
    return client.isDispatchPaused();
  }

  @Override
  public boolean isConnected() {
    return client.isConnected();
  }

  /**
   * Passes straight to the core; this class keeps no retry state of its own.
   */
  @Override
  public void syncRetryState() {
    client.syncRetryState();
  }

  /**
   * The chat of the room: a ready chat push and the chat's end, which the connection reports as
   * onTimeout.
   */
  @Override
  public void addChatStateListener(final ConnectionSender.ChatStateListener listener) {
    ConnectionSender adapter = new ConnectionSender.PushListenerAdapter() {
      @Override
      public void onLiveChatReady(LiveStreamMessages.SCLiveChatReady message) {
        listener.onChatReady(message);
      }

      @Override
      public void onTimeout() {
        listener.onChatEnded();
      }
    };
    // The adapter is stored under the caller's listener because removal receives only that
    // listener, and the adapter is the object held in messageListeners.
    chatStateAdapters.put(listener, adapter);
    addPushListener(adapter);
  }

  @Override
  public void removeChatStateListener(ConnectionSender.ChatStateListener listener) {
    if (listener == null) {
      return;
    }
    // For a listener never added, the map returns null and removePushListener ignores it.
    removePushListener(chatStateAdapters.remove(listener));
  }



  /**
   * While paused, StreamMessageDispatcher and ConnectionErrorDispatcher still update the retry
   * policy but skip their listeners; timer and exception callbacks keep flowing.
   */
  @Override
  public void pause() {
    client.pause();
  }


  @Override
  public void resume() {
    client.resume();
  }

  /**
   * Unlike disconnect, this leaves the core's listeners attached.
   */
  public void destroy() {
    client.disconnect();
  }



  /**
   * Passes each push callback to every listener in messageListeners unless dispatch is paused. A
   * few callbacks first feed the core's retry policy: onReady sets a result code, onEnterRoomAck
   * records the endpoint and a zero result code, onFeedPush records the endpoint and counts a
   * feed, and onRetry only notifies the policy.
   */
  class StreamMessageDispatcher implements ConnectionSender {


    @Override
    public void onReady() {
      // Set before the pause check, so it is recorded even while listeners are skipped.
      client.getRetryPolicy().setResultCode(1051);
      if (messageListeners == null || isDispatchPaused()) {
        return;
      }

      for (ConnectionSender listener : messageListeners) {
        listener.onReady();
      }
    }

    @Override
    public void onServerTime(long timestamp) {
      if (messageListeners == null || isDispatchPaused()) {
        return;
      }

      for (ConnectionSender listener : messageListeners) {
        listener.onServerTime(timestamp);
      }
    }


    @Override
    public void onAddToMusicStation(LiveStreamMessages.SCLiveStreamAddToMusicStation station) {
      if (messageListeners == null || isDispatchPaused()) {
        return;
      }

      for (ConnectionSender listener : messageListeners) {
        listener.onAddToMusicStation(station);
      }
    }

    @Override
    public void onAssistantStatus(LiveStreamMessages.SCAssistantStatus status) {
      if (messageListeners == null || isDispatchPaused()) {
        return;
      }

      for (ConnectionSender listener : messageListeners) {
        listener.onAssistantStatus(status);
      }
    }

    @Override
    public void onAuthorPause(LiveStreamMessages.SCAuthorPause pause) {
      if (messageListeners == null || isDispatchPaused()) {
        return;
      }

      for (ConnectionSender listener : messageListeners) {
        listener.onAuthorPause(pause);
      }
    }

    @Override
    public void onAuthorPushTrafficZero(LiveStreamMessages.SCAuthorPushTrafficZero trafficZero) {
      if (messageListeners == null || isDispatchPaused()) {
        return;
      }

      for (ConnectionSender listener : messageListeners) {
        listener.onAuthorPushTrafficZero(trafficZero);
      }
    }

    @Override
    public void onAuthorResume(LiveStreamMessages.SCAuthorResume resume) {
      if (messageListeners == null || isDispatchPaused()) {
        return;
      }

      for (ConnectionSender listener : messageListeners) {
        listener.onAuthorResume(resume);
      }
    }

    @Override
    public void onCurrentArrowRedPackFeed(LiveStreamMessages.SCCurrentArrowRedPackFeed feed) {
      if (messageListeners == null || isDispatchPaused()) {
        return;
      }

      for (ConnectionSender listener : messageListeners) {
        listener.onCurrentArrowRedPackFeed(feed);
      }
    }

    @Override
    public void onCurrentRedPackFeed(LiveStreamMessages.SCCurrentRedPackFeed feed) {
      if (messageListeners == null || isDispatchPaused()) {
        return;
      }

      for (ConnectionSender listener : messageListeners) {
        listener.onCurrentRedPackFeed(feed);
      }
    }

    @Override
    public void onEnterRoomAck(LiveStreamMessages.SCEnterRoomAck ack) {
      // The endpoint comes from the core's current connection info, and result code 0 overwrites
      // any earlier error code set by ConnectionErrorDispatcher.
      client.getRetryPolicy().setEndpoint(client.getConnectionInfo());
      client.getRetryPolicy().setResultCode(0);
      if (messageListeners == null || isDispatchPaused()) {
        return;
      }

      for (ConnectionSender listener : messageListeners) {
        listener.onEnterRoomAck(ack);
      }
    }

    @Override
    public void onFeedPush(LiveStreamMessages.SCFeedPush push) {
      client.getRetryPolicy().setEndpoint(client.getConnectionInfo());
      // Called for each feed push, paused or not, since it sits ahead of the pause check.
      client.getRetryPolicy().onFeedReceived();
      if (messageListeners == null || isDispatchPaused()) {
        return;
      }

      for (ConnectionSender listener : messageListeners) {
        listener.onFeedPush(push);
      }
    }

    @Override
    public void onFansGroupStatusChanged(LiveFansGroupMessages.SCLiveFansGroupStatusChanged changed) {
      if (messageListeners == null || isDispatchPaused()) {
        return;
      }

      for (ConnectionSender listener : messageListeners) {
        listener.onFansGroupStatusChanged(changed);
      }
    }

    @Override
    public void onLiveChatCall(LiveStreamMessages.SCLiveChatCall call) {
      if (messageListeners == null || isDispatchPaused()) {
        return;
      }

      for (ConnectionSender listener : messageListeners) {
        listener.onLiveChatCall(call);
      }
    }

    @Override
    public void onLiveChatCallAccepted(LiveStreamMessages.SCLiveChatCallAccepted accepted) {
      if (messageListeners == null || isDispatchPaused()) {
        return;
      }

      for (ConnectionSender listener : messageListeners) {
        listener.onLiveChatCallAccepted(accepted);
      }
    }

    @Override
    public void onLiveChatCallRejected(LiveStreamMessages.SCLiveChatCallRejected rejected) {
      if (messageListeners == null || isDispatchPaused()) {
        return;
      }

      for (ConnectionSender listener : messageListeners) {
        listener.onLiveChatCallRejected(rejected);
      }
    }

    @Override
    public void onLiveChatGuestEndCall(LiveStreamMessages.SCLiveChatGuestEndCall call) {
      if (messageListeners == null || isDispatchPaused()) {
        return;
      }

      for (ConnectionSender listener : messageListeners) {
        listener.onLiveChatGuestEndCall(call);
      }
    }

    /**
     * Besides plain push listeners, this reaches each chat-state adapter, which turns it into
     * onChatReady.
     */
    @Override
    public void onLiveChatReady(LiveStreamMessages.SCLiveChatReady ready) {
      if (messageListeners == null || isDispatchPaused()) {
        return;
      }

      for (ConnectionSender listener : messageListeners) {
        listener.onLiveChatReady(ready);
      }
    }

    @Override
    public void onLiveDistrictRankClosed(LiveStreamMessages.SCLiveDistrictRankClosed closed) {
      if (messageListeners == null || isDispatchPaused()) {
        return;
      }

      for (ConnectionSender listener : messageListeners) {
        listener.onLiveDistrictRankClosed(closed);
      }
    }

    @Override
    public void onLiveDistrictRankInfo(LiveStreamMessages.SCLiveDistrictRankInfo info) {
      if (messageListeners == null || isDispatchPaused()) {
        return;
      }

      for (ConnectionSender listener : messageListeners) {
        listener.onLiveDistrictRankInfo(info);
      }
    }

    @Override
    public void onLiveFansTopClosed(LiveStreamMessages.SCLiveFansTopClosed closed) {
      if (messageListeners == null || isDispatchPaused()) {
        return;
      }

      for (ConnectionSender listener : messageListeners) {
        listener.onLiveFansTopClosed(closed);
      }
    }

    @Override
    public void onLiveFansTopOpened(LiveStreamMessages.SCLiveFansTopOpened opened) {
      if (messageListeners == null || isDispatchPaused()) {
        return;
      }

      for (ConnectionSender listener : messageListeners) {
        listener.onLiveFansTopOpened(opened);
      }
    }

    @Override
    public void onLiveWatchingList(LiveStreamMessages.SCLiveWatchingList list) {
      if (messageListeners == null || isDispatchPaused()) {
        return;
      }

      for (ConnectionSender listener : messageListeners) {
        listener.onLiveWatchingList(list);
      }
    }

    @Override
    public void onRemoveFromMusicStation(
        LiveStreamMessages.SCLiveStreamRemoveFromMusicStation station) {
      if (messageListeners == null || isDispatchPaused()) {
        return;
      }

      for (ConnectionSender listener : messageListeners) {
        listener.onRemoveFromMusicStation(station);
      }
    }

    @Override
    public void onSuspectedViolation(LiveStreamMessages.SCSuspectedViolation violation) {
      if (messageListeners == null || isDispatchPaused()) {
        return;
      }

      for (ConnectionSender listener : messageListeners) {
        listener.onSuspectedViolation(violation);
      }
    }

    @Override
    public void onVoipSignal(LiveStreamMessages.SCVoipSignal signal) {
      if (messageListeners == null || isDispatchPaused()) {
        return;
      }

      for (ConnectionSender listener : messageListeners) {
        listener.onVoipSignal(signal);
      }
    }

    @Override
    public void onWishListClosed(LiveStreamMessages.SCWishListClosed closed) {
      if (messageListeners == null || isDispatchPaused()) {
        return;
      }

      for (ConnectionSender listener : messageListeners) {
        listener.onWishListClosed(closed);
      }
    }

    @Override
    public void onWishListOpened(LiveStreamMessages.SCWishListOpened opened) {
      if (messageListeners == null || isDispatchPaused()) {
        return;
      }

      for (ConnectionSender listener : messageListeners) {
        listener.onWishListOpened(opened);
      }
    }



    /**
     * Name and value are passed through together and unchanged to each listener.
     */
    @Override
    public void onNamedTimestamp(String name, long value) {
      if (messageListeners == null || isDispatchPaused()) {
        return;
      }

      for (ConnectionSender listener : messageListeners) {
        listener.onNamedTimestamp(name, value);
      }
    }



    /**
     * Never reaches the listeners: a retry only informs the core's retry policy.
     */
    @Override
    public void onRetry() {
      client.getRetryPolicy().onReconnect();
    }

    /**
     * Chat-state adapters turn this into onChatEnded for their listeners.
     */
    @Override
    public void onTimeout() {
      if (messageListeners == null || isDispatchPaused()) {
        return;
      }

      for (ConnectionSender listener : messageListeners) {
        listener.onTimeout();
      }
    }

    @Override
    public void onBegin() {
      if (messageListeners == null || isDispatchPaused()) {
        return;
      }

      for (ConnectionSender listener : messageListeners) {
        listener.onBegin();
      }
    }

    @Override
    public void onStop() {
      if (messageListeners == null || isDispatchPaused()) {
        return;
      }

      for (ConnectionSender listener : messageListeners) {
        listener.onStop();
      }
    }

    @Override
    public void onRefresh() {
      if (messageListeners == null || isDispatchPaused()) {
        return;
      }

      for (ConnectionSender listener : messageListeners) {
        listener.onRefresh();
      }
    }

    @Override
    public void onEnd() {
      if (messageListeners == null || isDispatchPaused()) {
        return;
      }

      for (ConnectionSender listener : messageListeners) {
        listener.onEnd();
      }
    }
  }

  /**
   * Passes heartbeat and server-time callbacks to every member of timeListeners with no pause
   * check, so both arrive even while dispatch is paused.
   */
  class TimerEventDispatcher implements HeartbeatAckListener {


    @Override
    public void onHeartbeat(long time) {
      for (HeartbeatAckListener listener : timeListeners) {
        listener.onHeartbeat(time);
      }
    }


    @Override
    public void onServerTime(long requestTimeMs, long responseTimeMs) {
      for (HeartbeatAckListener listener : timeListeners) {
        listener.onServerTime(requestTimeMs, responseTimeMs);
      }
    }
  }





  /**
   * Each error first writes a result code into the core's retry policy (the server's own
   * errorCode, -1 for channel errors, -2 for client errors) and only then checks the pause, so
   * codes are recorded while paused too.
   */
  private class ConnectionErrorDispatcher implements LongConnectionConfig {
    @Override
    public void onServerError(LiveLongConnectionServerException serverException) {
      // errorCode is read straight from the exception, so whatever code the server reported
      // becomes the policy's result code.
      client.getRetryPolicy().setResultCode(serverException.errorCode);
      if (errorListeners == null || isDispatchPaused()) {
        return;
      }

      for (LongConnectionConfig listener : errorListeners) {
        listener.onServerError(serverException);
      }
    }

    @Override
    public void onChannelError(ChannelException channelException) {
      client.getRetryPolicy().setResultCode(-1);
      // Only the pause is checked here; errorListeners is final and set at construction, so the
      // loop below always has a set to iterate.
      if (isDispatchPaused()) {
        return;
      }

      for (LongConnectionConfig listener : errorListeners) {
        listener.onChannelError(channelException);
      }
    }

    @Override
    public void onClientError(ClientException clientException) {
      client.getRetryPolicy().setResultCode(-2);
      if (isDispatchPaused()) {
        return;
      }

      for (LongConnectionConfig listener : errorListeners) {
        listener.onClientError(clientException);
      }
    }
  }

  /**
   * Passes each connection exception to every member of exceptionListeners, with no pause check,
   * so exceptions arrive even while paused.
   */
  class ExceptionDispatcher implements ConnectionSession {
    @Override
    public void onException(ConnectionException exception) {
      // The set is backed by a ConcurrentHashMap, so a listener added or removed during this loop
      // does not break the iteration.
      for (ConnectionSession listener : exceptionListeners) {
        listener.onException(exception);
      }
    }
  }


}
