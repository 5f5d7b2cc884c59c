package unnamed;

import android.util.Log;

import io.netty.channel.ChannelDuplexHandler;
import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelPromise;

/**
 * Logs the kind of every packet read or written on a channel and passes the packet on unchanged.
 * It keeps no state, so one instance serves every channel.
 */
@ChannelHandler.Sharable
public class FrameLogger extends ChannelDuplexHandler {

    @Override
    public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {
        if (msg instanceof Packets.EncodedRequest) {
            Log.d("livestream", "read " + ((Packets.EncodedRequest) msg).kind);
        }
        // Always forwarded, whatever its type, so the logger never drops or holds a message.
        super.channelRead(ctx, msg);
    }

    @Override
    public void write(ChannelHandlerContext ctx, Object msg, ChannelPromise promise) throws Exception {
        if (msg instanceof Packets.EncodedRequest) {
            // Only EncodedRequest is logged; other writes pass without a log line.
            Log.d("livestream", "write " + ((Packets.EncodedRequest) msg).kind);
        }
        super.write(ctx, msg, promise);
    }
}
