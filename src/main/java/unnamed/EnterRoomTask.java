/*
 * Sends the enter-room request over the current live session and arms a timeout check for it. run
 * builds a CSEnterRoom from the manager's LongConnection, resets the connection id to 0 and
 * records the send time under code 200. It then registers the code 300 reply handler, sends the
 * packet through SendEnterRoomTask and schedules checkEnterRoomTimeout ten seconds later. The
 * check reports a timeout to the config only when no newer ack was recorded and the room is not
 * marked entered.
 */
package unnamed;

import android.os.SystemClock;

import com.kuaishou.livestream.message.nano.LiveStreamMessages;
import com.velbeno.livestream.longconnection.HeartbeatManager;
import com.velbeno.livestream.longconnection.LongConnectionLogger;
import com.velbeno.livestream.longconnection.LongConnectionConfig;
import com.velbeno.livestream.longconnection.exception.EnterRoomTimeOutException;

public class EnterRoomTask implements Runnable {

    private final HeartbeatManager connection;

    public EnterRoomTask(HeartbeatManager connection) {
        this.connection = connection;
    }

    /**
     * Does nothing when no send time exists or the id is marked entered. Example: sent at 5000 ms
     * and ack at 6200 means the ack is newer and nothing is reported. With no ack and a check at
     * 15000, 10000 ms is not under 10000, so onEnterRoomTimeout is posted.
     */
    void checkEnterRoomTimeout() {
        Long att = this.connection.getSentTime(200);
        Long ret = this.connection.getAckTime(300);
        if(att != null && !EnterRoomHandler.isEntered(this.connection.getConnectionId())) {
            if(ret != null && ret.longValue() > att.longValue()) {
                ;
            } else if(SystemClock.elapsedRealtime() - att.longValue() < 10000L) {
                ;
            } else {
                this.connection.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        LongConnectionConfig config = EnterRoomTask.this.connection.getConfig();
                        if(config != null) {
                            config.onEnterRoomTimeout(new EnterRoomTimeOutException());
                        }

                    }
                });
            }
        }
    }

    @Override
    public void run() {
        Connection client = this.connection.getLiveSession();
        // Without a live session nothing is sent and no timeout check is scheduled.
        if(client != null) {
            LiveStreamMessages.CSEnterRoom msg = new LiveStreamMessages.CSEnterRoom();
            msg.token = this.connection.getConnection().getToken();
            msg.clientId = this.connection.getConnection().getClientId();
            msg.deviceId = this.connection.getConnection().getDeviceId();
            msg.isAuthor = this.connection.getConnection().isAuthor();
            msg.isCustodian = this.connection.getConnection().isCustodian();
            msg.reconnectCount = this.connection.getConnection().getReconnectCount();
            msg.lastErrorCode = this.connection.getConnection().getLastErrorCode();
            msg.locale = this.connection.getConnection().getLocale();
            msg.location = this.connection.getConnection().getLocation();
            msg.operator = this.connection.getConnection().getOperator();
            msg.liveStreamId = this.connection.getConnection().getLiveStreamId();
            msg.firstEnter = this.connection.getConnection().isFirstEnter();
            msg.appVer = this.connection.getConnection().getAppVer();
            msg.expTag = this.connection.getConnection().getExpTag();
            msg.attach = this.connection.getConnection().getAttach();
            msg.appType = this.connection.getConnection().getAppType();
            msg.sourceType = this.connection.getConnection().getSourceType();
            msg.broadcastGiftToken = this.connection.getConnection().getBroadcastGiftToken();
            msg.redPackId = this.connection.getConnection().getRedPackId();
            msg.serviceToken = this.connection.getConnection().getServiceToken();
            msg.kpf = this.connection.getConnection().getKpf();
            msg.kpn = this.connection.getConnection().getKpn();

            try {
                msg.authorId = Long.parseLong(this.connection.getConnection().getAuthorId());
            } catch (Exception e) {
                // authorId stays unset when the id is not numeric
            }

            // keep the session tokens out of the log
            String token = msg.token;
            String serviceToken = msg.serviceToken;
            msg.token = "";
            msg.serviceToken = "";
            LongConnectionLogger.log("EnterRoomOperation",msg.toString());
            // Restored before encoding so the packet actually sent still carries both tokens.
            msg.token = token;
            msg.serviceToken = serviceToken;
            // ConnectTask's close listener posts onReady only while the id is 0, so the reset must
            // come before the request goes out.
            this.connection.setConnectionId(0);
            Packets.EncodedRequest attachment = MessageParsers.toPacket(msg, 200);
            // Uses elapsedRealtime, the same monotonic clock checkEnterRoomTimeout subtracts from,
            // so wall-clock changes do not distort the ten-second window.
            this.connection.putSentTime(200, SystemClock.elapsedRealtime());
            // Registered before the request is sent so a handler for the reply is already in place
            // when it arrives.
            client.getHandler().getHandlers().register(300, new EnterRoomResponseHandler(this.connection));
            new SendEnterRoomTask(this.connection, attachment).run();
            this.connection.getPipeline().schedule(new Runnable() {
                @Override
                public void run() {
                    EnterRoomTask.this.checkEnterRoomTimeout();
                }
            }, 10000L);
        }
    }
}
