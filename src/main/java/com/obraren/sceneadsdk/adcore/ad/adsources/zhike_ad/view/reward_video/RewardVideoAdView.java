/*
 * Plays a video ad inside a FrameLayout and turns clicks, completion and skips into calls on a
 * download callback and a presenter. bindAd stores the plan and callback, then on the next frame
 * fills the info panel and registers a surface callback. When the surface is created, loadVideo
 * takes a ready player from VideoAdCache, a locally cached file, or the network URL, and
 * onPrepared starts playback and the presenter's polling. The presenter drives updateCountdown and
 * enableSkip, while completion or skip leads to a captured last frame, a close button or a result
 * panel. The prepared, stopped and endPageShown flags are shared by the surface callback, the
 * visibility handling and the 10-second timeout task.
 */
package com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.view.reward_video;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.data.AdPlanDto;
import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.data.MaterialDto;
import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.view.reward_feed.RewardFeedHost;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.adcore.installReminder.InstallReminderManager;
import com.obraren.sceneadsdk.adcore.installReminder.data.InstallAppData;
import com.obraren.sceneadsdk.adcore.utils.graphics.PxUtils;
import com.obraren.sceneadsdk.base.common.ad.VideoPlayControl;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.DownloadTaskHandler;
import unnamed.RouteLauncher;
import unnamed.ThreadUtils;
import unnamed.VideoAdCache;
import unnamed.ZhikeDownloadManager;

public class RewardVideoAdView extends FrameLayout
        implements MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener,
        MediaPlayer.OnPreparedListener,
        MediaPlayer.OnVideoSizeChangedListener,
        View.OnClickListener, RewardVideoCallback, VideoPlayControl {

    //视频区域
    private SurfaceView surfaceView;
    /**
     * The views below are looked up once in initViews, and their ids come from the inflated
     * layout.
     */
    private ProgressBar loadingView;
    private MediaPlayer mediaPlayer;
    private TextView countdownView;
    private View videoView;
    private View videoExtView;
    private ImageView logoView;
    private TextView subTitleView;
    private TextView titleView;
    private TextView actionButton;
    private View closeView;
    private ImageView endPageImage;

    //结果区
    boolean resultViewInflated = false;

    //动画
    private RotateAnimation firstRotateAnimation;
    private RotateAnimation secondRotateAnimation;
    private RotateAnimation thirdRotateAnimation;
    /**
     * Null until showResult inflates the result stub, and set back to null by release, so every
     * use checks for null.
     */
    private View redPacketView;
    private View openButton;

    private AdPlanDto adPlan;
    /**
     * Created in the constructor with this view as its target; it receives the plan in bindAd and
     * the player in createPlayer.
     */
    private RewardVideoPresenter controller;
    private MaterialDto material;

    //数据回调
    private DownloadTaskHandler.DownloadCallback listener;

    /**
     * Set only by the host constructor, so a view built from XML has none and a close click then
     * only releases the presenter.
     */
    private RewardFeedHost parentPage;
    /**
     * Taken from the material in bindAd, and also used as the key for VideoAdCache lookups and
     * caching.
     */
    private String videoSourceUrl;
    private SurfaceHolder surfaceHolder;
    /**
     * Reset in bindVideoInfo and set in onPrepared; completion, visibility changes, stopPlayback
     * and the timeout all check it.
     */
    private boolean prepared;
    /**
     * resume seeks here right after start and then clears it, so a stored position is used once.
     */
    private int seekPosition = 0;
    /**
     * Raw screen Y of the latest touch, read by getClickPosition when a click is reported.
     */
    private float touchY;
    private boolean windowVisible;
    /**
     * Volatile because the timeout sets it; once true, a late onPrepared returns without starting
     * playback.
     */
    private volatile boolean stopped = false;
    /**
     * Makes sure the full-buffer cache request in onBufferingUpdate is sent at most once per view.
     */
    private boolean cacheRequested = false;
    /**
     * getAndSet(true) in captureLastFrame lets the frame decode run only once, even if completion
     * is reported again.
     */
    private AtomicBoolean lastFrameCaptured = new AtomicBoolean(false);

    /**
     * The data source that was actually used, either the cache path or the network URL, so the
     * frame grab reads the same video.
     */
    private String currentUrl;


    /**
     * initViews must run before the presenter is built, because the presenter is handed this view
     * and may drive its child views.
     */
    public RewardVideoAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
        skipAllowed = false;
        controller = new RewardVideoPresenterImpl(this);
    }


    /**
     * Keeps the host so a close click can close its page.
     */
    public RewardVideoAdView(RewardFeedHost host) {
        this(host.getContext(), null);
        this.parentPage = host;
    }


    public RewardVideoAdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initViews(Context context) {
        // attachToRoot is true, so the layout's children are added straight into this FrameLayout
        // and can be found with findViewById.
        LayoutInflater.from(context).inflate(R.layout.scenesdk_zhike_reward_video_view, this, true);
        surfaceView = findViewById(R.id.surfaceView);
        loadingView = findViewById(R.id.loading);
        countdownView = findViewById(R.id.countdown_tv);
        videoView = findViewById(R.id.video);
        videoExtView = findViewById(R.id.video_ext);
        logoView = findViewById(R.id.video_logo);
        subTitleView = findViewById(R.id.video_sub_title);
        titleView = findViewById(R.id.video_title);
        actionButton = findViewById(R.id.tv_btn);
        closeView = findViewById(R.id.tv_close);
        endPageImage = findViewById(R.id.iv_end_page);

    }

    /**
     * Each call resets endPageShown so a fresh bind can play again. With a null plan or material,
     * the callback gets a message, the close button is shown and no player or surface callback is
     * set up.
     */
    public void bindAd(AdPlanDto plan, DownloadTaskHandler.DownloadCallback callback) {
        listener = callback;
        endPageShown = false;
        if (plan == null || plan.getMaterialDto() == null) {
            LogUtils.loge(null, "Ad data is Null");
            if (listener != null) {
                listener.onSuccess("视频材料数据为空");
            }
            dismiss();
            return;
        }
        adPlan = plan;
        material = plan.getMaterialDto();
        controller.setAdPlan(plan);

        videoSourceUrl = material.getVideo();
        setOnClickListener(this);
        // Posting puts the view setup and the callback's onComplete after the current UI pass
        // instead of running them inside bindAd.
        post(()-> onAdShown());
        // If onPrepared has not run within 10 seconds, timeoutTask stops loading and shows the
        // close button.
        ThreadUtils.runOnUiThreadDelayed(timeoutTask, 10_000);//10秒超时
        // The touch listener returns false, so the event still reaches the click handling and
        // onClick can read touchY.
        setOnTouchListener((v, event)-> recordTouchY(v,event));
    }

    private void onAdShown() {
        bindVideoInfo();
        if(listener != null){
            listener.onComplete();
        }
    }

    private boolean recordTouchY(View v, MotionEvent event) {
        touchY = event.getRawY();
        return false;
    }


    /**
     * Shows the loading spinner and clears prepared before registering the surface callback, whose
     * surfaceCreated starts loadVideo.
     */
    private void bindVideoInfo() {
        videoExtView.setVisibility(VISIBLE);
        LogUtils.logi(null, "视频链接：" + material.getVideo());
        loadingView.setVisibility(VISIBLE);
        prepared = false;
        surfaceView.setVisibility(VISIBLE);
        setupSurfaceHolder();
        Glide.with(logoView).load(material.getIcons()).into(logoView);
        if (!TextUtils.isEmpty(material.getLabel())) {
            titleView.setText(material.getLabel());
            titleView.setVisibility(VISIBLE);
        }else {
            titleView.setVisibility(GONE);
        }
        // The button keeps its layout text when the material has no button text.
        if (!TextUtils.isEmpty(material.getButton())) {
            actionButton.setText(material.getButton());
        }
        if (!TextUtils.isEmpty(material.getDetail())) {
            subTitleView.setText(material.getDetail());
            subTitleView.setVisibility(VISIBLE);
        }else {
            subTitleView.setVisibility(GONE);
        }
    }

    private void setupSurfaceHolder() {
        surfaceHolder = surfaceView.getHolder();
        // Keeps the screen on while the surface is shown; addCallback is what later triggers
        // loadVideo.
        surfaceHolder.setKeepScreenOn(true);
        surfaceHolder.addCallback(surfaceCallback);
    }


    /**
     * Does nothing if a player already exists. When a cached player is asked for but the cache
     * returns null, it falls back to a new player, and in both cases the listeners and presenter
     * are attached the same way.
     */
    private void createPlayer(boolean isUseCache) {
        if (mediaPlayer == null) {
            LogUtils.logi(null, "createPlayer usecache " + isUseCache);
            if (isUseCache) {
                mediaPlayer = VideoAdCache.getInstance(getContext()).takePlayer(videoSourceUrl);
            }
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                if (isUseCache) {
                    LogUtils.logw(null, "peek from cache mediaplayer is null");
                }
            }
            controller.attachPlayer(mediaPlayer);
            mediaPlayer.setOnBufferingUpdateListener(this);
            mediaPlayer.setOnVideoSizeChangedListener(this);
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnErrorListener(this);
        }
    }

    /**
     * Picks one of three sources. A player already held in VideoAdCache is treated as prepared and
     * onPrepared is called directly with no prepareAsync. A cached file is opened through its
     * local path, and otherwise the network URL is used. An empty URL only logs, so no player
     * exists and the timeout later shows the close button.
     */
    private void loadVideo() throws IOException {
        if(listener != null){
            listener.onFailed();
        }

        if (TextUtils.isEmpty(videoSourceUrl)) {
            LogUtils.loge(null, "视频连接为空");
            return;
        }
        VideoAdCache instance = VideoAdCache.getInstance(getContext());

        if (instance.hasPlayer(videoSourceUrl)) {
            LogUtils.logi(null, "peed mediaPlayer from cache " + videoSourceUrl);
            createPlayer(true);
            currentUrl = videoSourceUrl;
            onPrepared(mediaPlayer);
            return;
        }
        if (instance.isVideoCached(videoSourceUrl)) {
            String cachePath = instance.getCachePath(videoSourceUrl);
            Uri uri = Uri.parse(cachePath);
            LogUtils.logi(null, "load video from local cache");
            createPlayer(false);
            // setDataSource can throw IOException, which surfaceCreated catches and passes to the
            // callback.
            mediaPlayer.setDataSource(getContext(), uri);
            currentUrl = cachePath;
        }else {
            LogUtils.logi(null, "load video from net by init :" + videoSourceUrl);
            createPlayer(false);
            mediaPlayer.setDataSource(videoSourceUrl);
            currentUrl = videoSourceUrl;
        }
        // Preparation is asynchronous; onPrepared or onError follows on the player's callback
        // thread.
        mediaPlayer.prepareAsync();
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
    }

    /**
     * When buffering reaches 100 percent, the cache is asked once to store the video under
     * videoSourceUrl, using the application context instead of this view's context.
     */
    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {

        if(percent == 100 && !cacheRequested){
            cacheRequested = true;
            if(!TextUtils.isEmpty(videoSourceUrl)){
                VideoAdCache.getInstance(SceneAdSdk.getApplication())
                        .cacheVideo(videoSourceUrl);
            }else {
                LogUtils.logw(null,"cache video url is null or empty");
            }
        }
        LogUtils.logi(null, "onBufferingUpdate " + percent);
    }

    /**
     * Acts only after preparation and when the player has stopped. Setting endPageShown stops
     * visibility changes and surfaceCreated from restarting playback before the last frame is
     * grabbed and the presenter is told playback is done.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        LogUtils.logi(null, "onCompletion====");
        if (prepared && !mp.isPlaying()) {
            endPageShown = true;
            LogUtils.logi(null, "onCompletion delay show end page ");
            if (listener != null) {
                listener.onWait();
            }
            captureLastFrame();
            controller.completePlayback();
        }
    }

    /**
     * Pulses around the view's centre from 0.8 to 1.2 scale and back, 200 ms each way (400 ms per
     * cycle), repeating until the animation is cleared.
     */
    private void startScaleAnimation(View view) {
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.8f, 1.2f, 0.8f, 1.2f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setRepeatMode(ScaleAnimation.REVERSE);
        scaleAnimation.setRepeatCount(ScaleAnimation.INFINITE);
        scaleAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        scaleAnimation.setDuration(200);
        view.setAnimation(scaleAnimation);
        scaleAnimation.start();
    }

    /**
     * One shake swings the rotation through 0, -10, 0, 10, 0, -10 and 0 degrees in 300 ms, then
     * schedules the next shake 2000 ms later while redPacketView is still set.
     */
    private void startShakeAnimation(View view) {
        ObjectAnimator shakeAnimator = ObjectAnimator.ofFloat(view, "rotation",
                0f, -10f, 0f, 10f, 0f, -10f, 0f);
        shakeAnimator.setDuration(300);

        shakeAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (redPacketView != null) {
                    redPacketView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            startShakeAnimation(redPacketView);
                        }
                    }, 2000);
                }
            }
        });
        shakeAnimator.start();
    }

    /**
     * Chains three rotations about the centre: 0 to 5 degrees in 300 ms, 5 to -5 in 600 ms, then
     * -5 to 0 in 300 ms. When the second ends, the third starts and the first is posted again 2000
     * ms later, so a cycle begins every 2900 ms.
     */
    private void startRotateAnimation(View target) {

        RotateAnimation rotateAnimation1 = new RotateAnimation(0, 5,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);

        RotateAnimation rotateAnimation2 = new RotateAnimation(5, -5,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);

        RotateAnimation rotateAnimation3 = new RotateAnimation(-5, 0,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation3.setDuration(300);
        rotateAnimation3.setRepeatCount(0);
        rotateAnimation2.setDuration(600);
        rotateAnimation2.setRepeatCount(0);
        rotateAnimation1.setRepeatCount(0);
        rotateAnimation1.setDuration(300);

        rotateAnimation1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                target.startAnimation(rotateAnimation2);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        rotateAnimation2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                target.startAnimation(rotateAnimation3);
                target.postDelayed(() -> startDelayedAnimation(target, rotateAnimation1), 2000);
            }

            private void startDelayedAnimation(View target, RotateAnimation rotateAnimation1) {
                target.startAnimation(rotateAnimation1);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        target.startAnimation(rotateAnimation1);
    }

    private void onTimeout() {
        dismiss();
    }

    /**
     * Called both by the player and directly by loadVideo for cached players. The stopped check
     * keeps a late preparation after the timeout from starting playback.
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        LogUtils.logi(null, "onPrepared");
        if (stopped) {
            return;
        }
        prepared = true;
        if (listener != null) {
            listener.onResume();
        }
        resume();
        controller.startPolling();
    }

    /**
     * Hiding the window or having an end page pauses a running player and stops presenter polling.
     * Becoming visible with a prepared, non-playing player only restarts polling; surfaceCreated
     * starts the player again when the surface comes back.
     */
    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        windowVisible = visibility == VISIBLE;
        if (visibility != VISIBLE || endPageShown) {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                controller.stopPolling();
            }
        } else if ( prepared && mediaPlayer != null && !mediaPlayer.isPlaying()) {
            controller.startPolling();
        }
    }

    /**
     * Reports the touched screen region and the presenter's remaining seconds. adPlan is set here
     * because bindAd assigns it before setting this click listener. Download ads are also
     * registered by package name for download tracking and install reminders, and then the
     * resource's launch route is opened.
     */
    @Override
    public void onClick(View v) {
        if(listener != null){
            listener.onProgress(getClickPosition(), controller.getRemainingSeconds());
        }
        if (adPlan.isDownload() && adPlan.getResourceDto().getPackageName() != null) {
            //加入应用安装提醒
            ZhikeDownloadManager.getInstance(getContext()).putAdPlan(adPlan.getResourceDto().getPackageName(), adPlan);
            InstallAppData data = new InstallAppData();
            data.setPackageName(adPlan.getResourceDto().getPackageName());
            if (adPlan.getOriginAdInfo() != null) {
                data.setAdType(adPlan.getOriginAdInfo().getAdType());
                data.setAdSource(adPlan.getOriginAdInfo().getAdSource());
                data.setAdResourceId(adPlan.getOriginAdInfo().getAd_source_id());
                // Prefixing with an empty string turns the placement value into a String.
                data.setAdPlacement("" + adPlan.getOriginAdInfo().getAdPlacement());
            }
            InstallReminderManager.getInstance().scan(data);
        }
        RouteLauncher.launch(getContext(), adPlan.getResourceDto().getLaunch());
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * getLayoutParams is null until the view has been added to a parent, so this must run after
     * attachment.
     */
    private void fillParentLayout() {
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        setLayoutParams(layoutParams);
        requestLayout();
    }

    /**
     * Hides the spinner and starts the player only while the window is visible, seeking after
     * start and then clearing the stored position. The callback's onPause is still called when the
     * player was not playing, even if the window is hidden.
     */
    @Override
    public void resume() {
        if (loadingView != null) {
            loadingView.setVisibility(GONE);
        }
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                LogUtils.logd(null, " media is playing");
            } else {
                if (windowVisible) {
                    mediaPlayer.setDisplay(surfaceView.getHolder());
                    mediaPlayer.start();
                    mediaPlayer.seekTo(seekPosition);
                    seekPosition = 0;
                }
                if (listener != null) {
                    listener.onPause();
                }
            }
        } else {
            LogUtils.loge(null, "No media can play");
        }
    }

    @Override
    public void pause() {
        if (mediaPlayer != null) {
            if (!mediaPlayer.isPlaying()) {
                LogUtils.loge(null, " media is not in playing");
            } else {
                mediaPlayer.pause();
            }
        } else {
            LogUtils.loge(null, "No media can play");
        }
    }

    /**
     * Only a playing player is stopped; a paused one is left as it is.
     */
    @Override
    public void stop() {
        if (mediaPlayer != null) {
            if (!mediaPlayer.isPlaying()) {
                LogUtils.loge(null, " media is not in playing");
                return;
            } else {
                mediaPlayer.stop();
            }
        } else {
            LogUtils.loge(null, "No media can stop");
        }
    }

    @Override
    public void setSoundEnabled(boolean isEnabled) {
        if (mediaPlayer != null) {
            if (isEnabled) {
                mediaPlayer.setVolume(1.0f, 1.0f);
            } else {
                mediaPlayer.setVolume(0.0f, 0.0f);
            }
        } else {
            LogUtils.loge(null, "No media");
        }
    }

    /**
     * Seeks to the start and restarts if needed, which also covers the stopped state after
     * onCompletion.
     */
    @Override
    public void replay() {
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(0);
            if (!mediaPlayer.isPlaying()) {
                mediaPlayer.start();
            }
        } else {
            LogUtils.loge(null, "No media can stop");
        }
    }


    /**
     * The decode runs off the UI thread with MediaMetadataRetriever, and the result is shown in
     * onPostExecute on the UI thread.
     */
    private void captureLastFrame() {
        if(lastFrameCaptured.getAndSet(true)){
            return ;
        }
        LogUtils.logi(null, "开始捕获最后一帧的画面 " + currentUrl);
        new AsyncTask() {
            @Override
            protected Object doInBackground(Object[] objects) {
                return decodeFrame((String[])objects);
            }

            @Override
            protected void onPostExecute(Object o) {
                showFrame((Bitmap) o);
            }

            // Returns null for an empty URL or when setDataSource rejects it. The time is in
            // microseconds, so a player position of 15000 ms asks for the frame at 15,000,000 µs,
            // and OPTION_CLOSEST picks the nearest frame, not just the nearest key frame.
            protected Bitmap decodeFrame(String... videoUrl) {
                String url = videoUrl[0];
                LogUtils.logi(null, "开始捕获最后一帧的画面 " + url);
                if(TextUtils.isEmpty(url)){
                    return null;
                }
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    retriever.setDataSource(url);
                } catch (IllegalArgumentException ex) {
                    ex.printStackTrace();
                    return null;
                }
                return retriever.getFrameAtTime(mediaPlayer.getCurrentPosition() * 1000, MediaMetadataRetriever.OPTION_CLOSEST);
            }

            // On failure the end-page image stays hidden and only an error is logged.
            protected void showFrame(Bitmap bitmap) {
                if (bitmap != null) {
                    LogUtils.logi(null, "成功捕获最后一帧图片");
                    endPageImage.setImageBitmap(bitmap);
                    endPageImage.setVisibility(VISIBLE);
                }else {
                    LogUtils.loge(null,"捕获最后一帧图片失败");
                }
            }
        }.execute(new String[]{currentUrl});
    }

    /**
     * A positive count shows the number; zero or less hides the view.
     */
    @Override
    public void updateCountdown(int countdown) {
        if (countdown > 0) {
            countdownView.setVisibility(VISIBLE);
            countdownView.setText(countdown + "");
        } else {
            countdownView.setVisibility(GONE);
        }
    }

    /**
     * Returns early if the skip text is already set, so repeated presenter calls do not restyle
     * the view again. Otherwise it turns the countdown view into a 55 by 30 dp skip button with
     * its own click handler.
     */
    @Override
    public void enableSkip() {
        if("跳过".equals(countdownView.getText())){
            return ;
        }
        countdownView.setVisibility(VISIBLE);
        countdownView.setText("跳过");
        countdownView.setBackgroundResource(R.drawable.scenesdk_zhike_reward_video_skip_bg);
        ViewGroup.LayoutParams lp = countdownView.getLayoutParams();
        if (lp != null) {
            lp.width = PxUtils.dip2px(55f);
            lp.height = PxUtils.dip2px(30f);
            countdownView.setLayoutParams(lp);
        }

        countdownView.setOnClickListener((v)-> onSkipClicked(v));
    }

    /**
     * Order matters: stopPlayback also removes the surface callback, so a later surfaceCreated
     * cannot restart the video. Then the close button is shown, the presenter is marked done and
     * the callback is told before any result panel appears.
     */
    private void onSkipClicked(View v) {
        countdownView.setVisibility(GONE);
        stopPlayback();
        dismiss();
        controller.markPlaybackDone();
        if(listener != null){
            listener.onCancel();
        }

        if (adPlan.isShowResultView()) {
            showResult();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Set to false in the constructor.
     */
    boolean skipAllowed;
    /**
     * Set by onCompletion and cleared by bindAd; while true, playback is not restarted.
     */
    private boolean endPageShown;
    @Override
    public void dismiss() {
        closeView.setVisibility(VISIBLE);
        closeView.setOnClickListener((v)-> onCloseClicked(v));
    }

    private void onCloseClicked(View v) {
        if(parentPage != null){
            parentPage.closePage();
        }
        if(controller != null){
            controller.release();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * ViewStub.inflate can run once, and afterwards the stub id no longer resolves, so the flag
     * limits inflation and the animations to the first call. The logo, title and reward text are
     * refreshed on every call.
     */
    @Override
    public void showResult() {
        videoExtView.setVisibility(GONE);

        if (!resultViewInflated) {
            ViewStub viewStub = (ViewStub) findViewById(R.id.view_stub_result);
            viewStub.inflate();
            resultViewInflated = true;

            redPacketView = findViewById(R.id.video_result_redpacket);
            openButton = findViewById(R.id.video_result_open_btn);
            startScaleAnimation(openButton);
            startShakeAnimation(redPacketView);

        }
        ImageView logoView = (ImageView) findViewById(R.id.video_result_logo);
        Glide.with(logoView).load(material.getIcons())
                .into(logoView);
        if (!TextUtils.isEmpty(material.getLabel())) {
            TextView titleView = (TextView) findViewById(R.id.video_result_title);
            titleView.setText(material.getLabel());
        } else {
            findViewById(R.id.video_result_title).setVisibility(GONE);
        }
        // The reward text is only written for a positive amount; otherwise the layout's own text
        // stays.
        if (adPlan.getResultRewardMoney() > 0) {
            TextView moneyView = (TextView) findViewById(R.id.video_result_money);
            moneyView.setText("发来" + adPlan.getResultRewardMoney() + "元红包");
        }
    }

    /**
     * Stops only a prepared, playing player, but always removes the surface callback so no later
     * surface creation loads or starts the video.
     */
    private void stopPlayback() {
        if (prepared && mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        surfaceView.getHolder().removeCallback(surfaceCallback);
    }


    /**
     * Stops playback and cancels any rotation animations that are set, but leaves the player
     * allocated; release frees it.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopPlayback();
        if (firstRotateAnimation != null) {
            firstRotateAnimation.cancel();
        }
        if (secondRotateAnimation != null) {
            secondRotateAnimation.cancel();
        }
        if (thirdRotateAnimation != null) {
            thirdRotateAnimation.cancel();
        }
    }

    /**
     * Has an effect only if onPrepared has not run by then. It sets stopped first so a preparation
     * finishing later is ignored, then stops loading and shows the close button.
     */
    private Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            if (!prepared) {
                stopped = true;
                stopPlayback();
                onTimeout();
            }
        }
    };

    private SurfaceHolder.Callback2 surfaceCallback = new SurfaceHolder.Callback2() {
        @Override
        public void surfaceRedrawNeeded(SurfaceHolder holder) {
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            LogUtils.logd(null, "surfaceCreated");
            try {

                if (mediaPlayer == null && !prepared) {
                    loadVideo();
                } else if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
                    if(!endPageShown){
                        mediaPlayer.setDisplay(surfaceView.getHolder());
                        mediaPlayer.start();
                    }
                }
            } catch (IOException e1) {
                e1.printStackTrace();
                if (listener != null) {
                    listener.onSuccess(e1.getMessage());
                }
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            LogUtils.logd(null, "surfaceDestroyed====");
        }
    };

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        LogUtils.loge(null, "on media error : " + what + ", " + extra);
        return false;
    }


    /**
     * Releases and clears the player so createPlayer would build a new one, and clears the result
     * animations, nulling redPacketView so the shake loop stops rescheduling.
     */
    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (redPacketView != null) {
            redPacketView.clearAnimation();
            redPacketView = null;
        }
        if(openButton != null){
            openButton.clearAnimation();
            openButton = null;
        }
    }
    /**
     * Splits the screen by touch Y into three regions: above 80 dp, above the info panel's top, or
     * below it. For example, at a density of 3, 80 dp is 240 px, so a touch at Y 100 returns the
     * first label.
     */
    private String getClickPosition() {
        if(PxUtils.dip2px(80f) > touchY){
            return "视频顶部";
        }
        if(videoExtView.getTop() > touchY){
            return "视频中下部";
        }
        return "底部导航信息栏";
    }
}
