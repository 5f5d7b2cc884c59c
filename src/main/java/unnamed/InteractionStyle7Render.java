/*
 * Interaction view on the style-7 layout, set up like style 5: the constructor starts an endless
 * rotation on the light background and a pulsing scale on ad_btn. Unlike style 5, getActionButton
 * returns null, while ad_btn is still the click target. bindAd is not overridden, so the button
 * text is not reflowed. Countdown ticks go through its own binder, which shows a coloured seconds
 * label and hides it below zero.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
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
import com.obraren.sceneadsdk.adcore.utils.common.ViewUtils;

public class InteractionStyle7Render extends BaseInteractionView {

    /**
     * Used for the click target and the pulse animation. It may be null if the layout has no
     * ad_btn.
     */
    private TextView adButton;

    public InteractionStyle7Render(Context context, ViewGroup parent) {
        super(context, parent);
        View lightView = rootView.findViewById( R.id.light_bg );
        if (lightView != null) {
            // The same linear, endless 3000 ms turn around the centre as style 5. It is skipped
            // when light_bg is absent.
            RotateAnimation lightAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF,
                    0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            lightAnimation.setDuration(3 * 1000);
            lightAnimation.setRepeatCount(Animation.INFINITE);
            lightAnimation.setInterpolator(new LinearInterpolator());
            lightView.startAnimation(lightAnimation);
        }

        adButton = rootView.findViewById( R.id.ad_btn );
        if (adButton != null) {
            // Pulses between 70% and 105% of full size over 200 ms, reversing direction on each
            // repeat.
            ScaleAnimation adButtonAnimation = new ScaleAnimation(0.7f, 1.05f, 0.7f, 1.05f,
                    Animation.RELATIVE_TO_SELF,0.5f , Animation.RELATIVE_TO_SELF, 0.5f);
            adButtonAnimation.setRepeatMode(Animation.REVERSE);
            adButtonAnimation.setRepeatCount(Animation.INFINITE);
            adButtonAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
            adButtonAnimation.setDuration(200);
            adButton.setAnimation(adButtonAnimation);
            adButtonAnimation.start();
        }
    }

    @Override
    protected void startCountdown() {
        // Replaces the base countdown with Style7CountdownBinder on countdown_tv.
        setCountdown(new Style7CountdownBinder(getCountdownView()));
    }

    @Override
    public TextView getCountdownView() {
        return rootView.findViewById( R.id.countdown_tv );
    }

    @Override
    public View getCloseView() {
        return rootView.findViewById( R.id.close_btn );
    }

    @Override
    public ImageView getAdTagView() {
        return  rootView.findViewById(R.id.native_interction_ad_tag);
    }

    @Override
    public TextView getTitleView() {
        return  null;
    }

    @Override
    public TextView getActionButton() {
        // Returns null even though adButton exists, so the base class gets no action button from
        // this style. Clicks still reach adButton through getClickTargetView.
        return null;
    }

    @Override
    public TextView getSubTitleView() {
        return rootView.findViewById( R.id.ad_des );
    }

    @Override
    protected int getRenderType() {
        return 1;
    }

    @Override
    public View getClickTargetView() {
        return adButton;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.sceneadsdk_interction_style_7;
    }

    @Override
    public ImageView getExtraIconView() {
        return null;
    }

    @Override
    public ViewGroup getAdContainer() {
        return rootView.findViewById( R.id.banner_container );
    }

    public static class Style7CountdownBinder extends CountdownCallback {

        Style7CountdownBinder(TextView textView) {
            super(textView);
        }

        @Override
        public void onTick(int second) {
            TextView countdownView = getTextView();
            if (null != countdownView) {
                // For example, second 3 shows "限时3秒领取" with "3秒" in #FFF700.
                countdownView.setText(Html.fromHtml(String.format("限时<font color=\"#FFF700\">%d秒</font>领取", second)));
            }

            // The label is hidden only for negative counts. At 0 it still shows "0秒".
            if (second < 0) {
                ViewUtils.hide(countdownView);
            }
        }

    }
}
