package unnamed;

import android.os.SystemClock;
import android.util.Log;

import com.velbeno.livestream.longconnection.HeartbeatManager;

/**
 * Sends a ping (kind 4) on the session of the connection it is posted to; HeartbeatManager.postTask
 * binds it. The server answers with kind 104.
 */
public class SendPingTask implements Runnable {

    private final long seq;
    private HeartbeatManager connection;

    public SendPingTask(long seq) {
        this.seq = seq;
    }

    public void bind(HeartbeatManager connection) {
        this.connection = connection;
    }

    @Override
    public void run() {
        // An unbound task does nothing; bind must run first.
        if (connection == null) {
            return;
        }
        Log.d("livestream", "ping " + seq);
        // Stored before the write, using elapsedRealtime so a wall-clock change cannot skew it.
        connection.putSentTime(4, SystemClock.elapsedRealtime());
        // Sends right away on this thread rather than posting another task.
        new SendEnterRoomTask(connection, MessageParsers.toPacket(new Packets.ParserType4(), 4)).run();
    }
}
