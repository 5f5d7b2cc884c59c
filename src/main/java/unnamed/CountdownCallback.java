package unnamed;

import android.widget.TextView;

/**
 * 插屏样式倒计时的显示：每秒收到一次剩余秒数，写进倒计时文字
 */
public abstract class CountdownCallback {

    private final TextView textView;

    public CountdownCallback(TextView textView) {
        this.textView = textView;
    }

    /**
     * Null when the style has no countdown text; onTick must allow for that.
     */
    public TextView getTextView() {
        return textView;
    }

    /**
     * @param second 剩余秒数，最后一次是 0
     */
    public abstract void onTick(int second);
}
