/*
 * Base fragment that waits to inflate its real layout until the fragment is both attached to a
 * created activity and visible to the user. onCreateView only returns an empty FrameLayout root.
 * Whichever of onActivityCreated or setUserVisibleHint first finds all conditions met inflates
 * getLayoutId into that root and calls initView and then initData, once per instance. It also
 * keeps a loading dialog, created when first needed, and records page statistics with an optional
 * entry source. Lifecycle events are forwarded to the Sensors Data tracker.
 */
package com.obraren.sceneadsdk.adcore.base.views.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.adcore.utils.common.DialogFactory;
import com.obraren.sceneadsdk.statistics.StatisticsTracker;

public abstract class BaseFragment extends Fragment {

    private String mName;

    private String mEnterFrom;

    /**
     * Container that is kept across view recreations; delayInflater inflates the subclass layout
     * into it.
     */
    protected ViewGroup mRootView;

    protected boolean mIsCreateView;

    protected boolean mIsActivityCreated;

    /**
     * Guards the one-time inflate and init. It is never reset, so later view recreations keep the
     * first inflated layout.
     */
    protected boolean mIsInitData;

    protected Dialog loadingDialog;

    private boolean mIsDestroy;

    protected boolean isLoadingDialogShow() {
        return loadingDialog != null && loadingDialog.isShowing();
    }

    public void showLoadingDialog() {
        // mIsDestroy is set in onDestroy before the dialog is hidden, so a call that arrives after
        // destruction shows nothing.
        if (mIsDestroy) {
            return;
        }

        if (loadingDialog == null) {
            loadingDialog = createDialog();
        }
        if (!isLoadingDialogShow()) {
            loadingDialog.show();
        }
    }

    public void hideLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    protected Dialog createDialog() {
        return DialogFactory.createDialog(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mRootView == null) {
            Context context;
            // Without an inflater, the root is built from the application context.
            if (inflater != null) {
                context = inflater.getContext();
            } else {
                context = SceneAdSdk.getApplication();
            }
            mRootView = new FrameLayout(context);
        }

        mIsCreateView = true;
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Example: a fragment created with the hint false skips init in onActivityCreated, and a
        // later setUserVisibleHint(true) finds all flags set and initializes here. Unlike the
        // onActivityCreated path, this path records no page show.
        if (mIsCreateView && mIsActivityCreated && !mIsInitData) {
            delayInflater();
            initView();
            initData();
            mIsInitData = true;
        }
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mIsActivityCreated = true;
        // The user visible hint defaults to true, so a fragment added in the usual way initializes
        // here right after its activity is created.
        if (mIsCreateView && !mIsInitData && getUserVisibleHint()) {
            delayInflater();
            initView();
            initData();
            mIsInitData = true;

            statisticsPageShow();
        }
    }

    private void delayInflater() {
        if (mRootView != null) {
            mRootView.removeAllViews();
            // removeAllViews runs first so that a repeated inflate does not stack layouts;
            // attachToRoot true puts the inflated tree directly under mRootView.
            LayoutInflater.from(mRootView.getContext()).inflate(getLayoutId(), mRootView, true);
        }
    }

    protected abstract int getLayoutId();

    protected boolean isDestroy() {
        return mIsDestroy;
    }

    @Override
    public void onDestroy() {
        mIsDestroy = true;
        hideLoadingDialog();
        super.onDestroy();
    }

    public String getTabName() {
        return mName;
    }

    public void setName(String name) {
        this.mName = name;
    }

    protected abstract void initView();

    protected abstract void initData();

    public <T extends View> T findViewById(int viewId) {
        // Searches only inside the root, and returns null before onCreateView has built it.
        if (mRootView != null) {
            return mRootView.findViewById(viewId);
        }
        return null;
    }

    /**
     * 设置来源
     *
     * @param from 来源
     */
    public BaseFragment setEnterFrom(String from) {
        this.mEnterFrom = from;
        return this;
    }

    /**
     * 返回Fragment需要统计的页面名称
     */
    protected String getStatisticsPageName() {
        return null;
    }

    protected void statisticsPageShow() {
        // Nothing is tracked unless a subclass returns a non-empty page name. If an entry source
        // is set, it is passed to the tracker before the page is recorded.
        if (!TextUtils.isEmpty(getStatisticsPageName())) {
            if (!TextUtils.isEmpty(mEnterFrom)) {
                StatisticsTracker.setFrom(mEnterFrom);
            }
            StatisticsTracker.getInstance(getContext()).trackPage(getStatisticsPageName());
        }
    }

    /**
     * 处理返回事件
     *
     * @return false 代表没有处理，需要用户处理，
     */
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }
}
