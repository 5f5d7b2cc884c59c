package unnamed;

import android.os.SystemClock;

import com.kuaishou.livestream.message.nano.LiveStreamMessages;
import com.velbeno.livestream.longconnection.ConnectionSender;
import com.velbeno.livestream.longconnection.HeartbeatManager;

/**
 * Kind 300: the answer to the enter-room request. The answer time is stamped, the session is
 * marked entered, the heartbeat starts and the sender hears of it on the main thread.
 */
public class EnterRoomResponseHandler extends PushHandler<LiveStreamMessages.SCEnterRoomAck> {

    public EnterRoomResponseHandler(HeartbeatManager connection) {
        super(connection);
    }

    @Override
    public void onMessage(final LiveStreamMessages.SCEnterRoomAck message) {
        connection.putAckTime(300, SystemClock.elapsedRealtime());
        // Shares the entered state with kind 103, so whichever ack comes first starts the
        // heartbeat and the other does not restart it.
        if (!EnterRoomHandler.isEntered(connection.getConnectionId())) {
            connection.setConnectionId(EnterRoomHandler.ENTERED);
            connection.startHeartbeat();
        }
        connection.getHandler().post(new Runnable() {
            @Override
            public void run() {
                // Read inside the runnable, so a sender removed before it runs is skipped.
                ConnectionSender sender = connection.getSender();
                if (sender != null) {
                    sender.onEnterRoomAck(message);
                }
            }
        });
    }
}
