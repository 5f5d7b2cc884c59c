package unnamed;

import android.os.SystemClock;

import com.velbeno.livestream.longconnection.HeartbeatManager;

/**
 * Kind 105: the server has let the client out of the room. The heartbeat stops and the session is
 * closed on the connection's pipeline.
 */
public class LeaveRoomHandler extends PushHandler<Packets.ParserType105> {

    public LeaveRoomHandler(HeartbeatManager connection) {
        super(connection);
    }

    @Override
    public void onMessage(Packets.ParserType105 message) {
        // The ack time for kind 105 is recorded before the session is torn down.
        connection.putAckTime(105, SystemClock.elapsedRealtime());
        // The heartbeat is cancelled first, so no beat is sent on a session that is being closed.
        connection.cancelHeartbeat();
        // Closing is posted rather than run here, so it runs in order with the connection's other
        // tasks.
        connection.postTask(new CloseConnectTask(connection));
    }
}
