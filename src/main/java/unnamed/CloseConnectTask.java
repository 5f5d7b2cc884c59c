/*
 * Tears down the manager's current live session: it always cancels the heartbeat, and only when a
 * session exists does it empty that session's handler registry and clear the stored session.
 */
package unnamed;

import android.util.Log;

import com.velbeno.livestream.longconnection.HeartbeatManager;

public class CloseConnectTask implements Runnable {

    private final HeartbeatManager connection;

    public CloseConnectTask(HeartbeatManager connection) {
        this.connection = connection;
    }

    @Override
    public void run() {
        Log.d("livestream", "stopHeartbeat");
        this.connection.cancelHeartbeat();
        Connection client = this.connection.getLiveSession();
        if(client != null) {
            // The registry is emptied here because ConnectTask fills a fresh one on every new
            // session.
            client.getHandler().getHandlers().clear();
            Log.d("livestream", "close connect");
            this.connection.setLiveSession(null);
        } else {
            Log.d("livestream", "disconnect when client is null");
        }

    }
}
