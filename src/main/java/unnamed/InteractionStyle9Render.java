/*
 * Interaction view on the style-9 layout that combines a slowly rotating light (fo_light) with a
 * pulsing bottom button. Both animations start in the constructor without null checks, so the
 * layout must provide both ids. The bottom button is both action button and click target, and
 * bindAd reflows its text into two-character lines as style 5 does. The countdown binder shows a
 * plain seconds message and switches to a fixed text at zero instead of hiding.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;

public class InteractionStyle9Render extends BaseInteractionView {

    private final TextView bottomButton;

    public InteractionStyle9Render(Context context, ViewGroup parent) {
        super(context, parent);
        // fo_light must exist, because startAnimation below is called without a null check.
        View lightView = rootView.findViewById( R.id.fo_light );
        RotateAnimation lightAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // At 6000 ms per turn, this light spins at half the speed of styles 5 and 7.
        lightAnimation.setDuration(6 * 1000);// 6秒转一圈
        lightAnimation.setRepeatCount(Animation.INFINITE);
        lightAnimation.setInterpolator(new LinearInterpolator());
        lightView.startAnimation(lightAnimation);

        bottomButton = rootView.findViewById( R.id.bottom_btn );
        // Pulses between 90% and 105% of full size, 200 ms per direction, reversing on each
        // repeat.
        ScaleAnimation adButtonAnimation = new ScaleAnimation(0.9f, 1.05f, 0.9f, 1.05f,
                Animation.RELATIVE_TO_SELF,0.5f , Animation.RELATIVE_TO_SELF, 0.5f);
        adButtonAnimation.setRepeatMode(Animation.REVERSE);
        adButtonAnimation.setRepeatCount(Animation.INFINITE);
        adButtonAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        adButtonAnimation.setDuration(200);
        bottomButton.setAnimation(adButtonAnimation);
        adButtonAnimation.start();
    }

    @Override
    public TextView getCountdownView() {
        return rootView.findViewById( R.id.native_interction_countdown_text );
    }

    @Override
    public ImageView getIconView() {
        return rootView.findViewById( R.id.icon);
    }

    @Override
    public View getCloseView() {
        return rootView.findViewById( R.id.close_btn );
    }

    @Override
    public ImageView getExtraIconView() {
        return null;
    }

    @Override
    public TextView getTitleView() {
        // This style has no title view.
        return  null;
    }

    @Override
    public ImageView getAdTagView() {
        return  rootView.findViewById(R.id.ad_tag);
    }

    @Override
    public TextView getActionButton() {
        return bottomButton;
    }

    @Override
    public TextView getSubTitleView() {
        return rootView.findViewById( R.id.sub_title );
    }

    @Override
    public View getClickTargetView() {
        return bottomButton;
    }

    @Override
    protected int getRenderType() {
        return 1;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.sceneadsdk_interction_style_9;
    }

    @Override
    public ViewGroup getAdContainer() {
        return rootView.findViewById( R.id.advanced_view_container );
    }

    @Override
    public void bindAd(NativeAd<?> ad) {
        // super.bindAd runs first, and the button text it set may then be replaced. ad must be
        // non-null here, because getBtnText is called on it directly.
        super.bindAd( ad );
        String btnText = ad.getBtnText();
        if (bottomButton != null && btnText != null && btnText.length() > 2) {
            // 按钮文字每两个字换一行
            String news = ad.getBtnText().replaceAll("(.{2})", "$1\n");
            if (news.lastIndexOf("\n") == news.length() - 1) {
                news = news.substring(0, news.length() - 1);
            }
            bottomButton.setText(news);
        }
    }

    @Override
    protected void startCountdown() {
        // Installs Style9CountdownBinder on native_interction_countdown_text in place of the base
        // countdown.
        setCountdown(new Style9CountdownBinder(getCountdownView()));
    }

    public static class Style9CountdownBinder extends CountdownCallback {

        Style9CountdownBinder(TextView textView) {
            super(textView);
        }

        @Override
        public void onTick(int second) {
            TextView countdownView = getTextView();
            if (null != countdownView) {
                // At zero or below, the label becomes "限时领取" and stays visible. For example, a
                // count of 2 shows "限时2秒领取", then "限时1秒领取", then the fixed text.
                if (second > 0) {
                    countdownView.setText(String.format("限时%d秒领取", second));
                } else {
                    countdownView.setText("限时领取");
                }
            }
        }

    }
}
