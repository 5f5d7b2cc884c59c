/*
 * Base for reward feed views. The constructor inflates getLayoutId() against the host's container
 * without attaching to it, then calls initViews so subclasses can look up children with findView.
 */
package com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.view.reward_feed;

import android.view.LayoutInflater;
import android.view.View;

public abstract class RewardFeedViewBase implements RewardFeedView {
    protected RewardFeedHost host;
    protected View view;

    RewardFeedViewBase(RewardFeedHost rewardFeedHost) {
        this.host = rewardFeedHost;
        view = LayoutInflater.from(host.getContext()).inflate(getLayoutId(), host.getContainerView(), false);
        // initViews runs inside the super constructor, before subclass field initializers, so
        // fields assigned there must not have initializers of their own or they would be
        // overwritten.
        initViews();
    }

    protected abstract int getLayoutId();

    protected abstract void initViews();

    protected <T extends View> T findView(int id) {
        return view == null ? null : view.findViewById(id);
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public void detach() {
        host = null;
    }
}
