package unnamed;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelOption;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioSocketChannel;

/**
 * Opens one TCP connection to a live server with its own event loop. Each channel gets the
 * pipeline of PipelineInitializer: the frame codec, the logger and a MessageHandler, which
 * Connection looks up to dispatch packets.
 */
public class BootstrapClient {

    private static final int CONNECT_TIMEOUT_MS = 10000;

    private EventLoopGroup group;
    private Bootstrap bootstrap;
    private Channel channel;

    public void bootstrap() {
        // One event-loop thread serves the single connection this client opens.
        group = new NioEventLoopGroup(1);
        // TCP_NODELAY sends small frames at once; a connect attempt gives up after
        // CONNECT_TIMEOUT_MS (10 s).
        bootstrap = new Bootstrap()
                .group(group)
                .channel(NioSocketChannel.class)
                .option(ChannelOption.TCP_NODELAY, true)
                .option(ChannelOption.CONNECT_TIMEOUT_MILLIS, CONNECT_TIMEOUT_MS)
                .handler(new PipelineInitializer());
    }

    /**
     * Connects and waits for the result; a failure is thrown to the caller.
     */
    public Connection connect(String host, int port) throws InterruptedException {
        // Blocks until connected and rethrows a connect failure. bootstrap() must have run first.
        channel = bootstrap.connect(host, port).sync().channel();
        return new Connection(this, channel);
    }

    /**
     * Closes the channel, if one was opened, and frees the event loop.
     */
    public void close() {
        if (channel != null) {
            channel.close();
        }
        // The channel is closed before the event loop is shut down.
        release();
    }

    /**
     * Frees the event loop once the channel is no longer needed.
     */
    public void release() {
        if (group != null) {
            group.shutdownGracefully();
        }
    }
}
