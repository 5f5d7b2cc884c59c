/*
 * Subscribes to a live room's long connection and turns pushed shop and chat messages into
 * listener callbacks. On bind it reaches the connection through the live detail presenter and its
 * provider, then registers a chat-state listener and four typed message handlers. On unbind it
 * removes all of them and clears the shared state. Shop-state messages for the current stream
 * report when an item starts or stops recording, and these go to every ItemChangeListener. Action
 * signals report items put on sale or sold out, and these go to the single GoodsPutawayListener.
 * The chat handlers share liveChatReady and recordingItem with the shop handler, so recording
 * notices are held back during a chat and the remembered item is announced again when a chat ends.
 */
package com.kwad.sdk.live.ec.shop.kwai;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.kuaishou.livestream.message.nano.LiveExtraMessages;
import com.kuaishou.livestream.message.nano.LiveShopMessages.LiveShopAction;
import com.kuaishou.livestream.message.nano.LiveShopMessages.SCLiveShopState;
import com.kuaishou.livestream.message.nano.LiveStreamMessages.SCLiveChatEnded;
import com.kuaishou.livestream.message.nano.LiveStreamMessages.SCLiveChatReady;
import com.kuaishou.livestream.message.nano.SCActionSignal;
import com.kuaishou.merchant.message.nano.LiveRoomSignalMessage.ItemInfo;
import com.kuaishou.merchant.message.nano.LiveRoomSignalMessage.LiveItemChangeSignal;
import com.kwad.sdk.contentalliance.detail.DetailBasePresenter;
import com.kwad.sdk.core.log.KsLogger;
import com.kwad.sdk.core.response.helper.LiveInfoHelper;
import com.kwad.sdk.live.slide.detail.kwai.LiveDetailPresenter;
import com.velbeno.livestream.longconnection.ConnectionSender;
import com.velbeno.livestream.longconnection.MessageListener;
import com.velbeno.livestream.longconnection.TimedRequest;

import java.util.ArrayList;
import java.util.List;

import unnamed.LiveConnectionProvider;
import unnamed.LiveConnectionService;

public class LiveLongConnectionPresenter extends DetailBasePresenter {

    private LiveConnectionService connection;
    private MessageListener<SCLiveShopState> shopStateListener;
    private MessageListener<SCActionSignal> actionSignalListener;
    private MessageListener<SCLiveChatReady> chatReadyListener;
    private MessageListener<SCLiveChatEnded> chatEndedListener;
    private ConnectionSender.ChatStateListener chatStateListener;

    /**
     * Notified in insertion order by notifyRecordStart and notifyRecordStop; a listener added
     * twice is called twice.
     */
    private List<ItemChangeListener> itemChangeListeners = new ArrayList<>();
    private List<ItemStateListener> itemStateListeners = new ArrayList<>();
    private GoodsPutawayListener goodsListener;
    /**
     * Set true by either chat-ready path and false by either chat-ended path; while true, the
     * shop-state handler drops every recording signal.
     */
    private boolean liveChatReady;
    /**
     * Item from the latest start-record signal, cleared by a stop-record signal and on unbind;
     * onChatEnded announces it again so listeners resume after a chat.
     */
    private ItemInfo recordingItem;

    @Override
    protected void onBind() {
        super.onBind();
        // Each lookup returns early on null, so connection stays unset, nothing is registered and
        // onUnbind has nothing to remove.
        LiveDetailPresenter liveDetailPresenter = mDetailContext.mLiveDetailPresenter;
        if (liveDetailPresenter == null) {
            return;
        }
        LiveConnectionProvider provider = liveDetailPresenter.getConnectionProvider();
        if (provider == null) {
            return;
        }
        connection = provider.getConnection();
        if (connection == null) {
            return;
        }
        // The register methods below call the connection directly and rely on this method's null
        // guard.
        registerChatCallback();
        registerChatStateListeners();
        registerShopState();
        registerActionSignal();
    }

    /**
     * The action-signal handler calls this listener directly, so it has to be set before on-sale
     * signals arrive.
     */
    public void setGoodsListener(GoodsPutawayListener goodsListener) {
        this.goodsListener = goodsListener;
    }

    public void addItemStateListener(ItemStateListener listener) {
        itemStateListeners.add(listener);
    }

    public void addItemChangeListener(ItemChangeListener listener) {
        itemChangeListeners.add(listener);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
    }

    @Override
    protected void onUnbind() {
        super.onUnbind();
        // A null connection means onBind returned before registering anything.
        if (connection == null) {
            return;
        }
        // Each handler is removed and then dropped, so the connection stops delivering to this
        // presenter after unbind.
        connection.removeMessageHandler(shopStateListener);
        shopStateListener = null;
        connection.removeMessageHandler(actionSignalListener);
        actionSignalListener = null;
        connection.removeMessageHandler(chatReadyListener);
        chatReadyListener = null;
        connection.removeMessageHandler(chatEndedListener);
        chatEndedListener = null;
        connection.removeChatStateListener(chatStateListener);
        chatStateListener = null;
        connection = null;
        recordingItem = null;
    }

    private void registerActionSignal() {
        actionSignalListener = new MessageListener<SCActionSignal>() {
            @Override
            public void onMessage(SCActionSignal message) {
                KsLogger.d("LiveLongConnectionPresenter", "receive LiveOnSaleItemChangeSignal message");
                // One signal can carry several shop actions; each is checked on its own and only
                // the "liveOnSaleItemChange" payload type is parsed.
                for (LiveShopAction action : message.shopAction) {
                    TimedRequest<LiveItemChangeSignal> timedRequest = new TimedRequest<>(LiveItemChangeSignal.class);
                    if ("liveOnSaleItemChange".equals(action.action.payloadType)) {
                        try {
                            // A malformed payload throws, and the catch below skips only this
                            // action while the loop moves on to the next.
                            LiveItemChangeSignal liveItemChangeSignal = timedRequest.parse(action.action.payload);
                            // changeType 0 reports the whole item array as put on sale, 1 reports
                            // it as sold out, and any other value is ignored.
                            switch (liveItemChangeSignal.changeType) {
                                case 0:
                                    goodsListener.onGoodsPutaway(liveItemChangeSignal.itemInfo);
                                    KsLogger.d("LiveLongConnectionPresenter", "live item sale change" + 
                                            liveItemChangeSignal.itemInfo.length);
                                    break;
                                case 1:
                                    goodsListener.onGoodsSoldOut(liveItemChangeSignal.itemInfo);
                                    KsLogger.d("LiveLongConnectionPresenter", "live item off sale");
                                    break;
                                default:
                                    break;
                            }
                        } catch (InvalidProtocolBufferNanoException e) {
                            KsLogger.d("LiveLongConnectionPresenter", "parse live item error");
                            e.printStackTrace();
                        }
                    }
                }
            }
        };
        if (connection != null) {
            // Type 510 with the message class lets the connection decode the frame into
            // SCActionSignal before calling the listener.
            connection.registerMessageHandler(510, SCActionSignal.class, actionSignalListener);
        }
    }

    private void registerShopState() {
        shopStateListener = new MessageListener<SCLiveShopState>() {
            @Override
            public void onMessage(SCLiveShopState message) {
                KsLogger.d("LiveLongConnectionPresenter", "receive LiveItemChangeSignal message" + message.toString());
                LiveExtraMessages.LiveCommonAbstractSignal state = message.state;
                // 连麦进行中时忽略商品录制信号。
                if (liveChatReady) {
                    return;
                }
                // Drops messages with no state, no payload type, a payload type outside the three
                // record types, or a liveStreamId other than this detail's stream.
                if (state == null || state.payloadType == null ||
                        !isItemRecordSignal(state.payloadType) ||
                        !isCurrentLiveStream(state.liveStreamId)) {
                    return;
                }
                TimedRequest<LiveItemChangeSignal> request = new TimedRequest<>(LiveItemChangeSignal.class);
                try {
                    LiveItemChangeSignal liveItemChangeSignal = request.parse(state.payload);
                    // Only the first item of the signal is used.
                    ItemInfo itemInfo = liveItemChangeSignal.itemInfo[0];
                    // All three payload types are routed by changeType alone: 2 remembers the item
                    // and announces a start, 3 forgets it and announces a stop, and anything else
                    // is ignored.
                    switch (liveItemChangeSignal.changeType) {
                        case 2:
                            recordingItem = itemInfo;
                            notifyRecordStart(itemInfo);
                            KsLogger.d("LiveLongConnectionPresenter", "live item start record" + 
                                    itemInfo.itemId + "  " + itemInfo.title);
                            break;
                        case 3:
                            recordingItem = null;
                            notifyRecordStop(itemInfo);
                            KsLogger.d("LiveLongConnectionPresenter", "live item stop record" + 
                                    itemInfo.itemId);
                            break;
                        default:
                            break;
                    }
                } catch (InvalidProtocolBufferNanoException e) {
                    KsLogger.d("LiveLongConnectionPresenter", "parse live item error");
                    e.printStackTrace();
                }
            }
        };
        if (connection != null) {
            connection.registerMessageHandler(362, SCLiveShopState.class, shopStateListener);
        }
    }

    /**
     * Exact, case-sensitive match against the three recording payload types.
     */
    private boolean isItemRecordSignal(String payload) {
        return "liveItemStartRecord".equals(payload)
                || "liveItemStopRecord".equals(payload)
                || "liveRecordItemInfoChange".equals(payload);
    }

    private void registerChatCallback() {
        // A second path for chat state alongside the 732 and 733 handlers. Unlike the 733 handler,
        // onChatEnded also restores the recorded item.
        chatStateListener = new ConnectionSender.ChatStateListener() {
            @Override
            public void onChatReady(SCLiveChatReady message) {
                liveChatReady = true;
                // A null item tells listeners to stop showing a recording without naming which
                // item.
                notifyRecordStop(null);
                KsLogger.d("LiveLongConnectionPresenter", "onLiveChatReady message" + message.toString());
            }

            @Override
            public void onChatEnded() {
                liveChatReady = false;
                // Example: item A starts recording, a chat begins and A is stopped, then the chat
                // ends and A is announced again.
                if (recordingItem != null) {
                    notifyRecordStart(recordingItem);
                }
                KsLogger.d("LiveLongConnectionPresenter", "onLiveChatEnded message");
            }
        };
        connection.addChatStateListener(chatStateListener);
    }

    private void registerChatStateListeners() {
        chatReadyListener = new MessageListener<SCLiveChatReady>() {
            @Override
            public void onMessage(SCLiveChatReady message) {
                KsLogger.d("LiveLongConnectionPresenter", "receive SCLiveChatReady message" + message.toString());
                liveChatReady = true;
                notifyRecordStop(null);
            }
        };
        connection.registerMessageHandler(732, SCLiveChatReady.class, chatReadyListener);

        chatEndedListener = new MessageListener<SCLiveChatEnded>() {
            @Override
            public void onMessage(SCLiveChatEnded message) {
                // Only clears the flag; the recorded item is restored only through onChatEnded.
                liveChatReady = false;
                KsLogger.d("LiveLongConnectionPresenter", "receive SCAuthorChatEnd message" + message.toString());
            }
        };
        connection.registerMessageHandler(733, SCLiveChatEnded.class, chatEndedListener);
    }

    private boolean isCurrentLiveStream(String streamId) {
        // Compares this detail's live stream id with the message's id; a null streamId gives
        // false.
        return LiveInfoHelper.getLiveInfo(mDetailContext.mDetailParams).liveStreamId.equals(streamId);

    }

    /**
     * Both notify methods lock this presenter, so a start fan-out and a stop fan-out never run at
     * the same time.
     */
    private synchronized void notifyRecordStart(ItemInfo item) {
        for (ItemChangeListener listener : itemChangeListeners) {
            listener.onItemRecordStart(item);
        }
    }

    private synchronized void notifyRecordStop(final ItemInfo item) {
        for (ItemChangeListener listener : itemChangeListeners) {
            listener.onItemRecordStop(item);
        }
    }
    
    public interface ItemStateListener {

    }

    /**
     * onItemRecordStop receives null when a chat begins.
     */
    public interface ItemChangeListener {
        void onItemRecordStart(ItemInfo itemInfo);

        void onItemRecordStop(ItemInfo itemInfo);
    }

    /**
     * Both methods receive the full itemInfo array from one change signal.
     */
    public interface GoodsPutawayListener {
        void onGoodsPutaway(ItemInfo[] items);

        void onGoodsSoldOut(ItemInfo[] items);

    }
}
