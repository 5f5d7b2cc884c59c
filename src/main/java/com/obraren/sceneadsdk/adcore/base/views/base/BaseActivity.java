/*
 * Base activity that gives every subclass a window with no title and a progress dialog, created
 * when first needed and driven through the DialogHost calls. While SceneAdSdk reports test mode it
 * also shows a red banner once. When finishing, it can first open a page named in the launching
 * intent. The "back_route" extra is read in onCreate and held in mBackRounte until finish uses it.
 * Resources come back with font scale pinned to 1, and connectivity lookups go to the application
 * context.
 */
package com.obraren.sceneadsdk.adcore.base.views.base;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.adcore.utils.common.DialogFactory;
import com.obraren.sceneadsdk.base.utils.device.DeviceUtils2;

import unnamed.RouteLauncher;
import unnamed.ThreadUtils;

public abstract class BaseActivity extends AppCompatActivity implements DialogHost {

    /**
     * When non-empty, finish opens this route before closing, and clears it once used.
     */
    protected String mBackRounte;

    protected AlertDialog mDialog;

    protected boolean mIsInitTestTip = false;

    /**
     * Set in onDestroy so that showDialog refuses to show anything on a destroyed activity.
     */
    private boolean mIsDestory;

    public boolean isDestory() {
        return mIsDestory;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before content is set, so subclasses should set their
        // content only after calling super.onCreate.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);

        Intent intent = getIntent();
        if (intent != null) {
            mBackRounte = intent.getStringExtra("back_route");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, but mIsInitTestTip limits the banner to one per activity instance,
        // so once tapped away it does not come back on later resumes.
        initTestTip();
    }

    private void initTestTip() {
        if (SceneAdSdk.isTest() && !mIsInitTestTip) {
            TextView textView = new TextView(getApplicationContext());
            textView.setBackgroundColor(Color.RED);
            textView.setTextColor(Color.WHITE);
            textView.setPadding(5, 5, 5, 5);
            textView.setText("现在是测试服：" + DeviceUtils2.getAppInfo(getApplicationContext(), getPackageName()));

            // Attached straight to the decor view, so the banner overlays whatever content the
            // subclass sets, 50 px below the top on the left.
            ViewGroup viewGroup = (ViewGroup) getWindow().getDecorView();
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = 50;
            layoutParams.gravity = Gravity.LEFT;
            viewGroup.addView(textView, layoutParams);

            textView.setOnClickListener(v -> {
                viewGroup.removeView(v);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });

            mIsInitTestTip = true;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * 设置dialog显示内容
     */
    protected void setDialogMessage(String msg) {
        if (mDialog == null) {
            mDialog = createDialog();
        }
        mDialog.setMessage(msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mIsDestory = true;

        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

    protected boolean isDialogShow() {
        return mDialog != null && mDialog.isShowing();
    }

    @Override
    public void showDialog() {
        if (isDestory() || isFinishing()) {
            //Activity已经销毁时，不再显示dialog
            return;
        }

        // The dialog is reused, and show is skipped while it is already visible, so repeated calls
        // don't stack it.
        if (mDialog == null) {
            mDialog = createDialog();
        }
        if (!isDialogShow()) {
            mDialog.show();
        }
    }

    @Override
    public void hideDialog() {
        if (isDialogShow()) {
            mDialog.dismiss();
        }
    }

    protected AlertDialog createDialog() {
        return DialogFactory.createDialog(this);
    }

    @Override
    public Object getSystemService(String name) {
        // Connectivity lookups are answered by the application context, so the returned manager is
        // bound to it and not to this activity; a null name throws here.
        if (name.equals(Context.CONNECTIVITY_SERVICE)) {
            return getApplicationContext().getSystemService(name);
        }
        return super.getSystemService(name);
    }

    public String getTag() {
        return getClass().getSimpleName();
    }

    @Override
    public void finish() {
        // With a route set, the route is launched, the field is cleared, and finish runs again 500
        // ms later on the UI thread. That second call sees an empty route and does the real
        // finish, so the activity closes after the target page has started.
        if (TextUtils.isEmpty(mBackRounte)) {
            super.finish();
        } else {
            RouteLauncher.launch(this, mBackRounte);
            mBackRounte = null;
            ThreadUtils.runOnUiThreadDelayed(this::finish, 500L);
        }
    }

    /**
     * 解决系统字体大小改变，布局文件中sp单位字体大小会随着改变，导致布局乱的问题
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        // The configuration is rewritten only when the scale differs from 1, so normal calls
        // return the resources untouched.
        if (resources != null && resources.getConfiguration().fontScale != 1) {
            Configuration configuration = resources.getConfiguration();
            configuration.fontScale = 1;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }
}
