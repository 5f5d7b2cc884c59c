package unnamed;

import com.google.protobuf.nano.MessageNano;

import io.netty.channel.ChannelHandlerContext;

/**
 * Handles one decoded message of the kind it is registered for in a HandlerRegistry.
 */
public interface MessageListener<T extends MessageNano> {
    /**
     * Gets the channel context along with the message of the registered kind.
     */
    void onMessage(ChannelHandlerContext ctx, T message);
}
