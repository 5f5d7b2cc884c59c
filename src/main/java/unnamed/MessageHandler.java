/*
 * Sits at the end of a channel pipeline and receives decoded packets. For each packet it looks up
 * the listener registered for the packet's kind, parses the payload through MessageParsers and
 * passes the message to that listener. Errors and channel shutdown both close the context first
 * and are then reported to the optional error or close listener.
 */
package unnamed;

import com.google.protobuf.nano.MessageNano;

import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;

public class MessageHandler extends SimpleChannelInboundHandler<Packets.EncodedRequest> {

    private volatile Channel channel;

    private HandlerRegistry handlers = new HandlerRegistry();

    private MessageHandler.ErrorListener errorListener;
    private MessageHandler.CloseListener closeListener;

    public MessageHandler() {
        // Passing false stops SimpleChannelInboundHandler from releasing each packet after
        // channelRead0 returns.
        super(false);
    }

    public interface CloseListener {
        void onClosed(ChannelHandlerContext context);
    }

    public interface ErrorListener {
        void onError(Throwable t);
    }

    public HandlerRegistry getHandlers() {
        return handlers;
    }

    public void setErrorListener(MessageHandler.ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    /**
     * set close listener to listen on close event
     */
    public MessageHandler setCloseListener(CloseListener closeListener) {
        this.closeListener = closeListener;
        return this;
    }

    public void captureChannel(ChannelHandlerContext ctx) {
        this.channel = ctx.channel();
    }

    @Override
    public void channelRead0(ChannelHandlerContext ctx, Packets.EncodedRequest packet) {
        // Packets with no listener are dropped before any parsing, so fromPacket only throws for
        // an unknown kind when a listener exists for it without a parser.
        MessageListener<MessageNano> listener = handlers.getHandler(packet.kind);
        if (listener != null) {
            listener.onMessage(ctx, MessageParsers.fromPacket(packet));
        }
    }

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
        // The context is closed before the listener runs, so onError is called on a connection
        // that is already closing.
        ctx.close();
        if (errorListener != null) {
            errorListener.onError(cause);
        }
    }

    @Override
    public void channelInactive(ChannelHandlerContext ctx) throws Exception {
        // super forwards the inactive event to the next handler before this one closes the context
        // and calls the close listener.
        super.channelInactive(ctx);
        ctx.close();
        if (closeListener != null) {
            closeListener.onClosed(ctx);
        }
    }

}
