/*
 * Wraps one Netty channel together with the client that opened it. The MessageHandler is looked up
 * in the channel's pipeline once, here at construction. Closing closes the channel first and then
 * notifies the owner.
 */
package unnamed;

import io.netty.channel.Channel;

import java.io.Closeable;

public class Connection implements Closeable {

    private Channel channel;
    private final BootstrapClient owner;

    private MessageHandler handler;

    Connection(BootstrapClient owner, Channel channel) {
        this.channel = channel;
        this.owner = owner;
        // pipeline().get returns null when the pipeline holds no MessageHandler, so getHandler can
        // return null.
        this.handler = channel.pipeline().get(MessageHandler.class);
    }

    @Override
    public void close() {
        channel.close();
        owner.release();
    }

    public MessageHandler getHandler() {
        return handler;
    }

    public Channel getChannel() {
        return channel;
    }
}
