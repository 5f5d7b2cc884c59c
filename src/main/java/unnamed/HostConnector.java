package unnamed;

import android.util.Log;

import com.google.protobuf.nano.MessageNano;
import com.kuaishou.android.live.model.Horse;
import com.velbeno.livestream.longconnection.ConnectionSender;
import com.velbeno.livestream.longconnection.ConnectionSession;
import com.velbeno.livestream.longconnection.HeartbeatAckListener;
import com.velbeno.livestream.longconnection.LiveLongConnectionServerException;
import com.velbeno.livestream.longconnection.LongConnection;
import com.velbeno.livestream.longconnection.LongConnectionClient;
import com.velbeno.livestream.longconnection.LongConnectionConfig;
import com.velbeno.livestream.longconnection.MessageListener;
import com.velbeno.livestream.longconnection.exception.ChannelException;
import com.velbeno.livestream.longconnection.exception.ClientException;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * Connects a LongConnectionCore to the live server through a fixed list of "host:port" entries,
 * tried in order: a host that fails hands over to the next one. Once connected, the client enters
 * the room and every listener given here is attached to it.
 *
 * LongConnectionCore calls the LiveConnectionApi members for these steps: unregisterStatusListener
 * connects with new parameters, addStatusListener reconnects, removeStatusListener starts over from
 * the first host, connect starts with the last parameters, pause leaves the room and
 * isDispatchPaused tells whether a connection is up.
 */
public class HostConnector implements LiveConnectionApi {

    private final List<String> hosts;
    protected final List<ListenerRegistry.Registration> registrations = new ArrayList<>();
    protected HeartbeatAckListener timeListener;
    protected LongConnectionConfig errorListener;
    protected ConnectionSession exceptionListener;
    protected ConnectionSender messageListener;
    protected LongConnection params;
    protected volatile LongConnectionClient client;
    /** The client being connected, which push handlers registered meanwhile go to as well. */
    private volatile LongConnectionClient connecting;

    public HostConnector(List<String> hosts) {
        // A null list acts as empty, so open returns at once and nothing connects.
        this.hosts = hosts == null ? new ArrayList<String>() : hosts;
    }

    /**
     * Connects to the host at the given index; on failure the next host is tried.
     */
    protected void open(final int index) {
        // Drops the current client and any pending attempt first, so a result for an older
        // candidate is discarded when it arrives.
        disconnect();
        // Running past the last host ends the chain with no further report.
        if (params == null || index >= hosts.size()) {
            return;
        }
        Horse horse = new Horse();
        horse.mHostAndPort = hosts.get(index);
        final LongConnectionClient candidate = newClient();
        // Marks the newest attempt; both callbacks compare against it, so only the latest open
        // acts on its result.
        connecting = candidate;
        candidate.connect(params, horse).subscribe(new Consumer<LongConnectionClient>() {
            @Override
            public void accept(LongConnectionClient connected) {
                // A connection that finished after a newer open or a disconnect is closed instead
                // of kept.
                if (connecting != candidate) {
                    candidate.exitQuietly();
                    return;
                }
                onConnected(connected);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                Log.d("livestream", "host " + hosts.get(index) + " failed: " + throwable);
                // Closed before the check, so a failed client is released even when its attempt is
                // stale.
                candidate.exitQuietly();
                if (connecting != candidate) {
                    return;
                }
                // Each failing host is reported before the next is tried: two hosts that both fail
                // give two reports.
                reportError(throwable);
                open(index + 1);
            }
        });
    }

    /**
     * A new client with every listener and push handler given so far.
     */
    @SuppressWarnings("unchecked")
    protected LongConnectionClient newClient() {
        LongConnectionClient candidate = new LongConnectionClient();
        // Uses the listeners held now; later add calls reach only the connected client, so a
        // pending one keeps these.
        candidate.addHeartbeatListener(timeListener);
        candidate.addExceptionListener(exceptionListener);
        candidate.addPushListener(messageListener);
        for (ListenerRegistry.Registration registration : registrations) {
            candidate.registerPushHandler(registration.type, registration.clazz, registration.listener);
        }
        return candidate;
    }

    /**
     * The connected client takes over the error listener and enters the room.
     */
    protected void onConnected(LongConnectionClient connected) {
        client = connected;
        // Attached only once connected; failures while connecting reach it through reportError
        // instead.
        connected.addErrorListener(errorListener);
        connected.notifyNetworkChange();
    }

    protected void reportError(Throwable throwable) {
        if (errorListener == null) {
            return;
        }
        // Errors of any other type are wrapped in a ClientException before being reported.
        if (throwable instanceof LiveLongConnectionServerException) {
            errorListener.onServerError((LiveLongConnectionServerException) throwable);
        } else if (throwable instanceof ChannelException) {
            errorListener.onChannelError((ChannelException) throwable);
        } else if (throwable instanceof ClientException) {
            errorListener.onClientError((ClientException) throwable);
        } else {
            errorListener.onClientError(new ClientException(throwable));
        }
    }

    protected void disconnect() {
        // The volatile field is read once, so the check and sendExit see the same client.
        LongConnectionClient current = client;
        client = null;
        connecting = null;
        if (current != null) {
            current.sendExit();
        }
    }

    @Override
    public LongConnection.ConnectionListener getStatus() {
        LongConnectionClient current = client;
        return current == null ? null : current.getCurrentServer();
    }

    @Override
    public <T extends MessageNano> void registerListener(int type, Class<T> clazz, MessageListener<T> listener) {
        // Kept for every future client as well as passed to the current one.
        registrations.add(new ListenerRegistry.Registration<>(type, clazz, listener));
        // Goes to the pending client when none is connected yet, so its handler is not missed.
        LongConnectionClient current = client != null ? client : connecting;
        if (current != null) {
            current.registerPushHandler(type, clazz, listener);
        }
    }

    @Override
    public void addStatusListener(LongConnection listener) {
        params = listener;
        open(0);
    }

    @Override
    public void addTimeListener(HeartbeatAckListener listener) {
        timeListener = listener;
        LongConnectionClient current = client;
        if (current != null) {
            current.addHeartbeatListener(listener);
        }
    }

    @Override
    public void addErrorListener(LongConnectionConfig listener) {
        errorListener = listener;
        LongConnectionClient current = client;
        if (current != null) {
            current.addErrorListener(listener);
        }
    }

    @Override
    public void addExceptionListener(ConnectionSession listener) {
        exceptionListener = listener;
        LongConnectionClient current = client;
        if (current != null) {
            current.addExceptionListener(listener);
        }
    }

    @Override
    public void addMessageListener(ConnectionSender listener) {
        messageListener = listener;
        LongConnectionClient current = client;
        if (current != null) {
            current.addPushListener(listener);
        }
    }

    @Override
    public void removeStatusListener(LongConnection listener) {
        params = listener;
        open(0);
    }

    @Override
    public boolean isDispatchPaused() {
        LongConnectionClient current = client;
        return current != null && current.isConnected();
    }

    @Override
    public void connect() {
        // Reuses the last params; does nothing until one of the listener methods has set them.
        open(0);
    }

    @Override
    public void unregisterStatusListener(LongConnection listener) {
        params = listener;
        open(0);
    }

    @Override
    public void pause() {
        // Clears both the client and the pending attempt; a connect still in flight is closed when
        // it completes.
        disconnect();
    }
}
