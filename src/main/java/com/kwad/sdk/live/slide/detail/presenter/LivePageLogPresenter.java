/*
 * Measures how long the live stream actually plays while its page is visible, and sends the 3 s
 * and 5 s watch reports. Playback events from the controller, page visibility events and the page
 * attach listener start or stop timing. watchedTime adds up finished play segments, and
 * playStartTime marks the start of the current one. Pending reports are main-looper Handler
 * messages whose what is the threshold in milliseconds. handleMessage sends the 3 s report and
 * schedules the 5 s one; after the 5 s report all pending messages are cleared.
 */
package com.kwad.sdk.live.slide.detail.presenter;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.kwad.sdk.contentalliance.detail.BaseDetailPresenter;
import com.kwad.sdk.contentalliance.home.HomePageHelper;
import com.kwad.sdk.contentalliance.listener.PageAttachListener;
import com.kwad.sdk.contentalliance.listener.PageAttachListenerAdapter;
import com.kwad.sdk.core.log.SdkLogger;
import com.kwad.sdk.core.report.playback.PlaybackReporter;
import com.kwad.sdk.core.visible.VisibilityListener;
import com.kwad.sdk.core.visible.VisibilityObserver;
import com.kwad.sdk.live.slide.detail.controller.LiveController;

import unnamed.LiveStateListener;
import unnamed.RaceConfig;

// 获取直播间页面的真实展示、播放时长
public class LivePageLogPresenter extends BaseDetailPresenter implements Handler.Callback {
	private static final String TAG = "DetailLogPagePresenter";
	private static final long MAX_LIVE_TIME_3S = 3 * 1000L;
	private static final long MAX_LIVE_TIME_5S = 5 * 1000L;
	private int position;
	private boolean has3sReported = false;
	private boolean has5sReported = false;
	private boolean isLivePlaying;
	private long playStartTime;
	/**
	 * Milliseconds played before the current segment; it only grows in pauseWatchTiming and is
	 * zeroed by resetTiming.
	 */
	private long watchedTime;
	private VisibilityObserver visibleHelper;
	/**
	 * Bound to the main looper, so handleMessage and every timing field update run on the main
	 * thread.
	 */
	private Handler handler = new Handler(Looper.getMainLooper(), this);
	private static boolean logEnabled;

	@Override
	protected void onBind() {
		super.onBind();
		SdkLogger.log(TAG, "live log presenter onBind");
		final HomePageHelper internalPageListener = detailContext.homePageHelper;
		if (internalPageListener != null) {
			visibleHelper = internalPageListener.visibleHelper;
		}
		position = detailContext.position;
		// Inserted at the head of the shared list, ahead of listeners that are already registered.
		detailContext.pageAttachListeners.add(0, pageAttachListener);
		if (detailContext.liveController != null) {
			detailContext.liveController.addListener(liveStateListener);
			detailContext.liveController.addListener(liveEndListener);
		}
	}

	@Override
	protected void onUnbind() {
		super.onUnbind();
		SdkLogger.log(TAG, "live log presenter onUnBind");
		resetTiming();
		detailContext.pageAttachListeners.remove(pageAttachListener);
		if (detailContext.liveController != null) {
			detailContext.liveController.removeListener(liveStateListener);
			detailContext.liveController.removeListener(liveEndListener);
		}
	}

	/**
	 * Cancels every pending report and clears both flags and the counters, so the next start
	 * begins a new 3 s/5 s cycle from zero.
	 */
	private void resetTiming() {
		handler.removeCallbacksAndMessages(null);
		isLivePlaying = false;
		has3sReported = false;
		has5sReported = false;
		playStartTime = 0;
		watchedTime = 0;
	}

	/**
	 * Does nothing once the 5 s report is sent or while not playing. Otherwise it starts a new
	 * segment and schedules the next threshold for the remaining time, e.g. watchedTime 1200 waits
	 * 1800 ms for the 3 s message, and 3500 waits 1500 ms for the 5 s message.
	 */
	private void scheduleWatchReport() {
		if (has5sReported || !isLivePlaying) {
			return;
		}
		playStartTime = SystemClock.elapsedRealtime();
		if (watchedTime < MAX_LIVE_TIME_3S) {
			SdkLogger.log(TAG, "execute left 3s watching time " + (MAX_LIVE_TIME_3S - watchedTime));
			Message message = Message.obtain();
			message.what = (int) MAX_LIVE_TIME_3S;
			handler.sendMessageDelayed(message, MAX_LIVE_TIME_3S - watchedTime);
		} else if (watchedTime < MAX_LIVE_TIME_5S) {
			Message message = Message.obtain();
			message.what = (int) MAX_LIVE_TIME_5S;
			SdkLogger.log(TAG, "execute left 5s watching time " + (MAX_LIVE_TIME_5S - watchedTime));
			handler.sendMessageDelayed(message, MAX_LIVE_TIME_5S - watchedTime);
		}
	}

	/**
	 * Adds the finished segment only while playing, but always cancels pending reports, so an
	 * invisible page or a paused stream never fires one.
	 */
	private void pauseWatchTiming() {
		if (isLivePlaying) {
			long now = SystemClock.elapsedRealtime();
			watchedTime += now - playStartTime;
			SdkLogger.log(TAG, "update live watched time" + watchedTime);
			if (watchedTime < MAX_LIVE_TIME_5S) {
				SdkLogger.log(TAG, "cancel watched time task" + watchedTime);
			}
		}
		handler.removeCallbacksAndMessages(null);
	}

	private LiveController.PlaybackListener liveStateListener = new LiveController.PlaybackListener() {
		@Override
		public void onPrepared() {
		}

		// Schedules the 3 s report if it has not been sent, otherwise the 5 s one, counting from
		// the time already watched.
		@Override
		public void onPlayStart() {
			isLivePlaying = true;
			SdkLogger.log(TAG, "live start");
			playStartTime = SystemClock.elapsedRealtime();
			Message message;
			if (!has3sReported) {
				message = Message.obtain();
				message.what = (int) MAX_LIVE_TIME_3S;
				handler.sendMessageDelayed(message, MAX_LIVE_TIME_3S - watchedTime);
			} else if (!has5sReported) {
				message = Message.obtain();
				message.what = (int) MAX_LIVE_TIME_5S;
				handler.sendMessageDelayed(message, MAX_LIVE_TIME_5S - watchedTime);
			}
			if (logEnabled) {
				SdkLogger.log(TAG, "position: " + position + " onVideoPlayStart resumeTiming playDuration: " + playStartTime);
			}
		}

		@Override
		public void onResume() {
			resetTiming();
			isLivePlaying = true;
			scheduleWatchReport();
			SdkLogger.log(TAG, "live resume");
		}

		@Override
		public void onPause() {
			pauseWatchTiming();
			isLivePlaying = false;
			SdkLogger.log(TAG, "live paused");
		}

		@Override
		public void onRelease() {
			pauseWatchTiming();
			isLivePlaying = false;
			SdkLogger.log(TAG, "live released");
		}
	};

	/**
	 * The end of the live stream is handled like a pause: the segment is added and pending reports
	 * are cancelled.
	 */
	private LiveStateListener liveEndListener = new LiveStateListener() {
		@Override
		public void onUpdate(final RaceConfig config, final boolean status) {
		}

		@Override
		public void onReset() {
			pauseWatchTiming();
			isLivePlaying = false;
			SdkLogger.log(TAG, "live ended");
		}
	};

	private PageAttachListener pageAttachListener = new PageAttachListenerAdapter() {

		@Override
		public void becomesAttachedOnPageSelected() {
			super.becomesAttachedOnPageSelected();
			if (logEnabled) {
				SdkLogger.log(TAG, "position: " + position + " becomesAttachedOnPageSelected");
			}
			// Without the page's visibility helper, attach neither resets timing nor listens for
			// visibility.
			if (visibleHelper == null) {
				SdkLogger.warn(TAG, "mVisibleHelper is null");
				return;
			}
			resetTiming();
			visibleHelper.registerListener(visibilityListener);
		}

		@Override
		public void becomesDetachedOnPageSelected() {
			super.becomesDetachedOnPageSelected();
			if (logEnabled) {
				SdkLogger.log(TAG, "position: " + position + " becomesDetachedOnPageSelected");
			}
			if (visibleHelper == null) {
				SdkLogger.warn(TAG, "mVisibleHelper is null");
				return;
			}
			visibleHelper.unregisterListener(visibilityListener);
		}
	};
	private VisibilityListener visibilityListener = new VisibilityListener() {
		@Override
		public void onPageInvisible() {
			SdkLogger.log(TAG, "live page invisible");
			pauseWatchTiming();
		}

		@Override
		public void onPageVisible() {
			SdkLogger.log(TAG, "live page visible");
			scheduleWatchReport();
		}
	};

	@Override
	public boolean handleMessage(Message message) {
		if (message.what == MAX_LIVE_TIME_3S) {
			SdkLogger.log(TAG, "report 3s execute");
			PlaybackReporter.reportWatch3s();
			has3sReported = true;
			Message msg = Message.obtain();
			msg.what = (int) MAX_LIVE_TIME_5S;
			handler.sendMessageDelayed(msg, MAX_LIVE_TIME_5S - MAX_LIVE_TIME_3S);
		} else if (message.what == MAX_LIVE_TIME_5S) {
			SdkLogger.log(TAG, "report 5s execute");
			PlaybackReporter.reportWatch5s();
			has5sReported = true;
			handler.removeCallbacksAndMessages(null);
		}
		return false;
	}
}
