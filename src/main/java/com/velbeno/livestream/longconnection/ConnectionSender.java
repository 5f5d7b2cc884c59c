/*
 * Callback contract for a live-stream long connection. It has argument-less connection-step
 * events, a few plain time values, and one method per pushed server message, each typed as that
 * message's nano-protobuf class. An implementation is passed to
 * LongConnectionClient.addPushListener, which hands it to the connection. PushListenerAdapter
 * gives every method an empty body, so a receiver can extend it and override only the events it
 * needs. ChatStateListener is a separate, smaller callback set that the adapter does not
 * implement.
 */
package com.velbeno.livestream.longconnection;

import com.kuaishou.livestream.message.nano.LiveFansGroupMessages;
import com.kuaishou.livestream.message.nano.LiveStreamMessages;

public interface ConnectionSender {
  /**
   * Argument-less callbacks such as this one report only that a step happened. Any detail, such as
   * the current server, has to be read elsewhere, for example from
   * LongConnectionClient.getCurrentServer.
   */
  void onBegin();

  void onReady();

  void onEnterRoomAck(LiveStreamMessages.SCEnterRoomAck message);

  void onFeedPush(LiveStreamMessages.SCFeedPush message);

  void onWishListOpened(LiveStreamMessages.SCWishListOpened message);

  void onWishListClosed(LiveStreamMessages.SCWishListClosed message);

  /**
   * Opened and closed events are separate callbacks. Nothing in this interface makes a close
   * follow an open, so an implementation should handle each on its own.
   */
  void onLiveFansTopOpened(LiveStreamMessages.SCLiveFansTopOpened message);

  void onLiveFansTopClosed(LiveStreamMessages.SCLiveFansTopClosed message);

  void onLiveDistrictRankInfo(LiveStreamMessages.SCLiveDistrictRankInfo message);

  void onLiveDistrictRankClosed(LiveStreamMessages.SCLiveDistrictRankClosed message);

  /**
   * This is the only callback whose message type comes from LiveFansGroupMessages rather than
   * LiveStreamMessages.
   */
  void onFansGroupStatusChanged(LiveFansGroupMessages.SCLiveFansGroupStatusChanged message);

  void onAuthorPause(LiveStreamMessages.SCAuthorPause message);

  void onAuthorResume(LiveStreamMessages.SCAuthorResume message);

  void onCurrentRedPackFeed(LiveStreamMessages.SCCurrentRedPackFeed message);

  void onCurrentArrowRedPackFeed(LiveStreamMessages.SCCurrentArrowRedPackFeed message);

  void onAuthorPushTrafficZero(LiveStreamMessages.SCAuthorPushTrafficZero message);

  void onTimeout();

  void onEnd();

  void onRetry();

  void onLiveChatReady(LiveStreamMessages.SCLiveChatReady message);

  void onLiveChatCall(LiveStreamMessages.SCLiveChatCall message);

  void onLiveChatCallAccepted(LiveStreamMessages.SCLiveChatCallAccepted message);

  void onLiveChatCallRejected(LiveStreamMessages.SCLiveChatCallRejected message);

  void onLiveChatGuestEndCall(LiveStreamMessages.SCLiveChatGuestEndCall message);

  void onSuspectedViolation(LiveStreamMessages.SCSuspectedViolation message);

  void onVoipSignal(LiveStreamMessages.SCVoipSignal message);

  void onLiveWatchingList(LiveStreamMessages.SCLiveWatchingList message);

  void onAssistantStatus(LiveStreamMessages.SCAssistantStatus message);

  void onStop();

  void onRefresh();

  /**
   * The time arrives as a bare long, and this interface fixes no unit or clock for it.
   */
  void onServerTime(long time);

  /**
   * A String label is paired with a long time, so several distinct moments can be reported through
   * this one method.
   */
  void onNamedTimestamp(String name, long time);

  void onAddToMusicStation(LiveStreamMessages.SCLiveStreamAddToMusicStation message);

  void onRemoveFromMusicStation(LiveStreamMessages.SCLiveStreamRemoveFromMusicStation message);

  /**
   * Told when a co-host chat in the live room becomes ready and when it has ended.
   */
  interface ChatStateListener {
    /**
     * This takes the same SCLiveChatReady type as onLiveChatReady, while onChatEnded carries no
     * message at all.
     */
    void onChatReady(LiveStreamMessages.SCLiveChatReady message);

    void onChatEnded();
  }

  /**
   * Adding a method to ConnectionSender also needs an empty override here. Otherwise this
   * non-abstract class no longer compiles.
   */
  class PushListenerAdapter implements ConnectionSender {
    @Override
    public void onReady() {

    }

    @Override
    public void onEnterRoomAck(LiveStreamMessages.SCEnterRoomAck message) {

    }

    @Override
    public void onFeedPush(LiveStreamMessages.SCFeedPush message) {

    }

    @Override
    public void onWishListOpened(LiveStreamMessages.SCWishListOpened message) {

    }

    @Override
    public void onWishListClosed(LiveStreamMessages.SCWishListClosed message) {

    }

    @Override
    public void onLiveFansTopOpened(LiveStreamMessages.SCLiveFansTopOpened message) {

    }

    @Override
    public void onLiveFansTopClosed(LiveStreamMessages.SCLiveFansTopClosed message) {

    }

    @Override
    public void onLiveDistrictRankInfo(LiveStreamMessages.SCLiveDistrictRankInfo message) {

    }

    @Override
    public void onLiveDistrictRankClosed(LiveStreamMessages.SCLiveDistrictRankClosed message) {

    }

    @Override
    public void onFansGroupStatusChanged(LiveFansGroupMessages.SCLiveFansGroupStatusChanged message) {

    }

    @Override
    public void onAuthorPause(LiveStreamMessages.SCAuthorPause message) {

    }

    @Override
    public void onAuthorResume(LiveStreamMessages.SCAuthorResume message) {

    }

    @Override
    public void onCurrentRedPackFeed(LiveStreamMessages.SCCurrentRedPackFeed message) {

    }

    @Override
    public void onCurrentArrowRedPackFeed(LiveStreamMessages.SCCurrentArrowRedPackFeed message) {

    }

    @Override
    public void onAuthorPushTrafficZero(LiveStreamMessages.SCAuthorPushTrafficZero message) {

    }

    @Override
    public void onTimeout() {

    }

    @Override
    public void onEnd() {

    }

    @Override
    public void onRetry() {

    }

    @Override
    public void onLiveChatReady(LiveStreamMessages.SCLiveChatReady message) {

    }

    @Override
    public void onLiveChatCall(LiveStreamMessages.SCLiveChatCall message) {

    }

    @Override
    public void onLiveChatCallAccepted(LiveStreamMessages.SCLiveChatCallAccepted message) {

    }

    @Override
    public void onLiveChatCallRejected(LiveStreamMessages.SCLiveChatCallRejected message) {

    }

    @Override
    public void onLiveChatGuestEndCall(LiveStreamMessages.SCLiveChatGuestEndCall message) {

    }

    @Override
    public void onSuspectedViolation(LiveStreamMessages.SCSuspectedViolation message) {

    }

    @Override
    public void onVoipSignal(LiveStreamMessages.SCVoipSignal message) {

    }

    @Override
    public void onLiveWatchingList(LiveStreamMessages.SCLiveWatchingList message) {

    }

    @Override
    public void onAssistantStatus(LiveStreamMessages.SCAssistantStatus message) {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onServerTime(long time) {

    }

    @Override
    public void onNamedTimestamp(String name, long time) {

    }

    @Override
    public void onAddToMusicStation(LiveStreamMessages.SCLiveStreamAddToMusicStation message) {

    }

    @Override
    public void onRemoveFromMusicStation(LiveStreamMessages.SCLiveStreamRemoveFromMusicStation message) {

    }

    /**
     * onBegin comes last here although it is first in the interface; the order of methods in the
     * adapter has no effect.
     */
    @Override
    public void onBegin() {

    }
  }
}
