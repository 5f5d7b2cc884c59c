package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;
import com.obraren.sceneadsdk.adcore.utils.common.ViewUtils;

/**
 * 插屏广告样式的基类：绑定素材后开始倒计时，每秒把剩余秒数交给 {@link CountdownCallback}。
 * 渲染类型 {@link #getRenderType()} 为 1 的样式在倒计时结束前不显示关闭按钮，0 的关闭按钮一直在。
 * 子类可在 initCountdown / startCountdown 里用 {@link #setCountdown(CountdownCallback)} 换掉倒计时的显示。
 */
public abstract class BaseInteractionView extends AbstractAdView implements BannerAdRender {

    /** 倒计时秒数 */
    private static final int COUNTDOWN_SECONDS = 5;

    /**
     * Bound to the main looper, so ticks and the view changes they make run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private CountdownCallback countdown;
    private int remainSeconds;

    private final Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            // bindAd already showed 5, so the first run of this shows 4.
            remainSeconds--;
            tick();
        }
    };

    public BaseInteractionView(Context context, ViewGroup parent) {
        super(context, parent);
        rootView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {

            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Drops the pending tick once the view leaves the window, so no countdown touches
                // a detached view. Attaching again does not restart it.
                handler.removeCallbacks(tickRunnable);
            }
        });
    }

    /**
     * 倒计时文字，布局里没有时返回 null
     */
    public TextView getCountdownView() {
        // This base class has no countdown text, so the default callback does nothing.
        return null;
    }

    /**
     * 0：关闭按钮一直显示；1：倒计时结束才显示关闭按钮
     */
    protected int getRenderType() {
        return 0;
    }

    protected void setCountdown(CountdownCallback countdown) {
        this.countdown = countdown;
    }

    protected void initCountdown() {
        startCountdown();
    }

    /**
     * 默认的倒计时显示：剩余秒数，到 0 时隐藏
     */
    protected void startCountdown() {
        setCountdown(new CountdownCallback(getCountdownView()) {
            @Override
            public void onTick(int second) {
                TextView textView = getTextView();
                if (textView == null) {
                    return;
                }
                if (second > 0) {
                    textView.setText(String.valueOf(second));
                } else {
                    ViewUtils.hide(textView);
                }
            }
        });
    }

    @Override
    public void bindAd(NativeAd<?> ad) {
        super.bindAd(ad);
        // Runs before the first tick so that a subclass's setCountdown is in place when 5 is
        // shown.
        initCountdown();
        if (getRenderType() == 1) {
            ViewUtils.hide(getCloseButton());
        }
        // Removing a pending tick first keeps a second bindAd from running two countdowns at once.
        handler.removeCallbacks(tickRunnable);
        remainSeconds = COUNTDOWN_SECONDS;
        tick();
    }

    /**
     * Calls go 5, 4, 3, 2, 1, 0, one second apart. At 0 the close button is shown and no further
     * tick is posted.
     */
    private void tick() {
        if (countdown != null) {
            countdown.onTick(remainSeconds);
        }
        if (remainSeconds > 0) {
            handler.postDelayed(tickRunnable, 1000);
        } else {
            ViewUtils.show(getCloseButton());
        }
    }
}
