/*
 * Shows a reward feed ad page. It reads an AdPlanDto from the launching intent and takes the
 * one-shot listener parked in RewardFeedListenerHolder. It then inflates RewardFeedViewImpl with
 * itself as host and gives that view to a RewardFeedPresenterImpl, which binds the material and
 * runs a seconds countdown. Back presses are swallowed until the presenter reports the countdown
 * has reached zero, and the view's close button reaches finish through closePage. Any finish after
 * the listener is taken reports to it, and onDestroy drops both presenter and listener.
 */
package com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.view.reward_feed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.data.AdPlanDto;
import com.obraren.sceneadsdk.adcore.base.views.base.BaseActivity;
import com.obraren.sceneadsdk.adcore.utils.graphics.StatusBarUtils;

import unnamed.AdInitializer;
import unnamed.AdViewBinder;
import unnamed.FeedAdImpl;

public class RewardFeedAdActivity extends BaseActivity implements RewardFeedHost {
    public static final String KEY_DATA = "key_data";

    private RewardFeedPresenter mRewardFeedPresenter;

    private AdInitializer.InitListener mFeedAdEventListener;

    private RewardFeedViewBase rewardFeedView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setTransparentStatusBar(this);
        setContentView(R.layout.scenesdk_activity_reward_feed_ad);
        ViewGroup rootView = findViewById(R.id.root);

        Intent intent = getIntent();
        // Missing data finishes before takeListener runs, so a listener stored in the holder stays
        // there and finish notifies nobody.
        if (intent == null || intent.getSerializableExtra(KEY_DATA) == null) {
            finish();
            return;
        }
        mFeedAdEventListener = RewardFeedListenerHolder.getInstance().takeListener();
        AdPlanDto adPlanDto = (AdPlanDto) intent.getSerializableExtra(KEY_DATA);
        RewardFeedViewBase rewardFeedView = new RewardFeedViewImpl(this);
        View view = rewardFeedView.getView();
        rootView.addView(view);
        FeedAdImpl adViewBinder = new FeedAdImpl(adPlanDto);
        adViewBinder.bindView(view, new AdViewBinder.AdViewCallback() {
            @Override
            public void onShow() {
                // takeListener returns null when nothing was stored, so each relay checks the
                // listener first.
                if (mFeedAdEventListener != null) {
                    mFeedAdEventListener.onError();
                }
            }

            @Override
            public void onClick() {
                if (mFeedAdEventListener != null) {
                    mFeedAdEventListener.onFinish();
                }
            }
        });


        // bind must run before startCountdown: remainingSeconds starts at 0, so until bind loads
        // the award time canClose is already true.
        mRewardFeedPresenter = new RewardFeedPresenterImpl(rewardFeedView);
        mRewardFeedPresenter.bind(adPlanDto);
        mRewardFeedPresenter.startCountdown();
    }

    @Override
    public void onBackPressed() {
        // A null presenter, as after the missing-data finish, lets back close the page normally.
        if (mRewardFeedPresenter != null && !mRewardFeedPresenter.canClose()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mRewardFeedPresenter != null) {
            mRewardFeedPresenter.destroy();
            mRewardFeedPresenter = null;
        }
        // Once cleared, a finish reached after destruction sends no further event.
        mFeedAdEventListener = null;
    }

    @Override
    public void finish() {
        super.finish();
        if (mFeedAdEventListener != null) {
            mFeedAdEventListener.onStart();
        }
    }

    //
    // RewardFeedHost中的方法
    //
    @Override
    public void closePage() {
        finish();
    }

    @Override
    public ViewGroup getContainerView() {
        // Serves as the inflation parent in RewardFeedViewBase, which only uses it for layout
        // params and does not attach to it.
        return (ViewGroup) getWindow().getDecorView();
    }

    @Override
    public Context getContext() {
        return this;
    }
}
