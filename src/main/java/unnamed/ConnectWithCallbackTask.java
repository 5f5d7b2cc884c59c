package unnamed;

import android.os.SystemClock;

import com.kuaishou.livestream.message.nano.LiveStreamMessages;
import com.velbeno.livestream.longconnection.HeartbeatManager;

/**
 * Runs after a ConnectTask: on the new session it enters the horse race for the given tag (kind
 * 204) and calls back once the server answers (kind 307). With no session nothing happens; the
 * connect failure has already gone to the error listener.
 */
public class ConnectWithCallbackTask implements Runnable {

    private final HeartbeatManager connection;
    private final String tag;
    private final Runnable callback;

    public ConnectWithCallbackTask(HeartbeatManager connection, String tag, Runnable callback) {
        this.connection = connection;
        this.tag = tag;
        this.callback = callback;
    }

    @Override
    public void run() {
        Connection session = connection.getLiveSession();
        if (session == null) {
            return;
        }
        // The ack handler is registered before the request is sent, so a quick 307 reply is not
        // missed.
        session.getHandler().getHandlers().register(307, new PushHandler<LiveStreamMessages.SCHorseRacingAck>(connection) {
            @Override
            public void onMessage(LiveStreamMessages.SCHorseRacingAck message) {
                // The ack time is stored under 307 and the send time under 204, so the round trip
                // can be taken from the two.
                connection.putAckTime(307, SystemClock.elapsedRealtime());
                callback.run();
            }
        });
        // Recorded just before sending, so the time measured includes only the exchange.
        connection.putSentTime(204, SystemClock.elapsedRealtime());
        new SendEnterRoomTask(connection, MessageParsers.toPacket(new LiveStreamMessages.CSHorseRacing(), 204)).run();
    }
}
