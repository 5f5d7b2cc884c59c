/*
 * Shows the end-of-live page for one live ad template once the live controller reports that the
 * stream has ended. onBind copies the ad template and live info from the shared detail context,
 * registers liveEndListener on the controller, and fills the author icon, name and watermark ahead
 * of time. When liveEndListener.onReset fires, showEndPage blurs the author icon into the
 * background, makes the layout visible, and sends a single stats request whose result fills the
 * like, viewer and duration texts. onUnbind hides the layout, removes the listener and cancels any
 * pending stats request.
 */
package com.kwad.sdk.live.slide.detail.presenter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.kwad.sdk.contentalliance.detail.BaseDetailPresenter;
import com.kwad.sdk.contentalliance.profile.home.ProfileHomeLauncher;
import com.kwad.sdk.contentalliance.profile.home.ProfileHomeParam;
import com.kwad.sdk.core.imageloader.ImageLoaderProxy;
import com.kwad.sdk.core.imageloader.KSImageLoader;
import com.kwad.sdk.core.imageloader.core.decode.DecodedResult;
import com.kwad.sdk.core.imageloader.core.listener.SimpleImageLoadingListener;
import com.kwad.sdk.core.log.SdkLogger;
import com.kwad.sdk.core.network.BaseRequest;
import com.kwad.sdk.core.network.BaseResultData;
import com.kwad.sdk.core.network.RequestListenerAdapter;
import com.kwad.sdk.core.network.RequestManager;
import com.kwad.sdk.core.report.ReportTracker;
import com.kwad.sdk.core.response.helper.AdInfoHelper;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.internal.api.SceneImpl;
import com.kwad.sdk.live.audience.LiveAudienceInfoRequest;
import com.kwad.sdk.live.mode.LiveEndResultData;
import com.kwad.sdk.live.mode.LiveInfo;
import com.kwad.sdk.live.mode.LiveModeUtils;
import com.kwad.sdk.live.slide.detail.controller.LiveController;
import com.kwad.sdk.utils.DisplayUtils;
import com.kwad.sdk.utils.ImmersiveUtils;
import com.kwad.sdk.utils.UiThreadUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.LiveStateListener;
import unnamed.RaceConfig;

public class LiveEndPagePresenter extends BaseDetailPresenter {
	private View endPageLayout;
	private ImageView authorIcon;
	private ImageView backgroundImage;
	private ImageView closeButton;
	private TextView nextText;
	private TextView watchPersonCountText;
	private TextView likeCountText;
	private TextView watchTimeText;
	private TextView authorNameText;
	private TextView watermarkText;
	private AdTemplate adTemplate;
	/**
	 * Set only when the detail context has a live controller; its live info is preferred as the
	 * source of the stream id, and it is where liveEndListener is registered and removed.
	 */
	private LiveController liveStateCallback;
	/**
	 * Kept so onUnbind can cancel an in-flight stats request; each showEndPage call replaces it
	 * with a new instance.
	 */
	private RequestManager<LiveAudienceInfoRequest, LiveEndResultData> endPageRequest;
	/**
	 * The ad template's own live info, read in onBind, whose liveStreamId is the fallback when the
	 * controller gives no stream id.
	 */
	private LiveInfo liveInfo;

	/**
	 * Takes milliseconds and splits them by integer division, e.g. 3,725,000 gives hour 1, total
	 * minutes 62, so min 62-60=2 and second 3725-3600-120=5, printed as "01:02:05"; 65,000 has no
	 * hour part and prints "01:05". %02d only sets a minimum width, so hours above 99 print more
	 * digits.
	 */
	public static String formatDuration(long duration) {
		long hour = duration / 3600000;
		long totalMin = duration / 60000;
		long sec = duration / 1000;
		long min = totalMin - hour * 60;
		long second = sec - hour * 3600 - min * 60;
		if (hour > 0) {
			return String.format("%02d:%02d:%02d", hour, min, second);
		}
		return String.format("%02d:%02d", min, second);
	}

	/**
	 * setCompoundDrawables draws with the drawable's existing bounds, so the logo gets a fixed
	 * 42x16 dp box here before it is attached; a null drawable is ignored.
	 */
	private void applyIconBounds(Drawable icon) {
		if (icon == null) {
			return;
		}
		icon.setBounds(0, 0,
				DisplayUtils.dip2px(getContext(),
						42.0f
				),
				DisplayUtils.dip2px(getContext(), 16.0f));
	}

	/**
	 * Opens the author's profile only when the template carries an ad scene, reusing its entry
	 * scene; the click is reported only after the launch, so nothing is reported when the scene is
	 * null.
	 */
	private void openAuthorProfile() {
		LiveInfo info = AdInfoHelper.getLiveInfo(adTemplate);
		SceneImpl adScene = adTemplate.mAdScene;
		if (adScene != null) {
			ProfileHomeParam param = new ProfileHomeParam();
			param.mEntryScene = adScene.entryScene;
			param.mAuthorId = LiveModeUtils.getAuthorId(info);
			param.mAuthorIcon = LiveModeUtils.getAuthorIconUrl(adTemplate);
			param.mAuthorName = LiveModeUtils.getAuthorName(adTemplate);
			ProfileHomeLauncher.launch(getContext(), param);
			reportProfileClick();
		}
	}

	private void reportEndPageClose() {
		if (adTemplate != null) {
			ReportTracker.reportLiveEndPageClose(adTemplate);
		}
	}

	private void reportEndPageShow() {
		if (adTemplate != null) {
			ReportTracker.reportLiveEndPageShow(adTemplate);
		}
	}

	private void reportProfileClick() {
		ReportTracker.reportAction(adTemplate, 5, 3);
	}

	/**
	 * Loads the author avatar as a circle, passing the bundled default live icon to the loader
	 * along with the URL.
	 */
	private void loadAuthorIcon() {
		String url = LiveModeUtils.getAuthorIconUrl(adTemplate);
		KSImageLoader.loadCircleIconWithoutStroke(authorIcon, url, getContext().getResources().getDrawable(com.kwad.sdk.R.drawable.ksad_live_default_icon));
	}

	/**
	 * Runs at bind time, so the name and watermark are already filled while the end page is still
	 * hidden.
	 */
	private void fillTexts() {
		String name = LiveModeUtils.getAuthorName(adTemplate);
		authorNameText.setText(name);

		String strId = LiveModeUtils.getAuthorName(detailContext.adTemplate);
		watermarkText.setText(String.format("＠%s", strId));
		// The logo sits to the left of the "＠name" watermark with 2 dp of padding; its bounds must
		// be set before setCompoundDrawables.
		Drawable logo = getContext().getResources().getDrawable(com.kwad.sdk.R.drawable.ksad_live_end_logo);
		applyIconBounds(logo);
		watermarkText.setCompoundDrawablePadding(DisplayUtils.dip2px(getContext(), 2.0f));
		watermarkText.setCompoundDrawables(logo, null, null, null);
	}

	/**
	 * Called from liveEndListener.onReset. The background is made visible in every branch: with a
	 * blurred avatar when decoding succeeds, otherwise without a new bitmap.
	 */
	private void showEndPage() {
		String url = LiveModeUtils.getAuthorIconUrl(adTemplate);
		if (!TextUtils.isEmpty(url)) {
			ImageLoaderProxy.INSTANCE.load(detailContext.pageHost.getContext(),
					url, KSImageLoader.IMGOPTION_NORMAL, new SimpleImageLoadingListener() {
						@Override
						public void onLoadingComplete(final String imageUri, final View view, final DecodedResult decodeR) {
							super.onLoadingComplete(imageUri, view, decodeR);
							if (decodeR != null && decodeR.mBitmap != null) {
								Bitmap bitmap = decodeR.mBitmap;
								// Shrinks the avatar to a tenth in each dimension before blurring
								// with radius 5, e.g. a 400x300 bitmap becomes 40x30.
								bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / 10, bitmap.getHeight() / 10, false);
								backgroundImage.setVisibility(View.VISIBLE);
								backgroundImage.setImageBitmap(KSImageLoader.blur(getContext(), bitmap, 5));
							} else {
								backgroundImage.setVisibility(View.VISIBLE);
							}
						}
					});
		} else {
			backgroundImage.setVisibility(View.VISIBLE);
		}
		// Both the avatar and the name open the same profile page.
		authorIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				openAuthorProfile();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
		authorNameText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				openAuthorProfile();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
		endPageLayout.setVisibility(View.VISIBLE);

		// The controller's current live info is preferred; if it yields an empty id, the id stored
		// in the ad template's live info is used, and with no id at all no stats request is sent.
		String streamId = liveStateCallback != null && liveStateCallback.getLiveInfo() != null ?
				liveStateCallback.getLiveInfo().getLiveStreamId() : "";
		if (TextUtils.isEmpty(streamId)) {
			streamId = liveInfo.liveStreamId;
		}
		if (!TextUtils.isEmpty(streamId)) {
			final String finalStreamId = streamId;
			// needRetry returns false, so the stats request is tried once; parseData hands the raw
			// JSON string to LiveEndResultData.parseJson.
			endPageRequest = new RequestManager() {
				@Override
				protected BaseRequest createRequest() {
					return buildRequest();
				}

				@Override
				protected boolean needRetry() {
					return false;
				}

				protected LiveAudienceInfoRequest buildRequest() {
					return new LiveAudienceInfoRequest(finalStreamId);
				}

				protected LiveEndResultData parseResult(String str) throws JSONException {
					LiveEndResultData data = new LiveEndResultData();
					data.parseJson(new JSONObject(str));
					return data;
				}

				@Override
				protected BaseResultData parseData(String str) throws JSONException {
					return parseResult(str);
				}
			};
			endPageRequest.request(new RequestListenerAdapter<LiveAudienceInfoRequest, LiveEndResultData>() {
				@Override
				public void onStartRequest(final LiveAudienceInfoRequest request) {
					super.onStartRequest(request);
				}

				@Override
				public void onError(
						final LiveAudienceInfoRequest aRequest,
						final int errorCode,
						final String errorMessage
				) {
					super.onError(aRequest, errorCode, errorMessage);
				}

				@Override
				public void onSuccess(final LiveAudienceInfoRequest request, final LiveEndResultData data) {
					super.onSuccess(request, data);
					// Without end info the three stat texts keep whatever the layout already
					// shows.
					if (data.mQLivePushEndInfo == null) {
						return;
					}
					// The texts are set through UiThreadUtils so the views are only touched from
					// the UI thread.
					UiThreadUtils.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							SdkLogger.log("LiveBackground",
									"LiveEndPagePresenter on show" + System.currentTimeMillis());
							likeCountText.setText(data.mQLivePushEndInfo.mDisplayLikeUserCount);
							watchTimeText.setText(formatDuration(data.mQLivePushEndInfo.mLiveDuration));
							watchPersonCountText.setText(data.mQLivePushEndInfo.mDisplayWatchingUserCount);
						}
					});
				}
			});
		}
		// The show event is reported even when no stats request could be made.
		reportEndPageShow();
	}

	/**
	 * Closing finishes the hosting activity; with no activity it does nothing.
	 */
	private void closePage() {
		Activity activity = getActivity();
		if (activity != null) {
			activity.finish();
		}
	}

	private void hideEndPage() {
		endPageLayout.setVisibility(View.GONE);
	}

	/**
	 * In immersive mode the status bar overlaps the page, so its height is added to the close
	 * button's top margin; each call adds it again, and initViews calls this once.
	 */
	private void adjustTopMargin() {
		Activity activity = getActivity();
		if (activity == null) {
			return;
		}
		if (ImmersiveUtils.isImmersiveMode(activity)) {
			int top = DisplayUtils.getStatusBarHeight((Context) activity);
			ViewGroup.MarginLayoutParams closeLayout = (ViewGroup.MarginLayoutParams) closeButton.getLayoutParams();
			closeLayout.topMargin += top;
		}
	}

	/**
	 * onUpdate is ignored; onReset is treated as the end of the live stream and brings up the end
	 * page.
	 */
	private LiveStateListener liveEndListener = new LiveStateListener() {
		@Override
		public void onUpdate(final RaceConfig config, final boolean status) {
		}

		@Override
		public void onReset() {
			SdkLogger.log("LiveBackground",
					"LiveEndPagePresenter on end" + System.currentTimeMillis());
			showEndPage();
		}
	};

	@Override
	protected void onBind() {
		super.onBind();
		adTemplate = detailContext.adTemplate;
		liveInfo = AdInfoHelper.getLiveInfo(adTemplate);
		if (detailContext.liveController != null) {
			liveStateCallback = detailContext.liveController;
			liveStateCallback.addListener(liveEndListener);
		}
		loadAuthorIcon();
		fillTexts();
	}

	@Override
	protected void onUnbind() {
		super.onUnbind();
		hideEndPage();
		if (detailContext.liveController != null) {
			liveStateCallback.removeListener(liveEndListener);
		}
		if (endPageRequest != null) {
			endPageRequest.cancel();
		}
	}

	@Override
	protected void initViews() {
		super.initViews();
		endPageLayout = this.findViewById(com.kwad.sdk.R.id.ksad_live_end_page_layout);
		authorIcon = (ImageView) this.findViewById(com.kwad.sdk.R.id.ksad_live_end_page_author_icon);
		backgroundImage = (ImageView) this.findViewById(com.kwad.sdk.R.id.ksad_live_end_page_bg);
		closeButton = (ImageView) this.findViewById(com.kwad.sdk.R.id.ksad_live_end_page_close_btn);
		closeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				closePage();
				reportEndPageClose();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
		adjustTopMargin();
		nextText = (TextView) this.findViewById(com.kwad.sdk.R.id.ksad_live_end_next_txt);
		watchPersonCountText = (TextView) this.findViewById(com.kwad.sdk.R.id.ksad_live_end_detail_watch_person_count);
		likeCountText = (TextView) this.findViewById(com.kwad.sdk.R.id.ksad_live_end_detail_like_person_count);
		watchTimeText = (TextView) this.findViewById(com.kwad.sdk.R.id.ksad_live_end_detail_watch_time);
		authorNameText = (TextView) this.findViewById(com.kwad.sdk.R.id.ksad_author_name_txt);
		watermarkText = (TextView) this.findViewById(com.kwad.sdk.R.id.ksad_live_end_water_mark);
	}
}
