/*
 * Shows a pop-up card for goods newly put on sale in a live room and serves as the long-connection
 * presenter's GoodsPutawayListener. A putaway signal caches each item's jump URL and starts a
 * server request that may replace those URLs with detail URLs. It then binds a single-item or
 * multi-item layout, each inflated lazily from its ViewStub, and plays a 300 ms scale-and-fade in.
 * A hide message is queued 10300 ms later. The card also hides when the close button is tapped or
 * when a sold-out signal names a cached item. isShowing gates both signal entry points. Tapping an
 * item opens its cached URL, falls back to defaultJumpUrl, and reports the click.
 */
package com.kwad.sdk.live.ec.shop.kwai;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.kuaishou.merchant.message.nano.LiveRoomSignalMessage.ItemInfo;
import com.kwad.sdk.R;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.contentalliance.detail.DetailBasePresenter;
import com.kwad.sdk.core.imageloader.ImageLoaderProxy;
import com.kwad.sdk.core.log.KsLogger;
import com.kwad.sdk.core.network.NetworkRequest;
import com.kwad.sdk.core.network.ResultCallback;
import com.kwad.sdk.core.report.util.ReportUtils;
import com.kwad.sdk.ec.jump.GoodsJumpUtils;
import com.kwad.sdk.internal.api.SceneImpl;
import com.kwad.sdk.live.ec.model.LiveGoodsInfo;
import com.kwad.sdk.live.ec.model.LiveGoodsResultData;
import com.kwad.sdk.live.ec.request.GoodsDetailRequest;
import com.kwad.sdk.live.kwai.CubicBezierInterpolator;
import com.kwad.sdk.live.mode.LiveModeUtils;
import com.kwad.sdk.utils.DimenUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiveNewGoodsView extends DetailBasePresenter implements View.OnClickListener, LiveLongConnectionPresenter.GoodsPutawayListener {
    public static final String TAG = LiveNewGoodsView.class.getSimpleName();

    /**
     * Set true in showGoods and cleared as soon as a hide starts, not when the hide animation
     * ends.
     */
    private boolean isShowing = false;
    private ViewStub multiGoodsStub;
    private View multiGoodsView;
    private View goodsView;
    private ViewStub singleGoodsStub;
    private View singleGoodsView;
    private View closeButton;
    private AnimatorSet showAnimator;
    private AnimatorSet hideAnimator;
    /**
     * Maps item id to jump URL for the items on the current card. It is filled from the signal,
     * overwritten by the detail request, and cleared on each putaway and on unbind.
     */
    private final Map<String, String> jumpUrlMap = new HashMap<>();
    /**
     * The handler is created with this presenter; its Looper comes from the thread that constructs
     * the presenter.
     */
    private final GoodsHandler handler = new GoodsHandler(this);
    /**
     * A null constructor argument becomes "", and each putaway replaces it with the first item's
     * jump URL when that URL is non-empty.
     */
    private String defaultJumpUrl;

    public LiveNewGoodsView(String defaultJumpUrl) {
        if (defaultJumpUrl == null) {
            defaultJumpUrl = "";
        }
        this.defaultJumpUrl = defaultJumpUrl;
    }

    @Override
    public void onGoodsPutaway(ItemInfo[] items) {
        KsLogger.d(TAG, "receive new goods putaway");
        // A putaway that arrives while the card is showing is dropped, not queued.
        if (isShowing) {
            return;
        }
        if (items == null || items.length < 1) {
            return;
        }
        cacheJumpUrls(items);
        requestGoodsDetails(items);
        // Example: if the first item's jumpUrl is empty, the previous default stays in place.
        defaultJumpUrl = TextUtils.isEmpty(items[0].jumpUrl) ? defaultJumpUrl : items[0].jumpUrl;
        // Cancelling fires the hide listener's end callback, which hides both layouts; showGoods
        // runs afterwards and makes the needed layout visible again.
        if (hideAnimator != null && hideAnimator.isStarted()) {
            hideAnimator.cancel();
        }
        goodsView.setVisibility(View.VISIBLE);
        // Posting defers the pivot until the view has been laid out, so width and height are
        // measured; the card then scales from its bottom-right corner.
        goodsView.post(new Runnable() {
            @Override
            public void run() {
                updatePivotForHide();
            }
        });
        showGoods(items);
    }

    @Override
    public void onGoodsSoldOut(ItemInfo[] items) {
        KsLogger.d(TAG, "receive new goods sold out");

        // Sold-out signals only matter while a card is showing.
        if (!isShowing) {
            return;
        }

        // If any sold-out item is on the current card, the pending auto-hide is cancelled and the
        // card hides at once.
        for (ItemInfo o : items) {
            String itemId = o.itemId;
            if (jumpUrlMap.containsKey(itemId)) {
                handler.removeMessages(GoodsHandler.MSG_HIDE);
                hideView();
                return;
            }
        }
    }

    @Override
    protected void onBind() {
        super.onBind();
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        goodsView = findViewById(R.id.ksad_live_new_goods);
        singleGoodsStub = (ViewStub) findViewById(R.id.ksad_good_center_container);
        multiGoodsStub = (ViewStub) findViewById(R.id.ksad_good_center_container1);
        closeButton = findViewById(R.id.ksad_good_top_right);
        closeButton.setOnClickListener(this);
        // The close button starts hidden.
        closeButton.setVisibility(View.GONE);
    }

    @Override
    protected void onUnbind() {
        super.onUnbind();
        // Removes the pending auto-hide so it cannot fire after unbind.
        handler.removeCallbacksAndMessages(null);
        jumpUrlMap.clear();
        if (hideAnimator != null) {
            hideAnimator.cancel();
        }
        if (showAnimator != null) {
            showAnimator.cancel();
        }
        goodsView.setVisibility(View.GONE);
        isShowing = false;
    }

    private void showGoods(ItemInfo[] items) {
        isShowing = true;
        // One item uses the single layout; two or more use the multi layout.
        if (items.length == 1) {
            bindSingleGoods(items);
        } else {
            bindMultiGoods(items);
        }
        showView();
        // After 10300 ms the handler calls autoHide, unless a sold-out signal removed the message
        // first.
        handler.sendEmptyMessageDelayed(GoodsHandler.MSG_HIDE, 10300);
    }

    /**
     * Puts the pivot at the bottom-right corner; the show and hide scales both grow from or shrink
     * toward it.
     */
    private void updatePivotForHide() {
        goodsView.setPivotX(goodsView.getWidth());
        goodsView.setPivotY(goodsView.getHeight());
    }

    private void updatePivotForShow() {
        goodsView.setPivotX(goodsView.getWidth());
        goodsView.setPivotY(goodsView.getHeight());
    }

    private void showView() {
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(goodsView, "scaleX", 0.0f, 1.0f);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(goodsView, "scaleY", 0.0f, 1.0f);
        CubicBezierInterpolator interpolator = new CubicBezierInterpolator(0.42f, 0.58f, 0, 1.00f);
        scaleXAnimator.setInterpolator(interpolator);
        scaleYAnimator.setInterpolator(interpolator);
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(goodsView, "alpha", 0, 1);
        alphaAnimator.setInterpolator(new CubicBezierInterpolator(0.25f, 0.1f, 0.25f, 1.00f));
        showAnimator = new AnimatorSet();
        showAnimator.playTogether(scaleXAnimator, scaleYAnimator, alphaAnimator);
        showAnimator.setDuration(300);
        showAnimator.start();
    }

    private void hideView() {
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(goodsView, "scaleX", 1.0f, 0.0f);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(goodsView, "scaleY", 1.0f, 0.0f);
        CubicBezierInterpolator interpolator = new CubicBezierInterpolator(0.25f, 0.1f, 0.06f, 1.00f);
        scaleXAnimator.setInterpolator(interpolator);
        scaleYAnimator.setInterpolator(interpolator);
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(goodsView, "alpha", 1, 0);
        alphaAnimator.setInterpolator(new CubicBezierInterpolator(0.25f, 0.1f, 0.25f, 1.00f));
        // Recomputes the pivot after the next layout pass, in case the card's size changed.
        goodsView.post(new Runnable() {
            @Override
            public void run() {
                updatePivotForShow();
            }
        });
        hideAnimator = new AnimatorSet();
        // When the hide finishes, both layouts are hidden; goodsView itself stays VISIBLE at zero
        // scale and alpha.
        hideAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (singleGoodsView != null) {
                    singleGoodsView.setVisibility(View.GONE);
                }
                if (multiGoodsView != null) {
                    multiGoodsView.setVisibility(View.GONE);
                }
            }
        });
        hideAnimator.playTogether(scaleXAnimator, scaleYAnimator, alphaAnimator);
        hideAnimator.setDuration(300);
        hideAnimator.start();
        // Cleared immediately so a new putaway can interrupt this hide through the cancel in
        // onGoodsPutaway.
        isShowing = false;
    }

    private void bindSingleGoods(ItemInfo[] items) {
        if (singleGoodsView == null) {
            singleGoodsView = singleGoodsStub.inflate();
        }
        singleGoodsView.setVisibility(View.VISIBLE);
        if (multiGoodsView != null) {
            multiGoodsView.setVisibility(View.GONE);
        }
        ImageView icon = singleGoodsView.findViewById(R.id.ksad_good_icon);
        TextView title = singleGoodsView.findViewById(R.id.ksad_good_title);
        TextView price = singleGoodsView.findViewById(R.id.ksad_good_price);
        // Price text is prefixed with the yuan sign, for example "9.9" becomes "￥9.9".
        price.setText(String.format("￥%s", items[0].price));
        title.setText(items[0].title);
        TextView topCenter = (TextView) findViewById(R.id.ksad_good_top_center);
        topCenter.setText(getContext().getResources().getString(R.string.ksad_live_single_goods_up_title));
        // Loads the first image URL, using the cover background both while loading and on failure.
        ImageLoaderProxy.INSTANCE.load(mDetailContext.mContext, items[0].imageUrl[0].url, icon,
                getContext().getResources().getDrawable(R.drawable.ksad_square_item_cover_bg),
                getContext().getResources().getDrawable(R.drawable.ksad_square_item_cover_bg), 8);
        // Element type 8 is passed on to the jump call and the click report.
        bindClickListener(singleGoodsView, items[0].itemId, 8);
    }

    private void bindMultiGoods(ItemInfo[] items) {
        if (multiGoodsView == null) {
            multiGoodsView = multiGoodsStub.inflate();
        }
        multiGoodsView.setVisibility(View.VISIBLE);
        if (singleGoodsView != null) {
            singleGoodsView.setVisibility(View.GONE);
        }
        View frame1 = multiGoodsView.findViewById(R.id.ksad_good_frame1);
        View frame2 = multiGoodsView.findViewById(R.id.ksad_good_frame2);
        View frame3 = multiGoodsView.findViewById(R.id.ksad_good_frame3);
        ImageView icon1 = multiGoodsView.findViewById(R.id.ksad_good_icon1);
        TextView price1 = multiGoodsView.findViewById(R.id.ksad_goods_price1);
        ImageView icon2 = multiGoodsView.findViewById(R.id.ksad_good_icon2);
        TextView price2 = multiGoodsView.findViewById(R.id.ksad_goods_price2);
        ImageView icon3 = multiGoodsView.findViewById(R.id.ksad_good_icon3);
        TextView price3 = multiGoodsView.findViewById(R.id.ksad_goods_price3);

        TextView topCenter = (TextView) findViewById(R.id.ksad_good_top_center);
        topCenter.setText(String.format(getContext().getString(R.string.ksad_live_multi_goods_up_title), items.length));

        // the frames show the items in reverse order
        int frameIndex2 = items.length == 2 ? 1 : 2;
        int frameIndex1 = frameIndex2 - 1;

        // bind
        frame1.setVisibility(View.VISIBLE);
        price1.setText(String.format("￥%s", items[frameIndex2].price));

        // One light-grey placeholder with 8 dp corners is shared by all frames.
        GradientDrawable placeHolder = new GradientDrawable();
        placeHolder.setColor(0xFFEAEAEA);
        placeHolder.setCornerRadius(DimenUtils.dipToPx(frame1.getContext(), 8.0f));
        ImageLoaderProxy.INSTANCE.load(mDetailContext.mContext, items[frameIndex2].imageUrl[0].url, icon1, placeHolder, placeHolder, 8);
        bindClickListener(frame1, items[frameIndex2].itemId, 8);

        frame2.setVisibility(View.VISIBLE);
        price2.setText(String.format("￥%s", items[frameIndex1].price));
        ImageLoaderProxy.INSTANCE.load(mDetailContext.mContext, items[frameIndex1].imageUrl[0].url, icon2, placeHolder, placeHolder, 8);
        bindClickListener(frame2, items[frameIndex1].itemId, 8);

        if (items.length == 2) {
            // INVISIBLE keeps frame3's space, so the first two frames keep their layout positions.
            frame3.setVisibility(View.INVISIBLE);
        } else {
            frame3.setVisibility(View.VISIBLE);
            price3.setText(String.format("￥%s", items[0].price));
            ImageLoaderProxy.INSTANCE.load(
                    mDetailContext.mContext, items[0].imageUrl[0].url, icon3, placeHolder, placeHolder, 8);
            bindClickListener(frame3, items[0].itemId, 8);
        }
    }

    private void bindClickListener(View goodsView, String itemId, final int elementType) {
        // The URL is looked up at click time, so a detail URL that arrives after binding is still
        // used.
        goodsView.setOnClickListener((v) -> onGoodsClick(itemId, elementType, v));
    }

    private void onGoodsClick(String itemId, final int elementType, View v) {
        KsScene mAdScene = mDetailContext.mDetailParams.mAdScene;
        // Without a scene there is no jump and no report, only click tracking.
        if (mAdScene != null) {
            String itemJumpUrl = jumpUrlMap.get(itemId);
            GoodsJumpUtils.openJump(v.getContext(), mAdScene.getBackUrl(),
                    elementType,
                    mAdScene.getPromoteId(),
                    TextUtils.isEmpty(itemJumpUrl) ? defaultJumpUrl : itemJumpUrl,
                    LiveModeUtils.getJumpInfo(mDetailContext.mDetailParams), LiveModeUtils.getJumpExtra(mDetailContext.mDetailParams));
            Map<String, Object> elementDetailPackage = new HashMap<>();
            elementDetailPackage.put("element_type", elementType);
            ReportUtils.reportElementClick(mDetailContext.mDetailParams, elementDetailPackage);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onClick(View v) {
        if (v == closeButton) {
            hideView();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void cacheJumpUrls(ItemInfo[] items) {
        // Cleared first so sold-out matching and detail updates only consider the current card.
        jumpUrlMap.clear();
        for (ItemInfo o : items) {
            jumpUrlMap.put(o.itemId, o.jumpUrl);
        }
    }

    private void requestGoodsDetails(ItemInfo[] items) {
        final SceneImpl mAdScene = mDetailContext.mDetailParams.mAdScene;
        if (mAdScene == null) {
            return;
        }
        String liveStreamId = LiveModeUtils.getLiveStreamId(mDetailContext.mDetailParams.mLiveInfo);
        String extData = LiveModeUtils.getExtData(mDetailContext.mDetailParams);
        final GoodsDetailRequest request = new GoodsDetailRequest(liveStreamId, extData,
                mAdScene.getPromoteId(),
                mAdScene.getComment());
        // The item id is sent only for a single-item card; for several items the request goes
        // without one.
        if (items.length == 1 && items[0] != null) {
            request.setItemId(items[0].itemId);
        }
        request.request(new ResultCallback<NetworkRequest, LiveGoodsResultData>() {

            @Override
            public void onError(NetworkRequest request, int code, String msg) {
                super.onError(request, code, msg);
                KsLogger.d("request itemInfo", "onError: " + msg);
            }

            @Override
            public void onSuccess(NetworkRequest request, LiveGoodsResultData data) {
                List<LiveGoodsInfo> liveGoodsInfos = data.liveGoodsInfos;
                // An empty map, for example after unbind cleared it, means the response no longer
                // applies.
                if (liveGoodsInfos == null || jumpUrlMap.isEmpty()) {
                    return;
                }
                for (LiveGoodsInfo info : liveGoodsInfos) {
                    // Only items already on the card get their URL replaced; other returned items
                    // are ignored.
                    if (jumpUrlMap.containsKey(info.itemId)) {
                        jumpUrlMap.put(info.itemId, info.itemDetailUrl);
                    }
                }
            }
        });

    }

    /**
     * The message code is not used; every auto-hide message simply hides the card.
     */
    private void autoHide(int msg) {
        hideView();
    }

    /**
     * Static with a weak reference, so queued messages do not keep the presenter reachable; if it
     * has been collected, the message is dropped.
     */
    private static class GoodsHandler extends Handler {
        static final int MSG_HIDE = 1;
        private final WeakReference<LiveNewGoodsView> viewRef;

        private GoodsHandler(LiveNewGoodsView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            LiveNewGoodsView view = viewRef.get();
            if (view == null) {
                return;
            }
            switch (msg.what) {
                case MSG_HIDE:
                    view.autoHide(msg.what);
                    break;
            }
        }
    }
}
