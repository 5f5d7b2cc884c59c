package org.cocos2dx.javascript;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import org.cocos2dx.javascript.bridge.CocosBridgeHandle;
import org.cocos2dx.javascript.bridge_interface.BaseCocosInterface;
import org.cocos2dx.javascript.bridge_interface.CocosInterfaceImpl;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.cocos2dx.lib.IGamePage;

/**
 * The game page: shows the engine's surface with the feed ad container above it. Calls from the
 * host go to the game as script calls, which run on the GL thread in the order they are made.
 */
public class AppActivity extends Fragment implements IGamePage {

    private Cocos2dxGLSurfaceView mGLSurfaceView;

    private FrameLayout mFeedAdContainer;

    // Serves the game's calls while this page is bound to the bridge.
    private BaseCocosInterface mCocosInterface;

    // Set by the game through enableOnResumeOnPause; while false, resume and pause are not passed on.
    private boolean mCallbackWhenResumeAndPause;

    /**
     * The empty public constructor is required because the framework recreates fragments through
     * it.
     */
    public AppActivity() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The game's JS calls reach CocosInterfaceImpl through the bridge from here on.
        mCocosInterface = new CocosInterfaceImpl(this);
        CocosBridgeHandle.bindBridge(mCocosInterface, this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        mGLSurfaceView = new Cocos2dxGLSurfaceView(inflater.getContext());
        root.addView(mGLSurfaceView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The ad container is added after the surface so it is drawn on top of it, and both fill
        // the root.
        mFeedAdContainer = new FrameLayout(inflater.getContext());
        root.addView(mFeedAdContainer, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A web page opened from the game (CocosWebViewActivity) binds the bridge to itself; the
        // game takes it back when it is in front again.
        CocosBridgeHandle.bindBridge(mCocosInterface, this);
        if (mCallbackWhenResumeAndPause) {
            queueEvent("onGameResume()");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mCallbackWhenResumeAndPause) {
            queueEvent("onGamePause()");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The bridge is recycled before the interface it served is destroyed. The field is then
        // cleared, so a second call skips both steps.
        if (mCocosInterface != null) {
            CocosBridgeHandle.recycle();
            mCocosInterface.destroy();
            mCocosInterface = null;
        }
    }

    /**
     * Each of these methods only queues a script call of the same name. Whether the game defines
     * that function is not checked here.
     */
    public void onGameBackPressed() {
        queueEvent("onGameBackPressed()");
    }

    public void backFromIdiomAnswer() {
        queueEvent("backFromIdiomAnswer()");
    }

    public void showWithdrawPage() {
        queueEvent("showWithdrawPage()");
    }

    public void clickNotificationType() {
        queueEvent("clickNotificationType()");
    }

    public void customNotificationClicked() {
        queueEvent("customNotificationClicked()");
    }

    public void showNewVersionTips() {
        queueEvent("showNewVersionTips()");
    }

    public void bindWechatSuccess() {
        queueEvent("bindWechatSuccess()");
    }

    public void bindWechatFailed() {
        queueEvent("bindWechatFailed()");
    }

    /**
     * The number is written as a literal, so 300 gives keyboardStatusChanged(300).
     */
    public void keyboardStatusChanged(int keyboardHeight) {
        queueEvent(String.format("keyboardStatusChanged(%d)", keyboardHeight));
    }

    public void replayGameMusic() {
        queueEvent("replayGameMusic()");
    }

    public void pauseGameMusic() {
        queueEvent("pauseGameMusic()");
    }

    public void taskDownloadComplete(int taskId) {
        queueEvent(String.format("taskDownloadComplete(%d)", taskId));
    }

    public void taskInstallComplete(int taskId) {
        queueEvent(String.format("taskInstallComplete(%d)", taskId));
    }

    public void openPageMiniGame() {
        queueEvent("openPageMiniGame()");
    }

    public void showDailyTask() {
        queueEvent("showDailyTask()");
    }

    /**
     * This is null until onCreateView has run.
     */
    @Override
    public Cocos2dxGLSurfaceView getGLSurfaceView() {
        return mGLSurfaceView;
    }

    @Override
    public void runOnGLThread(Runnable r) {
        Cocos2dxHelper.runOnGLThread(r);
    }

    @Override
    public void setKeepScreenOn(boolean value) {
        // Before onCreateView the request is dropped, not remembered for later.
        if (mGLSurfaceView != null) {
            mGLSurfaceView.setKeepScreenOn(value);
        }
    }

    @Override
    public void queueEvent(String jsContent) {
        // This returns at once, and jsContent must be a complete script expression because it is
        // evaluated later on the GL thread.
        runOnGLThread(() -> Cocos2dxJavascriptJavaBridge.evalString(jsContent));
    }

    @Override
    public void enableOnBackPressed(boolean enable) {
        // Nothing to switch: the host activity passes every back press on through onGameBackPressed.
    }

    @Override
    public void enableOnResumeOnPause(boolean enable) {
        this.mCallbackWhenResumeAndPause = enable;
    }

    @Override
    public void runOnUiThread(Runnable jsContent) {
        // getActivity() is null while the fragment is detached, and the runnable is then dropped.
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(jsContent);
        }
    }

    @Override
    public ViewGroup getFeedAdContainer() {
        return mFeedAdContainer;
    }

    @Override
    public void callLoadSdkAd(String callback) {
        // callback is inserted verbatim as the argument, so it must already be script text. For
        // example, {"a":1} gives sdkAdListener({"a":1}).
        queueEvent("sdkAdListener(" + callback + ")");
    }

    @Override
    public void callLoadAdView(String callback) {
        queueEvent("adViewListener(" + callback + ")");
    }
}
