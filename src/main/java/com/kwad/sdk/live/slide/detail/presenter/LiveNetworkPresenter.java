/*
 * Shows a network toast when the live long connection becomes ready or reports a client error.
 * onBind subscribes to the controller player's connection for its ready event and its error
 * callbacks; onUnbind unsubscribes and clears the remembered toast. Server and channel errors are
 * ignored.
 */
package com.kwad.sdk.live.slide.detail.presenter;

import com.kwad.sdk.contentalliance.detail.BaseDetailPresenter;
import com.kwad.sdk.live.slide.detail.controller.LiveController;
import com.kwad.sdk.utils.NetworkUtils;
import com.kwad.sdk.utils.ToastUtils;
import com.velbeno.livestream.longconnection.ConnectionSender;
import com.velbeno.livestream.longconnection.LiveLongConnectionServerException;
import com.velbeno.livestream.longconnection.LongConnectionConfig;
import com.velbeno.livestream.longconnection.exception.ChannelException;
import com.velbeno.livestream.longconnection.exception.ClientException;

import unnamed.AudiencePlayer;
import unnamed.LiveConnectionService;

// 依赖LiveController，反应直播间网络状态。
public class LiveNetworkPresenter extends BaseDetailPresenter {
	private AudiencePlayer longConnection;
	private LiveConnectionService connectionHandle;
	private LiveController liveController;
	/**
	 * Which toast was shown last: 0 none, 1 disconnected, 2 non-Wi-Fi. The same toast is not
	 * repeated, e.g. two client errors while offline give one toast, but moving from offline to
	 * mobile data gives the non-Wi-Fi toast, since the state is 1 and not 2.
	 */
	private int lastNetworkTip;

	@Override
	protected void onBind() {
		super.onBind();
		liveController = detailContext.liveController;
		if (liveController != null) {
			longConnection = liveController.getPlayer();
			if (longConnection != null) {
				connectionHandle = longConnection.getState();
				connectionHandle.addPushListener(pushCallback);
				connectionHandle.addConnectionListener(errorCallback);
			}
		}
	}

	@Override
	protected void onUnbind() {
		super.onUnbind();
		if (connectionHandle != null) {
			connectionHandle.removePushListener(pushCallback);
			connectionHandle.removeConnectionListener(errorCallback);
		}
		lastNetworkTip = 0;
	}

	/**
	 * Being offline takes priority; the non-Wi-Fi toast is only considered when some network is
	 * connected.
	 */
	private void checkNetworkTip() {
		if (!NetworkUtils.isNetworkConnected(getContext())) {
			if (lastNetworkTip != 1) {
				ToastUtils.showToast(getContext(), "请检查网络连接是否正常");
				lastNetworkTip = 1;
			}
		} else if (!NetworkUtils.isWifiConnected(getContext()) && lastNetworkTip != 2) {
			ToastUtils.showToast(getContext(), "当前为非Wi-Fi环境，请注意流量消耗");
			lastNetworkTip = 2;
		}
	}

	private ConnectionSender pushCallback = new ConnectionSender.PushListenerAdapter() {

		@Override
		public void onReady() {
			super.onReady();
			checkNetworkTip();
		}
	};

	private LongConnectionConfig errorCallback = new LongConnectionConfig() {

		@Override
		public void onServerError(final LiveLongConnectionServerException error) {
		}

		@Override
		public void onChannelError(final ChannelException error) {
		}

		@Override
		public void onClientError(final ClientException error) {
			checkNetworkTip();
		}
	};
}
