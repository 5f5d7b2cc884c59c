/*
 * Interaction view on the style-5 layout that starts two endless animations in its constructor: a
 * slow rotation of the light background and a pulsing scale on the ad button. Getters look up
 * views by id in rootView, which the base class provides. The title and extra icon are null, and
 * the ad button serves as both action button and click target. bindAd reflows long button text
 * into two-character lines. The countdown uses its own binder, which shows a highlighted seconds
 * label and hides the view once the count goes negative.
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
import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;
import com.obraren.sceneadsdk.adcore.utils.common.ViewUtils;

public class InteractionStyle5Render extends BaseInteractionView {

    /**
     * Kept from construction, so the same instance is the action button, the click target and the
     * view whose text bindAd reflows. It stays null if the layout has no ad_btn, and the code here
     * checks for that before using it.
     */
    private TextView adButton;

    public InteractionStyle5Render(Context context, ViewGroup parent) {
        super(context, parent);
        // rootView must already be inflated by the super constructor, because both lookups here
        // depend on it. A missing light_bg view just skips the rotation.
        View lightView = rootView.findViewById( R.id.light_bg );
        if (lightView != null) {
            // One full turn around the view's centre every 3000 ms, with linear speed, repeated
            // forever.
            RotateAnimation lightAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF,
                    0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            lightAnimation.setDuration(3 * 1000);
            lightAnimation.setRepeatCount(Animation.INFINITE);
            lightAnimation.setInterpolator(new LinearInterpolator());
            lightView.startAnimation(lightAnimation);
        }

        adButton = rootView.findViewById( R.id.ad_btn );
        if (adButton != null) {
            // Scales from 70% to 105% around the centre in 200 ms. REVERSE mode then plays it
            // back, so the button pulses in and out continuously.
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
        // Replaces the base countdown, so ticks go through Style5CountdownBinder bound to
        // countdown_tv.
        setCountdown(new Style5CountdownBinder(getCountdownView()));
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
        return adButton;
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
        return R.layout.sceneadsdk_interction_style_5;
    }

    @Override
    public ImageView getExtraIconView() {
        return null;
    }

    @Override
    public ViewGroup getAdContainer() {
        return rootView.findViewById( R.id.banner_container );
    }

    @Override
    public void bindAd(NativeAd<?> ad) {
            // super.bindAd runs first, so the base binding is done before the button text is
            // replaced here. ad must be non-null, because getBtnText is called on it directly.
            super.bindAd( ad );
            String btnText = ad.getBtnText();
            // Button text of one or two characters is left as the base class set it.
            if (adButton != null && btnText != null && btnText.length() > 2) {
                // 按钮文字每两个字换一行
                String news = ad.getBtnText().replaceAll("(.{2})", "$1\n");
                // Only even-length text ends with a newline, and that trailing newline is removed
                // here, so "立即\n下载\n" becomes "立即\n下载". Odd-length text ends with a single
                // character and is left unchanged.
                if (news.lastIndexOf("\n") == news.length() - 1) {
                    news = news.substring(0, news.length() - 1);
                }
                adButton.setText(news);
            }
    }

    public static class Style5CountdownBinder extends CountdownCallback {

        Style5CountdownBinder(TextView textView) {
            super(textView);
        }

        @Override
        public void onTick(int second) {
            TextView countdownView = getTextView();
            // Guarded because the layout may have no countdown_tv.
            if (null != countdownView) {
                // Shows, for example, "限时5秒领取" with the "5秒" part coloured #FFF700. The number is
                // printed as given, so a negative value is also written out before the hide below.
                countdownView.setText(Html.fromHtml(String.format("限时<font color=\"#FFF700\">%d秒</font>领取", second)));
            }

            // The label is hidden only once the count drops below zero. At 0 it still shows "0秒".
            if (second < 0) {
                ViewUtils.hide(countdownView);
            }
        }

    }
}
