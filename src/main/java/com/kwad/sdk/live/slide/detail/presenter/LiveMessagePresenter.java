/*
 * Shows live chat messages for the bound live page in a scrolling list. Each onBind rebuilds the
 * adapter, layout manager and LiveMessageManager, then subscribes to the controller's connection
 * for feed pushes and to its layout changes. Pushed feeds are parsed into LiveMessage items and
 * handed to the manager. Page attach resumes the manager; detach resets and pauses it. onUnbind
 * releases the manager and drops every subscription, and initViews must have run first because the
 * list, tip view and default height come from it.
 */
package com.kwad.sdk.live.slide.detail.presenter;

import android.app.Activity;
import android.widget.TextView;

import com.kuaishou.livestream.message.nano.LiveStreamMessages;
import com.kwad.sdk.R;
import com.kwad.sdk.contentalliance.detail.BaseDetailPresenter;
import com.kwad.sdk.contentalliance.listener.PageAttachListener;
import com.kwad.sdk.contentalliance.listener.PageAttachListenerAdapter;
import com.kwad.sdk.core.log.SdkLogger;
import com.kwad.sdk.live.slide.detail.controller.LiveController;
import com.kwad.sdk.live.slide.detail.message.LiveMessage;
import com.kwad.sdk.live.slide.detail.message.LiveMessageAdapter;
import com.kwad.sdk.live.slide.detail.message.LiveMessageCallback;
import com.kwad.sdk.live.slide.detail.message.LiveMessageLayoutManager;
import com.kwad.sdk.live.slide.detail.message.LiveMessageManager;
import com.kwad.sdk.live.slide.detail.message.LiveMessageParser;
import com.kwad.sdk.live.slide.detail.message.LiveMessageRecyclerView;
import com.kwad.sdk.live.widget.SpaceItemDecoration;
import com.kwad.sdk.utils.DisplayUtils;
import com.velbeno.livestream.longconnection.ConnectionSender;

import java.util.List;

import unnamed.AudiencePlayer;
import unnamed.LiveConnectionService;

/**
 * dependent on live controller
 */
public class LiveMessagePresenter extends BaseDetailPresenter {

	private LiveMessageRecyclerView messageList;
	private TextView tipText;
	/**
	 * Rebuilt in every onBind and set to null in onUnbind, which is why the push listener checks
	 * it for null before adding messages.
	 */
	private LiveMessageManager messagePresenter;
	/**
	 * Pixel height read from a dimension resource in initViews; used at setup and whenever the
	 * page is full screen or the computed height is not positive.
	 */
	private int defaultListHeight;
	private LiveConnectionService connectionHandle;
	private LiveController liveController;

	private PageAttachListener pageAttachListener = new PageAttachListenerAdapter() {

		@Override
		public void becomesAttachedOnPageSelected() {
			super.becomesAttachedOnPageSelected();
			messagePresenter.resume();
		}

		@Override
		public void becomesDetachedOnPageSelected() {
			super.becomesDetachedOnPageSelected();
			messagePresenter.reset(true);
			messagePresenter.pause();
		}
	};

	// 弹幕尺寸自适应
	private LiveController.LayoutListener layoutListener = new LiveController.LayoutListener() {
		@Override
		public void onLayoutChanged(final int displayWidth, final int topViewHeight, final boolean isFullScreen,
				final int bottomViewHeight) {
			if (!isFullScreen) {
				Activity activity = getActivity();
				if (activity == null) {
					return;
				}
				int targetHeight =
						DisplayUtils.getScreenHeight(activity) - topViewHeight - bottomViewHeight - DisplayUtils.dip2px(activity, 97.0f);
				if (targetHeight > 0) {
					messageList.setMathHeight(targetHeight);
					return;
				}
			}
			messageList.setMathHeight(defaultListHeight);
		}
	};

	// init message list
	private void initMessageList() {
		LiveMessageAdapter adapter = new LiveMessageAdapter();
		LiveMessageLayoutManager layoutManager = new LiveMessageLayoutManager(getContext());
		// Stacking from the end keeps the newest messages at the bottom of the list.
		layoutManager.setStackFromEnd(true);
		messageList.setMathHeight(defaultListHeight);
		messageList.setLayoutManager(layoutManager);
		messageList.setItemAnimator(null);
		messageList.setAdapter(adapter);
		// The same RecyclerView is reused across binds and this method runs on every onBind, so
		// the 3 dp spacing decoration is only added once.
		if (messageList.getItemDecorationCount() == 0) {
			messageList.addItemDecoration(new SpaceItemDecoration(DisplayUtils.dip2px(getContext(), 3.0f)));
		}
		messagePresenter = new LiveMessageManager(messageList, adapter, tipText);
	}

	private ConnectionSender pushListener = new ConnectionSender.PushListenerAdapter() {

		@Override
		public void onFeedPush(final LiveStreamMessages.SCFeedPush push) {
			// One push can carry several messages; each is added in order, and pushes arriving
			// after onUnbind are dropped because the manager is null then.
			List<LiveMessage> list = LiveMessageParser.parse(push);

			for (LiveMessage message : list) {
				if (messagePresenter != null) {
					SdkLogger.log("live message tag", "live message received SCFeedPush");
					messagePresenter.addMessage(message);
				}
			}
		}
	};

	@Override
	protected void onBind() {
		super.onBind();
		initMessageList();
		detailContext.pageAttachListeners.add(pageAttachListener);
		detailContext.liveMessageListener = messageListener;
		liveController = detailContext.liveController;
		if (liveController != null) {
			// Pushes only arrive when the controller exposes a player; the layout listener is
			// registered whenever a controller exists.
			AudiencePlayer longConnection = liveController.getPlayer();
			if (longConnection != null) {
				connectionHandle = longConnection.getState();
				connectionHandle.addPushListener(pushListener);
			}
			liveController.addListener(layoutListener);
		}
	}

	@Override
	protected void onUnbind() {
		super.onUnbind();
		detailContext.pageAttachListeners.remove(pageAttachListener);
		detailContext.liveMessageListener = null;

		// The manager is released and cleared before the push listener is removed.
		messagePresenter.release();
		messagePresenter = null;
		if (connectionHandle != null) {
			connectionHandle.removePushListener(pushListener);
		}
		if (liveController != null) {
			liveController.removeListener(layoutListener);
		}
	}

	@Override
	protected void initViews() {
		super.initViews();
		messageList = (LiveMessageRecyclerView) this.findViewById(R.id.ksad_message_list);
		tipText = (TextView) this.findViewById(R.id.ksad_message_tip);
		defaultListHeight =
				messageList.getContext().getResources().getDimensionPixelSize(R.dimen.ksad_live_message_default_height);
	}

	/**
	 * An empty callback published through detailContext.liveMessageListener while bound and
	 * cleared in onUnbind.
	 */
	private LiveMessageCallback messageListener = new LiveMessageCallback() {
	};
}
