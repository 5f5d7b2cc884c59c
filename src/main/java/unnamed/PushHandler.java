package unnamed;

import com.google.protobuf.nano.MessageNano;
import com.velbeno.livestream.longconnection.HeartbeatManager;

import io.netty.channel.ChannelHandlerContext;

/**
 * A registry entry for one packet kind of a long connection: it hands the decoded message to
 * onMessage, on the channel's thread.
 */
public abstract class PushHandler<T extends MessageNano> implements MessageListener<T> {

    protected final HeartbeatManager connection;

    public PushHandler(HeartbeatManager connection) {
        this.connection = connection;
    }

    /**
     * Drops the channel context; subclasses get only the message and reach the connection through
     * the field.
     */
    @Override
    public void onMessage(ChannelHandlerContext ctx, T message) {
        onMessage(message);
    }

    /**
     * Runs on the channel's thread, so long work here delays that channel.
     */
    public abstract void onMessage(T message);
}
