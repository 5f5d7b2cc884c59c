package unnamed;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioSocketChannel;

/**
 * Opens one plain TCP connection to a live server with its own event loop. Each channel gets a
 * MessageHandler, which Connection looks up to dispatch packets. The frame codec (PacketEncoder,
 * FrameDecoder) is not installed: its protocol header is not in the tree.
 */
public class BootstrapClient {

    private static final int CONNECT_TIMEOUT_MS = 10000;

    private EventLoopGroup group;
    private Bootstrap bootstrap;
    private Channel channel;

    public void bootstrap() {
        group = new NioEventLoopGroup(1);
        bootstrap = new Bootstrap()
                .group(group)
                .channel(NioSocketChannel.class)
                .option(ChannelOption.TCP_NODELAY, true)
                .option(ChannelOption.CONNECT_TIMEOUT_MILLIS, CONNECT_TIMEOUT_MS)
                .handler(new ChannelInitializer<SocketChannel>() {
                    @Override
                    protected void initChannel(SocketChannel ch) {
                        ch.pipeline().addLast(new MessageHandler());
                    }
                });
    }

    /**
     * Connects and waits for the result; a failure is thrown to the caller.
     */
    public Connection connect(String host, int port) throws InterruptedException {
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
