/*
 * Shows an ad with a pulsing bottom button and a countdown that swaps a title row for an image
 * when it ends. The constructor reads the button, the countdown title row and the title image from
 * rootView, which the base constructor must already have set. It then starts the pulse at once.
 * initCountdown installs a CountdownTextUpdater, and bindAd adds the ad's button text after the
 * base binding.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;

public class CountdownInteractionView extends BaseInteractionView {

    private final TextView actionButton;
    /**
     * Hidden by the inner updater once the countdown reaches zero.
     */
    private LinearLayout countdownTitleLayout;
    /**
     * Made visible in place of countdownTitleLayout when the countdown ends.
     */
    private ImageView titleImage;

    public CountdownInteractionView(Context context, ViewGroup adContainer) {
        super(context, adContainer);
        actionButton = rootView.findViewById(R.id.bottom_btn);
        countdownTitleLayout = rootView.findViewById(R.id.ll_countdown_title);
        titleImage = rootView.findViewById(R.id.scene_title_iv);

        // Scales from 90% to full size around the view's centre. With REVERSE and INFINITE it
        // pulses 0.9 to 1.0 and back every 400 ms, 200 ms each way.
        ScaleAnimation animation = new ScaleAnimation(0.9F,
                1.00F, 0.9F, 1.0f, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF,
                0.5F);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        animation.setDuration(200L);
        // Attaching and starting the animation here makes the pulse run from construction, before
        // any ad is bound.
        actionButton.setAnimation(animation);
        animation.start();
    }

    @Override
    public TextView getCountdownView() {
        return rootView.findViewById(R.id.native_interction_countdown_text);
    }

    /**
     * The banner, icon and title slots return null because this layout has none of those views.
     */
    @Override
    public ImageView getBannerImage() {
        return null;
    }

    @Override
    public ImageView getIconView() {
        return null;
    }

    @Override
    public View getCloseButton() {
        return rootView.findViewById(R.id.close_btn);
    }

    @Override
    public TextView getTitleView() {
        return null;
    }

    @Override
    public ImageView getAdTagView() {
        return rootView.findViewById(R.id.ad_tag);
    }

    @Override
    public TextView getActionButton() {
        // A fresh lookup of the same bottom_btn that the constructor cached in actionButton.
        return rootView.findViewById(R.id.bottom_btn);
    }

    @Override
    public TextView getSubtitleView() {
        return rootView.findViewById(R.id.sceneadsdk_sub_title);
    }

    @Override
    public View getClickTarget() {
        return actionButton;
    }

    @Override
    public int getLayoutId() {
        return R.layout.sceneadsdk_interction_style_12;
    }

    @Override
    public ViewGroup getAdContainer() {
        return rootView.findViewById(R.id.advanced_view_container);
    }

    @Override
    protected void initCountdown() {
        // Routes the countdown ticks to CountdownTextUpdater over the countdown text view, so the
        // end of the countdown also swaps the header.
        setCountdown(new CountdownTextUpdater(getCountdownView()));
    }

    @Override
    protected int getRenderType() {
        return 1;
    }

    @Override
    public void bindAd(NativeAd<?> ad) {
        super.bindAd(ad);
        // With a null ad, the button keeps the text it has in the layout.
        if (ad != null) {
            actionButton.setText(ad.getBtnText());
        }
    }

    /**
     * Non-static so that onTick can reach the outer view's title row and title image.
     */
    private class CountdownTextUpdater extends CountdownCallback {
        CountdownTextUpdater(TextView tv) {
            super(tv);
        }

        @Override
        public void onTick(int remindTime) {
            TextView textView = getTextView();
            // With no text view this tick does nothing, so the header swap at zero also needs the
            // countdown text view to exist.
            if (textView != null) {
                // For example, remindTime 5 shows 5秒. A value of 0 or below leaves the last text
                // in place and switches the header to the title image.
                if (remindTime > 0) {
                    textView.setText(String.format("%d秒", remindTime));
                } else {
                    countdownTitleLayout.setVisibility(View.GONE);
                    titleImage.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
