package unnamed;

import android.util.Log;

import com.velbeno.livestream.longconnection.HeartbeatManager;

/**
 * Writes one packet to the current session's channel; with no session the packet is dropped.
 */
public class SendEnterRoomTask implements Runnable {

    private final HeartbeatManager connection;
    private final Packets.EncodedRequest packet;

    public SendEnterRoomTask(HeartbeatManager connection, Packets.EncodedRequest packet) {
        this.connection = connection;
        this.packet = packet;
    }

    @Override
    public void run() {
        Connection session = connection.getLiveSession();
        // Without a session the packet is logged by kind and lost; it is not retried.
        if (session == null) {
            Log.d("livestream", "send " + packet.kind + " without session");
            return;
        }
        // writeAndFlush returns at once; a failed write is not seen here.
        session.getChannel().writeAndFlush(packet);
    }
}
