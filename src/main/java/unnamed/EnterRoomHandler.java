package unnamed;

import android.os.SystemClock;

import com.velbeno.livestream.longconnection.HeartbeatManager;

/**
 * Kind 103: the server confirms the room is entered. The session is marked entered and the
 * heartbeat starts.
 */
public class EnterRoomHandler extends PushHandler<Packets.ParserType103> {

    /** State code of a session whose enter-room request was answered. */
    public static final int ENTERED = 1;

    public EnterRoomHandler(HeartbeatManager connection) {
        super(connection);
    }

    public static boolean isEntered(int connectionId) {
        return connectionId == ENTERED;
    }

    @Override
    public void onMessage(Packets.ParserType103 message) {
        // Stamped before the check, so every 103 updates the ack time.
        connection.putAckTime(103, SystemClock.elapsedRealtime());
        // Only the first confirmation starts the heartbeat; a repeated 103 leaves it running.
        if (!isEntered(connection.getConnectionId())) {
            connection.setConnectionId(ENTERED);
            connection.startHeartbeat();
        }
    }
}
