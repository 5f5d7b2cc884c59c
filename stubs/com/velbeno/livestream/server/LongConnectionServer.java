// Local stand-in for the live long-connection server (a server that can't be had), on 127.0.0.1: it reads the long connection's frames with the tree's own codec, answers and pushes the tree's own nano messages.
package com.velbeno.livestream.server;

import com.google.protobuf.nano.MessageNano;
import com.kuaishou.livestream.message.nano.LiveExtraMessages;
import com.kuaishou.livestream.message.nano.LiveShopMessages;
import com.kuaishou.livestream.message.nano.LiveStreamMessages;
import com.kuaishou.livestream.message.nano.SCActionSignal;
import com.kuaishou.merchant.message.nano.LiveRoomSignalMessage;
import com.kwad.sdk.live.slide.detail.kwai.LiveFeedConnectionConfig;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import io.netty.bootstrap.ServerBootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioServerSocketChannel;
import unnamed.FrameDecoder;
import unnamed.MessageParsers;
import unnamed.Packets;

/**
 * Each packet received is decoded to its message and kept; the horse race (204) is answered with
 * SCHorseRacingAck (307), entering the room (200) with SCEnterRoomAck (300) and each heartbeat (1)
 * with its ack (101); exit (202) leaves the room and closes the connection. To every client in the room,
 * {@link #pushLikeCount} and {@link #pushComment} send an SCFeedPush (310) with the room's like count, the
 * latter with one chat line; {@link #pushItemsOnSale} and {@link #pushItemsSoldOut} an SCActionSignal (510)
 * whose shop action carries the item change; {@link #pushRecordStart} and {@link #pushRecordStop} the shop
 * state (SCLiveShopState, 362) of a stream with the item being recorded. {@link #start} sets the system property live.feed.hosts, the host
 * list the live room's connection config reads.
 */
public class LongConnectionServer {

    public static final String HOSTS_PROPERTY = LiveFeedConnectionConfig.HOSTS_PROPERTY;

    private final List<Integer> receivedKinds = new CopyOnWriteArrayList<>();
    private final List<MessageNano> receivedMessages = new CopyOnWriteArrayList<>();
    private final Set<Channel> room = ConcurrentHashMap.newKeySet();
    private volatile long likeCount;
    private EventLoopGroup group;
    private Channel serverChannel;

    /**
     * Listens on 127.0.0.1 at a free port and returns "host:port".
     */
    public String start() throws InterruptedException {
        group = new NioEventLoopGroup(1);
        serverChannel = new ServerBootstrap().group(group).channel(NioServerSocketChannel.class)
                .childHandler(new ChannelInitializer<SocketChannel>() {
                    @Override
                    protected void initChannel(SocketChannel channel) {
                        channel.pipeline().addLast(new FrameDecoder(), new SimpleChannelInboundHandler<Packets.EncodedRequest>() {
                            @Override
                            protected void channelRead0(ChannelHandlerContext ctx, Packets.EncodedRequest packet) {
                                answer(ctx.channel(), packet);
                            }

                            @Override
                            public void channelInactive(ChannelHandlerContext ctx) {
                                room.remove(ctx.channel());
                            }
                        });
                    }
                })
                .bind(InetAddress.getLoopbackAddress(), 0).sync().channel();
        InetSocketAddress address = (InetSocketAddress) serverChannel.localAddress();
        String hostAndPort = address.getHostString() + ":" + address.getPort();
        System.setProperty(HOSTS_PROPERTY, hostAndPort);
        return hostAndPort;
    }

    private void answer(Channel channel, Packets.EncodedRequest packet) {
        receivedMessages.add(MessageParsers.fromPacket(packet));
        receivedKinds.add(packet.kind);
        switch (packet.kind) {
            case 204:
                send(channel, new LiveStreamMessages.SCHorseRacingAck(), 307);
                break;
            case 200:
                room.add(channel);
                send(channel, new LiveStreamMessages.SCEnterRoomAck(), 300);
                break;
            case 1:
                send(channel, new Packets.ParserType101(), 101);
                break;
            case 202:
                room.remove(channel);
                channel.close();
                break;
            default:
                break;
        }
    }

    private void send(Channel channel, MessageNano message, int kind) {
        channel.writeAndFlush(MessageParsers.toPacket(message, kind));
    }

    public void pushLikeCount(long likeCount) {
        this.likeCount = likeCount;
        pushToRoom(feed(), 310);
    }

    public void pushComment(String userName, String content) {
        LiveStreamMessages.CommentFeed comment = new LiveStreamMessages.CommentFeed();
        comment.userName = userName;
        comment.content = content;
        LiveStreamMessages.SCFeedPush push = feed();
        push.commentFeeds = new LiveStreamMessages.CommentFeed[]{comment};
        pushToRoom(push, 310);
    }

    private LiveStreamMessages.SCFeedPush feed() {
        LiveStreamMessages.SCFeedPush push = new LiveStreamMessages.SCFeedPush();
        push.likeCount = likeCount;
        return push;
    }

    public void pushItemsOnSale(LiveRoomSignalMessage.ItemInfo... items) {
        pushItemChange(0, items);
    }

    public void pushItemsSoldOut(LiveRoomSignalMessage.ItemInfo... items) {
        pushItemChange(1, items);
    }

    private void pushItemChange(int changeType, LiveRoomSignalMessage.ItemInfo[] items) {
        LiveShopMessages.LiveShopAction action = new LiveShopMessages.LiveShopAction();
        action.action = signal("liveOnSaleItemChange", "", changeType, items);
        SCActionSignal signal = new SCActionSignal();
        signal.shopAction = new LiveShopMessages.LiveShopAction[]{action};
        pushToRoom(signal, 510);
    }

    public void pushRecordStart(String liveStreamId, LiveRoomSignalMessage.ItemInfo item) {
        pushShopState("liveItemStartRecord", liveStreamId, 2, item);
    }

    public void pushRecordStop(String liveStreamId, LiveRoomSignalMessage.ItemInfo item) {
        pushShopState("liveItemStopRecord", liveStreamId, 3, item);
    }

    private void pushShopState(String payloadType, String liveStreamId, int changeType, LiveRoomSignalMessage.ItemInfo item) {
        LiveShopMessages.SCLiveShopState state = new LiveShopMessages.SCLiveShopState();
        state.state = signal(payloadType, liveStreamId, changeType, new LiveRoomSignalMessage.ItemInfo[]{item});
        pushToRoom(state, 362);
    }

    private static LiveExtraMessages.LiveCommonAbstractSignal signal(String payloadType, String liveStreamId, int changeType,
                                                                     LiveRoomSignalMessage.ItemInfo[] items) {
        LiveRoomSignalMessage.LiveItemChangeSignal change = new LiveRoomSignalMessage.LiveItemChangeSignal();
        change.changeType = changeType;
        change.itemInfo = items;
        LiveExtraMessages.LiveCommonAbstractSignal signal = new LiveExtraMessages.LiveCommonAbstractSignal();
        signal.payloadType = payloadType;
        signal.liveStreamId = liveStreamId;
        signal.payload = MessageNano.toByteArray(change);
        return signal;
    }

    private void pushToRoom(MessageNano message, int kind) {
        for (Channel channel : room) {
            send(channel, message, kind);
        }
    }

    /** The kinds of the packets received, in order. */
    public List<Integer> getReceivedKinds() {
        return receivedKinds;
    }

    public List<MessageNano> getReceivedMessages() {
        return receivedMessages;
    }

    /** The number of clients in the room. */
    public int getRoomSize() {
        return room.size();
    }

    public void stop() {
        if (serverChannel != null) {
            serverChannel.close();
        }
        if (group != null) {
            group.shutdownGracefully();
        }
        System.clearProperty(HOSTS_PROPERTY);
    }
}
