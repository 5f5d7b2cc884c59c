/*
 * Replaces the HeartbeatManager's live session with a newly connected one and wires it up. run
 * first tears down any old session through CloseConnectTask. It then bootstraps a BootstrapClient
 * and connects to the host and port of the listener taken from the manager's LongConnection. It
 * stores the result as the live session and registers one handler per incoming message code. Each
 * push handler and listener defined here reaches the sender or config only through a Runnable
 * posted to the manager's handler. Error and close listeners cancel the heartbeat and clear the
 * session, and any setup failure is reported as a bootstrap error.
 */
package unnamed;

import android.util.Log;

import com.kuaishou.livestream.message.nano.LiveFansGroupMessages;
import com.kuaishou.livestream.message.nano.LiveStreamMessages;
import com.velbeno.livestream.longconnection.exception.BootstrapClientException;
import com.velbeno.livestream.longconnection.exception.ChannelException;
import com.velbeno.livestream.longconnection.HeartbeatManager;
import com.velbeno.livestream.longconnection.LongConnection;
import com.velbeno.livestream.longconnection.LongConnectionConfig;
import com.velbeno.livestream.longconnection.LongConnectionLogger;
import com.velbeno.livestream.longconnection.ConnectionSender;

import io.netty.channel.ChannelHandlerContext;

public class ConnectTask implements Runnable {

    /**
     * Shared by every handler and listener created here, which read its sender, config, handler
     * and session when they run rather than when they are created, so later changes to those
     * values are seen.
     */
    protected final HeartbeatManager connection;

    public ConnectTask(HeartbeatManager connection) {
        this.connection = connection;
    }

    /**
     * Fills the new session's registry with one handler per message code and then calls
     * bindMessageListeners. It must run after the Connection exists, because it writes into that
     * connection's own registry, and it runs again on every successful connect because
     * CloseConnectTask empties the registry of the previous session.
     */
    private void registerMessageHandlers(final Connection client) {
        // Code 300, the enter-room reply, is deliberately absent here; EnterRoomTask registers it
        // just before sending its request, and no code below collides with it.
        HandlerRegistry registry = client.getHandler().getHandlers();
        // Codes 103 and 105 use standalone handler classes built from the manager; every later
        // code uses an anonymous PushHandler whose type argument is the message class its
        // onMessage receives.
        registry.register(103, new EnterRoomHandler(this.connection));
        registry.register(105, new LeaveRoomHandler(this.connection));
        // All push handlers below follow one pattern: onMessage posts a Runnable to the manager's
        // handler, and that Runnable calls the matching sender callback only if the sender field
        // is non-null when it runs. A sender cleared between receipt and execution means the
        // message is dropped without any error.
        registry.register(310, new PushHandler<LiveStreamMessages.SCFeedPush>(this.connection) {
            @Override
            public void onMessage(final LiveStreamMessages.SCFeedPush message) {
                // Posting moves the sender call onto the manager's handler instead of the thread
                // that delivered the message; the parameter is final so the anonymous Runnable can
                // capture it.
                ConnectTask.this.connection.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        // The null check lives inside the Runnable, not in onMessage, because the
                        // sender can change between posting and running.
                        if(ConnectTask.this.connection.sender != null) {
                            ConnectTask.this.connection.sender.onFeedPush(message);
                        }
                    }
                });
            }
        });
        // No code is registered twice in this method, so the out-of-numeric-order placement of
        // 301, 303 and 302 does not change which handler a code reaches.
        registry.register(301, new PushHandler<LiveStreamMessages.SCAuthorPause>(this.connection) {
            @Override
            public void onMessage(final LiveStreamMessages.SCAuthorPause message) {
                ConnectTask.this.connection.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if(ConnectTask.this.connection.sender != null) {
                            ConnectTask.this.connection.sender.onAuthorPause(message);
                        }
                    }
                });
            }
        });
        registry.register(303, new PushHandler<LiveStreamMessages.SCAuthorPushTrafficZero>(this.connection) {
            @Override
            public void onMessage(final LiveStreamMessages.SCAuthorPushTrafficZero message) {
                ConnectTask.this.connection.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if(ConnectTask.this.connection.sender != null) {
                            ConnectTask.this.connection.sender.onAuthorPushTrafficZero(message);
                        }
                    }
                });
            }
        });
        registry.register(302, new PushHandler<LiveStreamMessages.SCAuthorResume>(this.connection) {
            @Override
            public void onMessage(final LiveStreamMessages.SCAuthorResume message) {
                ConnectTask.this.connection.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if(ConnectTask.this.connection.sender != null) {
                            ConnectTask.this.connection.sender.onAuthorResume(message);
                        }
                    }
                });
            }
        });
        registry.register(311, new PushHandler<LiveStreamMessages.SCAssistantStatus>(this.connection) {
            @Override
            public void onMessage(final LiveStreamMessages.SCAssistantStatus message) {
                ConnectTask.this.connection.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (ConnectTask.this.connection.sender != null) {
                            ConnectTask.this.connection.sender.onAssistantStatus(message);
                        }
                    }
                });
            }
        });
        // Codes 320 to 324 are a consecutive run, each passing its whole message to its own sender
        // callback; 325 continues the numbering but is handled differently below.
        registry.register(320, new PushHandler<LiveStreamMessages.SCLiveChatCall>(this.connection) {
            @Override
            public void onMessage(final LiveStreamMessages.SCLiveChatCall message) {
                ConnectTask.this.connection.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (ConnectTask.this.connection.sender != null) {
                            ConnectTask.this.connection.sender.onLiveChatCall(message);
                        }
                    }
                });
            }
        });
        registry.register(321, new PushHandler<LiveStreamMessages.SCLiveChatCallAccepted>(this.connection) {
            @Override
            public void onMessage(final LiveStreamMessages.SCLiveChatCallAccepted message) {
                ConnectTask.this.connection.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (ConnectTask.this.connection.sender != null) {
                            ConnectTask.this.connection.sender.onLiveChatCallAccepted(message);
                        }
                    }
                });
            }
        });
        registry.register(322, new PushHandler<LiveStreamMessages.SCLiveChatCallRejected>(this.connection) {
            @Override
            public void onMessage(final LiveStreamMessages.SCLiveChatCallRejected message) {
                ConnectTask.this.connection.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (ConnectTask.this.connection.sender != null) {
                            ConnectTask.this.connection.sender.onLiveChatCallRejected(message);
                        }
                    }
                });
            }
        });
        registry.register(323, new PushHandler<LiveStreamMessages.SCLiveChatReady>(this.connection) {
            @Override
            public void onMessage(final LiveStreamMessages.SCLiveChatReady message) {
                ConnectTask.this.connection.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (ConnectTask.this.connection.sender != null) {
                            ConnectTask.this.connection.sender.onLiveChatReady(message);
                        }
                    }
                });
            }
        });
        registry.register(324, new PushHandler<LiveStreamMessages.SCLiveChatGuestEndCall>(this.connection) {
            @Override
            public void onMessage(final LiveStreamMessages.SCLiveChatGuestEndCall message) {
                ConnectTask.this.connection.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (ConnectTask.this.connection.sender != null) {
                            ConnectTask.this.connection.sender.onLiveChatGuestEndCall(message);
                        }
                    }
                });
            }
        });
        // Unlike the codes above, 325, 326 and 327 pass nothing on: the sender gets onTimeout,
        // onStop and onRefresh with no arguments, which is why these three onMessage parameters
        // need not be final.
        registry.register(325, new PushHandler<LiveStreamMessages.SCLiveChatEnded>(this.connection) {
            @Override
            public void onMessage(LiveStreamMessages.SCLiveChatEnded message) {
                ConnectTask.this.connection.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (ConnectTask.this.connection.sender != null) {
                            ConnectTask.this.connection.sender.onTimeout();
                        }
                    }
                });
            }
        });
        // The content of the 326 message is ignored entirely, so any fields it carries never reach
        // the sender.
        registry.register(326, new PushHandler<LiveStreamMessages.SCRenderingMagicFaceDisable>(this.connection) {
            @Override
            public void onMessage(LiveStreamMessages.SCRenderingMagicFaceDisable message) {
                ConnectTask.this.connection.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (ConnectTask.this.connection.sender != null) {
                            ConnectTask.this.connection.sender.onStop();
                        }
                    }
                });
            }
        });
        // Code 327 likewise reduces its message to a bare onRefresh call.
        registry.register(327, new PushHandler<LiveStreamMessages.SCRenderingMagicFaceEnable>(this.connection) {
            @Override
            public void onMessage(LiveStreamMessages.SCRenderingMagicFaceEnable message) {
                ConnectTask.this.connection.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (ConnectTask.this.connection.sender != null) {
                            ConnectTask.this.connection.sender.onRefresh();
                        }
                    }
                });
            }
        });
        // Codes 330 and 331 return to forwarding the full message with a final parameter.
        registry.register(330, new PushHandler<LiveStreamMessages.SCCurrentRedPackFeed>(this.connection) {
            @Override
            public void onMessage(final LiveStreamMessages.SCCurrentRedPackFeed message) {
                ConnectTask.this.connection.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if(ConnectTask.this.connection.sender != null) {
                            ConnectTask.this.connection.sender.onCurrentRedPackFeed(message);
                        }
                    }
                });
            }
        });
        registry.register(331, new PushHandler<LiveStreamMessages.SCCurrentArrowRedPackFeed>(this.connection) {
            @Override
            public void onMessage(final LiveStreamMessages.SCCurrentArrowRedPackFeed message) {
                ConnectTask.this.connection.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if(ConnectTask.this.connection.sender != null) {
                            ConnectTask.this.connection.sender.onCurrentArrowRedPackFeed(message);
                        }
                    }
                });
            }
        });
        registry.register(340, new PushHandler<LiveStreamMessages.SCLiveWatchingList>(this.connection) {
            @Override
            public void onMessage(final LiveStreamMessages.SCLiveWatchingList message) {
                ConnectTask.this.connection.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if(ConnectTask.this.connection.sender != null) {
                            ConnectTask.this.connection.sender.onLiveWatchingList(message);
                        }
                    }
                });
            }
        });
        registry.register(355, new PushHandler<LiveStreamMessages.SCSuspectedViolation>(this.connection) {
            @Override
            public void onMessage(final LiveStreamMessages.SCSuspectedViolation message) {
                ConnectTask.this.connection.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if(ConnectTask.this.connection.sender != null) {
                            ConnectTask.this.connection.sender.onSuspectedViolation(message);
                        }
                    }
                });
            }
        });
        // Code 308 sits between 355 and 410 in registration order; as noted above, order is
        // irrelevant because each code is registered once.
        registry.register(308, new PushHandler<LiveStreamMessages.SCVoipSignal>(this.connection) {
            @Override
            public void onMessage(final LiveStreamMessages.SCVoipSignal message) {
                ConnectTask.this.connection.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if(ConnectTask.this.connection.sender != null) {
                            ConnectTask.this.connection.sender.onVoipSignal(message);
                        }
                    }
                });
            }
        });
        // Codes 410/411, 521/522, 460/461 and 587/588 are registered as separate halves with
        // separate callbacks; nothing here pairs them, so an unmatched half reaches the sender as
        // is.
        registry.register(410, new PushHandler<LiveStreamMessages.SCWishListOpened>(this.connection) {
            @Override
            public void onMessage(final LiveStreamMessages.SCWishListOpened message) {
                ConnectTask.this.connection.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if(ConnectTask.this.connection.sender != null) {
                            ConnectTask.this.connection.sender.onWishListOpened(message);
                        }
                    }
                });
            }
        });
        registry.register(411, new PushHandler<LiveStreamMessages.SCWishListClosed>(this.connection) {
            @Override
            public void onMessage(final LiveStreamMessages.SCWishListClosed message) {
                ConnectTask.this.connection.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if(ConnectTask.this.connection.sender != null) {
                            ConnectTask.this.connection.sender.onWishListClosed(message);
                        }
                    }
                });
            }
        });
        registry.register(521, new PushHandler<LiveStreamMessages.SCLiveFansTopOpened>(this.connection) {
            @Override
            public void onMessage(final LiveStreamMessages.SCLiveFansTopOpened message) {
                ConnectTask.this.connection.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (ConnectTask.this.connection.sender != null) {
                            ConnectTask.this.connection.sender.onLiveFansTopOpened(message);
                        }
                    }
                });
            }
        });
        registry.register(522, new PushHandler<LiveStreamMessages.SCLiveFansTopClosed>(this.connection) {
            @Override
            public void onMessage(final LiveStreamMessages.SCLiveFansTopClosed message) {
                ConnectTask.this.connection.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (ConnectTask.this.connection.sender != null) {
                            ConnectTask.this.connection.sender.onLiveFansTopClosed(message);
                        }
                    }
                });
            }
        });
        registry.register(460, new PushHandler<LiveStreamMessages.SCLiveStreamAddToMusicStation>(this.connection) {
            @Override
            public void onMessage(final LiveStreamMessages.SCLiveStreamAddToMusicStation message) {
                ConnectTask.this.connection.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (ConnectTask.this.connection.sender != null) {
                            ConnectTask.this.connection.sender.onAddToMusicStation(message);
                        }
                    }
                });
            }
        });
        registry.register(461, new PushHandler<LiveStreamMessages.SCLiveStreamRemoveFromMusicStation>(this.connection) {
            @Override
            public void onMessage(final LiveStreamMessages.SCLiveStreamRemoveFromMusicStation message) {
                ConnectTask.this.connection.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (ConnectTask.this.connection.sender != null) {
                            ConnectTask.this.connection.sender.onRemoveFromMusicStation(message);
                        }
                    }
                });
            }
        });
        registry.register(587, new PushHandler<LiveStreamMessages.SCLiveDistrictRankInfo>(this.connection) {
            @Override
            public void onMessage(final LiveStreamMessages.SCLiveDistrictRankInfo message) {
                ConnectTask.this.connection.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (ConnectTask.this.connection.sender != null) {
                            ConnectTask.this.connection.sender.onLiveDistrictRankInfo(message);
                        }
                    }
                });
            }
        });
        registry.register(588, new PushHandler<LiveStreamMessages.SCLiveDistrictRankClosed>(this.connection) {
            @Override
            public void onMessage(final LiveStreamMessages.SCLiveDistrictRankClosed message) {
                ConnectTask.this.connection.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (ConnectTask.this.connection.sender != null) {
                            ConnectTask.this.connection.sender.onLiveDistrictRankClosed(message);
                        }
                    }
                });
            }
        });
        // Code 595 is the only one here whose message class comes from LiveFansGroupMessages
        // rather than LiveStreamMessages.
        registry.register(595, new PushHandler<LiveFansGroupMessages.SCLiveFansGroupStatusChanged>(this.connection) {
            @Override
            public void onMessage(final LiveFansGroupMessages.SCLiveFansGroupStatusChanged message) {
                ConnectTask.this.connection.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (ConnectTask.this.connection.sender != null) {
                            ConnectTask.this.connection.sender.onFansGroupStatusChanged(message);
                        }
                    }
                });
            }
        });
        // Called only after every code is registered, and once per new session because run calls
        // this method on each successful connect.
        this.connection.bindMessageListeners();
    }

    /**
     * Performs one connect attempt, bracketed by posted callbacks: onBegin is posted before
     * anything else, onEnd only after the session and both listeners are in place, and a failure
     * anywhere in between posts onBootstrapError instead of onEnd.
     */
    @Override
    public void run() {
        // Declared outside the try so the catch can close a client created before the failure; it
        // stays null if the failure comes earlier, for instance inside CloseConnectTask.
        BootstrapClient client = null;

        try {
            // Run synchronously, not posted, so the old heartbeat is cancelled, the old handlers
            // are cleared and the session is null before a new connection is made.
            new CloseConnectTask(this.connection).run();
            this.connection.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    ConnectionSender sender = ConnectTask.this.connection.getSender();
                    if(sender != null) {
                        sender.onBegin();
                    }
                }
            });

            // The listener read from the manager's current LongConnection is copied onto the
            // manager and supplies the host and port that connect uses.
            LongConnection lastConnection = this.connection.getConnection();
            client = new BootstrapClient();
            LongConnection.ConnectionListener listener = lastConnection.getConnectionListener();
            this.connection.setConnectionListener(listener);

            Log.d("LiveStreamFeedConn", "bootstrap");
            client.bootstrap();
            Log.d("LiveStreamFeedConn", String.format("connect %s", listener == null ? "null" : listener.host));
            // Any exception from bootstrap or connect skips all the remaining setup and goes to
            // the catch block.
            final Connection newClient = client.connect(listener.getHost(), listener.getPort());
            // The stored session and the one passed to registerMessageHandlers are the same
            // object, so the handlers land on the session the manager now holds.
            this.connection.setLiveSession(newClient);
            this.registerMessageHandlers(newClient);

            // On a channel error, cancelling the heartbeat and clearing the session happen at once
            // on the reporting thread. Only the config call is posted, wrapped in
            // ChannelException, and a null config means nothing is reported after cleanup.
            newClient.getHandler().setErrorListener(new MessageHandler.ErrorListener() {
                @Override
                public void onError(final Throwable error) {
                    Log.d("livestream", "post reconnect onChannelError");
                    ConnectTask.this.connection.cancelHeartbeat();
                    ConnectTask.this.connection.setLiveSession(null);
                    ConnectTask.this.connection.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            LongConnectionConfig config = ConnectTask.this.connection.getConfig();
                            if(config != null) {
                                config.onChannelError(new ChannelException(error));
                            }
                        }
                    });
                }
            });
            // On close, the same cleanup as the error path runs first; the config is not notified
            // here.
            newClient.getHandler().setCloseListener(new MessageHandler.CloseListener() {
                @Override
                public void onClosed(ChannelHandlerContext ctx) {
                    LongConnectionLogger.log("ks://ConnectOperation", "onChannelInactive", "lastErrorCode", ConnectTask.this.connection.getConnectionId());
                    ConnectTask.this.connection.cancelHeartbeat();
                    ConnectTask.this.connection.setLiveSession(null);

                    // EnterRoomTask sets the id to 0 just before sending its request, so only a
                    // close while the id is still 0 posts onReady. Replacing it with 1051 makes a
                    // second close skip this branch until something resets the id. Example: id 0,
                    // close, id becomes 1051 and onReady is posted; a second close sees 1051 and
                    // only cleans up.
                    if (ConnectTask.this.connection.getConnectionId() == 0) {
                        ConnectTask.this.connection.setConnectionId(1051);
                        ConnectTask.this.connection.getHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                ConnectionSender sender = ConnectTask.this.connection.getSender();
                                if (sender != null) {
                                    sender.onReady();
                                }
                            }
                        });
                    }
                }
            });

            // Reached only when every step above succeeded, so onEnd is never posted for a failed
            // attempt.
            this.connection.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    ConnectionSender sender = ConnectTask.this.connection.getSender();
                    if(sender != null) {
                        sender.onEnd();
                    }
                }
            });
        } catch (Throwable e) {
            Log.d("livestream", "post reconnect on connect try catch");

            e.printStackTrace();
            // Close failures are caught separately so they cannot stop the bootstrap error below
            // from being reported.
            if (client != null) {
                try {
                    client.close();
                } catch (Throwable closeError) {
                    closeError.printStackTrace();
                }
            }
            // Copied into a final local so the anonymous Runnable can capture it.
            final Throwable finalVar = e;
            this.connection.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    LongConnectionConfig config = ConnectTask.this.connection.getConfig();
                    if(config != null) {
                        // Every failure, including Errors since Throwable is caught, is reported
                        // as a BootstrapClientException; with a null config nothing is reported.
                        config.onBootstrapError(new BootstrapClientException(finalVar));
                    }
                }
            });
        }

    }
}
