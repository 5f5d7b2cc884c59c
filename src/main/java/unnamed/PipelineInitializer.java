/*
 * Builds the pipeline for every new socket channel: a fresh FrameDecoder, then one FrameLogger
 * shared by all channels, then an inbound handler from the factory. By default that handler is a
 * new MessageHandler per channel, which Connection later finds in the pipeline.
 */
package unnamed;

import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.socket.SocketChannel;

public class PipelineInitializer extends ChannelInitializer<SocketChannel> {

    /**
     * This single instance is added to every channel's pipeline, so Netty requires it to be marked
     * sharable.
     */
    private FrameLogger sharedHandler = new FrameLogger();
    private HandlerFactory<SimpleChannelInboundHandler<Packets.EncodedRequest>> handlerFactory;

    public PipelineInitializer() {
        this(new HandlerFactory<SimpleChannelInboundHandler<Packets.EncodedRequest>>() {
            @Override
            public SimpleChannelInboundHandler<Packets.EncodedRequest> create() {
                return new MessageHandler();
            }
        });
    }

    public PipelineInitializer(HandlerFactory<SimpleChannelInboundHandler<Packets.EncodedRequest>> handlerFactory) {
        this.handlerFactory = handlerFactory;
    }

    @Override
    public void initChannel(SocketChannel channel) {
        ChannelPipeline pipeline = channel.pipeline();
        pipeline.addLast(new FrameDecoder());
        pipeline.addLast(sharedHandler);
        // The factory runs once per channel, so each connection gets its own handler, and with the
        // default factory its own registry and listeners.
        pipeline.addLast(handlerFactory.create());
    }
}
