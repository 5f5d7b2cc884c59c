/*
 * Keeps one static table that maps an integer payload kind to a function parsing bytes into a nano
 * protobuf message, and the class's static initializer fills it once. fromPacket looks up the
 * packet's kind, decompresses the payload when its flags are 2, and parses it with the matching
 * entry. toPacket goes the other way and always marks the payload with flags 1. MessageHandler
 * calls fromPacket for each inbound packet that has a listener, so a kind needs both an entry here
 * and a listener in HandlerRegistry before its messages reach application code.
 */
package unnamed;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.kuaishou.livestream.message.nano.LiveExtraMessages;
import com.kuaishou.livestream.message.nano.LiveFansGroupMessages;
import com.kuaishou.livestream.message.nano.LiveStreamMessages;

import java.util.HashMap;
import java.util.Map;

public class MessageParsers {

    /**
     * A plain HashMap with no locking. The static block fills it during class initialization, and
     * the JVM completes that before any other thread can use the class.
     */
    private static Map<Integer, BytesParser<byte[], ? extends MessageNano, InvalidProtocolBufferNanoException>> parsers = new HashMap<>();

    static {
        // Each anonymous BytesParser only calls one generated parseFrom. parseFrom throws
        // InvalidProtocolBufferNanoException on malformed bytes, and fromPacket wraps that
        // exception. If any key in this block repeats, registerParser throws inside the static
        // initializer, so the JVM reports ExceptionInInitializerError and the class stays unusable
        // afterwards.
        registerParser(1, new BytesParser<byte[], MessageNano, InvalidProtocolBufferNanoException>() {
            @Override
            public MessageNano apply(byte[] bytes) throws InvalidProtocolBufferNanoException {
                return Packets.ParserType1.parseFrom(bytes);
            }
        });

        // Kinds 200 to 206 map to classes whose names start with CS. The keys only need to be
        // distinct, and the order in which they are registered has no effect on lookup.
        registerParser(200, new BytesParser<byte[], MessageNano, InvalidProtocolBufferNanoException>() {
            @Override
            public MessageNano apply(byte[] bytes) throws InvalidProtocolBufferNanoException {
                return LiveStreamMessages.CSEnterRoom.parseFrom(bytes);
            }
        });           // 进入
        registerParser(201, new BytesParser<byte[], MessageNano, InvalidProtocolBufferNanoException>() {
            @Override
            public MessageNano apply(byte[] bytes) throws InvalidProtocolBufferNanoException {
                return LiveStreamMessages.CSUserPause.parseFrom(bytes);
            }
        });          // 暂停
        registerParser(202, new BytesParser<byte[], MessageNano, InvalidProtocolBufferNanoException>() {
            @Override
            public MessageNano apply(byte[] bytes) throws InvalidProtocolBufferNanoException {
                return LiveStreamMessages.CSUserExit.parseFrom(bytes);
            }
        });           // 退出
        registerParser(203, new BytesParser<byte[], MessageNano, InvalidProtocolBufferNanoException>() {
            @Override
            public MessageNano apply(byte[] bytes) throws InvalidProtocolBufferNanoException {
                return LiveStreamMessages.CSAuthorPushTrafficZero.parseFrom(bytes);
            }
        });
        registerParser(204, new BytesParser<byte[], MessageNano, InvalidProtocolBufferNanoException>() {
            @Override
            public MessageNano apply(byte[] bytes) throws InvalidProtocolBufferNanoException {
                return LiveStreamMessages.CSHorseRacing.parseFrom(bytes);
            }
        });         // 赛马消息
        registerParser(205, new BytesParser<byte[], MessageNano, InvalidProtocolBufferNanoException>() {
            @Override
            public MessageNano apply(byte[] bytes) throws InvalidProtocolBufferNanoException {
                return LiveStreamMessages.CSRaceLose.parseFrom(bytes);
            }
        });


        registerParser(206, new BytesParser<byte[], MessageNano, InvalidProtocolBufferNanoException>() {
            @Override
            public MessageNano apply(byte[] bytes) throws InvalidProtocolBufferNanoException {
                return LiveStreamMessages.CSVoipSignal.parseFrom(bytes);
            }
        });


        //server
        registerParser(307, new BytesParser<byte[], MessageNano, InvalidProtocolBufferNanoException>() {
            @Override
            public MessageNano apply(byte[] bytes) throws InvalidProtocolBufferNanoException {
                // Kind 307 is registered here, ahead of 300. Insertion order is irrelevant because
                // lookups go through the HashMap key alone.
                return LiveStreamMessages.SCHorseRacingAck.parseFrom(bytes);
            }
        });         // 赛马应答

        // Kinds in the 300s map to classes whose names start with SC and are registered out of
        // numeric order; for example 310 comes before 300 and 308 comes near the end.
        registerParser(310, new BytesParser<byte[], MessageNano, InvalidProtocolBufferNanoException>() {
            @Override
            public MessageNano apply(byte[] bytes) throws InvalidProtocolBufferNanoException {
                return LiveStreamMessages.SCFeedPush.parseFrom(bytes);
            }
        });

        // Example: a packet with kind 300 and flags 1 has its payload bytes passed unchanged to
        // SCEnterRoomAck.parseFrom, and the parsed object goes to whatever listener is registered
        // under 300.
        registerParser(300, new BytesParser<byte[], MessageNano, InvalidProtocolBufferNanoException>() {
            @Override
            public MessageNano apply(byte[] bytes) throws InvalidProtocolBufferNanoException {
                return LiveStreamMessages.SCEnterRoomAck.parseFrom(bytes);
            }
        });         // 进入直播间结果返回
        registerParser(301, new BytesParser<byte[], MessageNano, InvalidProtocolBufferNanoException>() {
            @Override
            public MessageNano apply(byte[] bytes) throws InvalidProtocolBufferNanoException {
                return LiveStreamMessages.SCAuthorPause.parseFrom(bytes);
            }
        });         // 暂停播放
        registerParser(302, new BytesParser<byte[], MessageNano, InvalidProtocolBufferNanoException>() {
            @Override
            public MessageNano apply(byte[] bytes) throws InvalidProtocolBufferNanoException {
                return LiveStreamMessages.SCAuthorResume.parseFrom(bytes);
            }
        });         // 恢复播放
        registerParser(303, new BytesParser<byte[], MessageNano, InvalidProtocolBufferNanoException>() {
            @Override
            public MessageNano apply(byte[] bytes) throws InvalidProtocolBufferNanoException {
                return LiveStreamMessages.SCAuthorPushTrafficZero.parseFrom(bytes);
            }
        });         //流量用完
        registerParser(304, new BytesParser<byte[], MessageNano, InvalidProtocolBufferNanoException>() {
            @Override
            public MessageNano apply(byte[] bytes) throws InvalidProtocolBufferNanoException {
                return LiveStreamMessages.SCAuthorHeartbeatMiss.parseFrom(bytes);
            }
        });


        // 311 sits between 304 and 305 in this block, so scan the whole block rather than a
        // neighbouring range when checking whether a new key is free.
        registerParser(311, new BytesParser<byte[], MessageNano, InvalidProtocolBufferNanoException>() {
            @Override
            public MessageNano apply(byte[] bytes) throws InvalidProtocolBufferNanoException {
                return LiveStreamMessages.SCAssistantStatus.parseFrom(bytes);
            }
        });


        registerParser(305, new BytesParser<byte[], MessageNano, InvalidProtocolBufferNanoException>() {
            @Override
            public MessageNano apply(byte[] bytes) throws InvalidProtocolBufferNanoException {
                return LiveStreamMessages.SCPipStarted.parseFrom(bytes);
            }
        });           // 画中画
        registerParser(306, new BytesParser<byte[], MessageNano, InvalidProtocolBufferNanoException>() {
            @Override
            public MessageNano apply(byte[] bytes) throws InvalidProtocolBufferNanoException {
                return LiveStreamMessages.SCPipEnded.parseFrom(bytes);
            }
        });           // 画中画
        // Kinds 320 to 325 are six consecutive keys, each bound to its own message class. A
        // packet's kind selects exactly one class, so a listener under 321 always receives
        // SCLiveChatCallAccepted.
        registerParser(320, new BytesParser<byte[], MessageNano, InvalidProtocolBufferNanoException>() {
            @Override
            public MessageNano apply(byte[] bytes) throws InvalidProtocolBufferNanoException {
                return LiveStreamMessages.SCLiveChatCall.parseFrom(bytes);
            }
        });         // 连麦
        registerParser(321, new BytesParser<byte[], MessageNano, InvalidProtocolBufferNanoException>() {
            @Override
            public MessageNano apply(byte[] bytes) throws InvalidProtocolBufferNanoException {
                return LiveStreamMessages.SCLiveChatCallAccepted.parseFrom(bytes);
            }
        });          // 连麦
        registerParser(322, new BytesParser<byte[], MessageNano, InvalidProtocolBufferNanoException>() {
            @Override
            public MessageNano apply(byte[] bytes) throws InvalidProtocolBufferNanoException {
                return LiveStreamMessages.SCLiveChatCallRejected.parseFrom(bytes);
            }
        });         // 连麦
        registerParser(323, new BytesParser<byte[], MessageNano, InvalidProtocolBufferNanoException>() {
            @Override
            public MessageNano apply(byte[] bytes) throws InvalidProtocolBufferNanoException {
                return LiveStreamMessages.SCLiveChatReady.parseFrom(bytes);
            }
        });           // 连麦
        registerParser(324, new BytesParser<byte[], MessageNano, InvalidProtocolBufferNanoException>() {
            @Override
            public MessageNano apply(byte[] bytes) throws InvalidProtocolBufferNanoException {
                return LiveStreamMessages.SCLiveChatGuestEndCall.parseFrom(bytes);
            }
        });      // 连麦
        registerParser(325, new BytesParser<byte[], MessageNano, InvalidProtocolBufferNanoException>() {
            @Override
            public MessageNano apply(byte[] bytes) throws InvalidProtocolBufferNanoException {
                return LiveStreamMessages.SCLiveChatEnded.parseFrom(bytes);
            }
        });           // 连麦
        // 326 and 327 map to the disable and enable classes respectively. A listener expecting one
        // of them must be registered under the matching key, or its cast fails when it is called.
        registerParser(326, new BytesParser<byte[], MessageNano, InvalidProtocolBufferNanoException>() {
            @Override
            public MessageNano apply(byte[] bytes) throws InvalidProtocolBufferNanoException {
                return LiveStreamMessages.SCRenderingMagicFaceDisable.parseFrom(bytes);
            }
        });     // 变脸
        registerParser(327, new BytesParser<byte[], MessageNano, InvalidProtocolBufferNanoException>() {
            @Override
            public MessageNano apply(byte[] bytes) throws InvalidProtocolBufferNanoException {
                return LiveStreamMessages.SCRenderingMagicFaceEnable.parseFrom(bytes);
            }
        });      // 变脸
        // 330 and 331 parse two different feed classes. A listener registered under 330 never sees
        // messages of kind 331.
        registerParser(330, new BytesParser<byte[], MessageNano, InvalidProtocolBufferNanoException>() {
            @Override
            public MessageNano apply(byte[] bytes) throws InvalidProtocolBufferNanoException {
                return LiveStreamMessages.SCCurrentRedPackFeed.parseFrom(bytes);
            }
        });      // 红包
        registerParser(331, new BytesParser<byte[], MessageNano, InvalidProtocolBufferNanoException>() {
            @Override
            public MessageNano apply(byte[] bytes) throws InvalidProtocolBufferNanoException {
                return LiveStreamMessages.SCCurrentArrowRedPackFeed.parseFrom(bytes);
            }
        });      // 红包箭头
        registerParser(340, new BytesParser<byte[], MessageNano, InvalidProtocolBufferNanoException>() {
            @Override
            public MessageNano apply(byte[] bytes) throws InvalidProtocolBufferNanoException {
                return LiveStreamMessages.SCLiveWatchingList.parseFrom(bytes);
            }
        });   // 直播间观看用户列表
        // Keys need not be contiguous; 340 and 355 sit here with no entries between them. A packet
        // whose kind falls in such a gap makes fromPacket throw IllegalArgumentException.
        registerParser(355, new BytesParser<byte[], MessageNano, InvalidProtocolBufferNanoException>() {
            @Override
            public MessageNano apply(byte[] bytes) throws InvalidProtocolBufferNanoException {
                return LiveStreamMessages.SCSuspectedViolation.parseFrom(bytes);
            }
        });   // 疑似违规
        // 308 is registered after the rest of the 300s and close to the CS-side 206 entry, which
        // uses a different class name with the same suffix.
        registerParser(308, new BytesParser<byte[], MessageNano, InvalidProtocolBufferNanoException>() {
            @Override
            public MessageNano apply(byte[] bytes) throws InvalidProtocolBufferNanoException {
                return LiveStreamMessages.SCVoipSignal.parseFrom(bytes);
            }
        });


        // Kinds 1, 3, 4 and 101 to 105 use parser classes nested in Packets rather than the
        // imported live-stream message classes. They go through the same lookup and decompression
        // path as every other kind.
        registerParser(101, new BytesParser<byte[], MessageNano, InvalidProtocolBufferNanoException>() {
            @Override
            public MessageNano apply(byte[] bytes) throws InvalidProtocolBufferNanoException {
                return Packets.ParserType101.parseFrom(bytes);
            }
        });
        registerParser(104, new BytesParser<byte[], MessageNano, InvalidProtocolBufferNanoException>() {
            @Override
            public MessageNano apply(byte[] bytes) throws InvalidProtocolBufferNanoException {
                return Packets.ParserType104.parseFrom(bytes);
            }
        });
        registerParser(105, new BytesParser<byte[], MessageNano, InvalidProtocolBufferNanoException>() {
            @Override
            public MessageNano apply(byte[] bytes) throws InvalidProtocolBufferNanoException {
                return Packets.ParserType105.parseFrom(bytes);
            }
        });
        registerParser(102, new BytesParser<byte[], MessageNano, InvalidProtocolBufferNanoException>() {
            @Override
            public MessageNano apply(byte[] bytes) throws InvalidProtocolBufferNanoException {
                return Packets.ParserType102.parseFrom(bytes);
            }
        });
        registerParser(103, new BytesParser<byte[], MessageNano, InvalidProtocolBufferNanoException>() {
            @Override
            public MessageNano apply(byte[] bytes) throws InvalidProtocolBufferNanoException {
                return Packets.ParserType103.parseFrom(bytes);
            }
        });
        // Kind 3 is registered after the 100s and kind 1 near the top of the block; only
        // distinctness matters.
        registerParser(3, new BytesParser<byte[], MessageNano, InvalidProtocolBufferNanoException>() {
            @Override
            public MessageNano apply(byte[] bytes) throws InvalidProtocolBufferNanoException {
                return Packets.ParserType3.parseFrom(bytes);
            }
        });
        registerParser(4, new BytesParser<byte[], MessageNano, InvalidProtocolBufferNanoException>() {
            @Override
            public MessageNano apply(byte[] bytes) throws InvalidProtocolBufferNanoException {
                return Packets.ParserType4.parseFrom(bytes);
            }
        });


        //===============================================================心愿单
        registerParser(410, new BytesParser<byte[], MessageNano, InvalidProtocolBufferNanoException>() {
            @Override
            public MessageNano apply(byte[] bytes) throws InvalidProtocolBufferNanoException {
                return LiveStreamMessages.SCWishListOpened.parseFrom(bytes);
            }
        });      // 心愿单
        // 410 and 411 form an opened/closed pair of classes, so a listener that handles both must
        // be registered twice, once under each key.
        registerParser(411, new BytesParser<byte[], MessageNano, InvalidProtocolBufferNanoException>() {
            @Override
            public MessageNano apply(byte[] bytes) throws InvalidProtocolBufferNanoException {
                return LiveStreamMessages.SCWishListClosed.parseFrom(bytes);
            }
        });      // 心愿单
        //===============================================================
        registerParser(417, new BytesParser<byte[], MessageNano, InvalidProtocolBufferNanoException>() {
            @Override
            public MessageNano apply(byte[] bytes) throws InvalidProtocolBufferNanoException {
                return LiveStreamMessages.SCFansTopOpened.parseFrom(bytes);
            }
        });
        // 417/418 and 521/522 bind different classes (SCFansTopOpened versus SCLiveFansTopOpened),
        // so a listener must be registered under the exact key whose class it casts to.
        registerParser(418, new BytesParser<byte[], MessageNano, InvalidProtocolBufferNanoException>() {
            @Override
            public MessageNano apply(byte[] bytes) throws InvalidProtocolBufferNanoException {
                return LiveStreamMessages.SCFansTopClosed.parseFrom(bytes);
            }
        });
        //===============================================================
        registerParser(521, new BytesParser<byte[], MessageNano, InvalidProtocolBufferNanoException>() {
            @Override
            public MessageNano apply(byte[] bytes) throws InvalidProtocolBufferNanoException {
                return LiveStreamMessages.SCLiveFansTopOpened.parseFrom(bytes);
            }
        });
        registerParser(522, new BytesParser<byte[], MessageNano, InvalidProtocolBufferNanoException>() {
            @Override
            public MessageNano apply(byte[] bytes) throws InvalidProtocolBufferNanoException {
                return LiveStreamMessages.SCLiveFansTopClosed.parseFrom(bytes);
            }
        });
        //===============================================================音乐列表
        registerParser(460, new BytesParser<byte[], MessageNano, InvalidProtocolBufferNanoException>() {
            @Override
            public MessageNano apply(byte[] bytes) throws InvalidProtocolBufferNanoException {
                return LiveStreamMessages.SCLiveStreamAddToMusicStation.parseFrom(bytes);
            }
        });    // 音乐列表
        // 460 and 461 parse the add and remove classes; the parsed type, not the key, is what the
        // listener's cast checks.
        registerParser(461, new BytesParser<byte[], MessageNano, InvalidProtocolBufferNanoException>() {
            @Override
            public MessageNano apply(byte[] bytes) throws InvalidProtocolBufferNanoException {
                return LiveStreamMessages.SCLiveStreamRemoveFromMusicStation.parseFrom(bytes);
            }
        });  // 音乐列表
        //===============================================================本地排行榜
        registerParser(587, new BytesParser<byte[], MessageNano, InvalidProtocolBufferNanoException>() {
            @Override
            public MessageNano apply(byte[] bytes) throws InvalidProtocolBufferNanoException {
                return LiveStreamMessages.SCLiveDistrictRankInfo.parseFrom(bytes);
            }
        });       // 排行榜
        // 587 and 588 parse the info and closed classes of the same feature.
        registerParser(588, new BytesParser<byte[], MessageNano, InvalidProtocolBufferNanoException>() {
            @Override
            public MessageNano apply(byte[] bytes) throws InvalidProtocolBufferNanoException {
                return LiveStreamMessages.SCLiveDistrictRankClosed.parseFrom(bytes);
            }
        });    // 排行榜
        //===============================================================
        registerParser(595, new BytesParser<byte[], MessageNano, InvalidProtocolBufferNanoException>() {
            @Override
            public MessageNano apply(byte[] bytes) throws InvalidProtocolBufferNanoException {
                // 595 is the only kind whose class comes from LiveFansGroupMessages. The table
                // accepts a parser for any generated class, provided its result extends
                // MessageNano.
                return LiveFansGroupMessages.SCLiveFansGroupStatusChanged.parseFrom(bytes);
            }
        }); // 直播粉丝团
        //===============================================================
        registerParser(641, new BytesParser<byte[], MessageNano, InvalidProtocolBufferNanoException>() {
            @Override
            public MessageNano apply(byte[] bytes) throws InvalidProtocolBufferNanoException {
                return LiveExtraMessages.SCLiveCommonStateSignal.parseFrom(bytes);
            }
        }); // 通用状态信号
        // 642, like 641, parses a LiveExtraMessages class. As the last entry, it marks the point
        // at which the table is complete for the rest of the program's life unless registerParser
        // is called again.
        registerParser(642, new BytesParser<byte[], MessageNano, InvalidProtocolBufferNanoException>() {
            @Override
            public MessageNano apply(byte[] bytes) throws InvalidProtocolBufferNanoException {
                return LiveExtraMessages.SCLiveCommonPreciseControlSignal.parseFrom(bytes);
            }
        });
    }

    /**
     * Serializes the message with MessageNano.toByteArray and fixes flags at 1, so fromPacket
     * would pass this payload straight to the parser without decompressing it. The kind is not
     * checked against the table, so any int can be sent.
     */
    public static Packets.EncodedRequest toPacket(MessageNano message, int kind) {
        Packets.EncodedRequest packet = new Packets.EncodedRequest();
        packet.kind = kind;
        packet.flags = 1;
        packet.payload = MessageNano.toByteArray(message);
        return packet;
    }

    /**
     * T is inferred from the caller's assignment and the cast is unchecked, so a type mismatch
     * surfaces as ClassCastException at the caller rather than here. Parse failures come back as a
     * RuntimeException wrapping the protobuf exception, so callers need no checked exception
     * handling.
     */
    public static <T extends MessageNano> T fromPacket(Packets.EncodedRequest packet) {
        int kind = packet.kind;
        BytesParser<byte[], ? extends MessageNano, InvalidProtocolBufferNanoException> parser = parsers.get(kind);
        // Example: kind 999 has no entry, so this throws IllegalArgumentException with the message
        // "Unknown payload type:999" before the payload is read.
        if (parser == null) {
            throw new IllegalArgumentException("Unknown payload type:" + kind);
        }
        try {
            // Any flags value other than 2, including 0 and 1, leaves the payload bytes as they
            // arrived.
            byte[] data = packet.payload;
            // flags 2 marks a compressed payload
            if (packet.flags == 2) {
                // Only for flags 2 does the parser see the decompressed output instead of the raw
                // payload.
                data = Decompressor.decompress(packet.payload);
            }
            // Because of erasure this cast is not checked at runtime; the object's real class is
            // whatever the registered parser returned.
            return (T) parser.apply(data);
        } catch (InvalidProtocolBufferNanoException e) {
            throw new RuntimeException(e);
        }
    }

    @SuppressWarnings("unchecked")
    public static void registerParser(int sign, BytesParser<byte[], ? extends MessageNano, InvalidProtocolBufferNanoException> parser) {
        // put runs before the duplicate check, so when a key repeats, the map already holds the
        // new parser at the point the exception is thrown. The exception message names the class
        // of the parser that was replaced.
        Object old = parsers.put(sign, parser);
        if (old != null) {
            throw new IllegalArgumentException("parser already registered:" + old.getClass().getSimpleName());
        }
    }

    /**
     * Lets a caller test a kind before calling registerParser, which throws when the key is
     * already in use.
     */
    public static boolean isParserRegistered(int sign) {
        return parsers.containsKey(sign);
    }

}
