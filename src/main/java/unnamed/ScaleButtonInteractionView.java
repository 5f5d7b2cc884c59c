/*
 * Shows an ad with a bottom button that pulses between 90% and 105% of its size from construction
 * onward. The constructor caches bottom_btn in actionButton. That view is both the click target
 * and the view that receives the ad's button text in bindAd, after the base binding.
 * getActionButton returns a different view, default_btn, and the other getters map layout ids in
 * rootView.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;

public class ScaleButtonInteractionView extends BaseInteractionView {

    private final TextView actionButton;

    public ScaleButtonInteractionView(Context context, ViewGroup adContainer) {
        super(context, adContainer);
        actionButton = rootView.findViewById(R.id.bottom_btn);
        // Scales from 0.9 to 1.05 about the centre. With REVERSE and INFINITE, one grow-and-shrink
        // cycle lasts 400 ms, so the button briefly grows past its layout size.
        ScaleAnimation animation = new ScaleAnimation(0.9F,
            1.05F, 0.9F, 1.05F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF,
            0.5F);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        animation.setDuration(200L);
        // Starting the animation here makes the pulse run whether or not bindAd is ever called.
        actionButton.setAnimation(animation);
        animation.start();
    }

    @Override
    public TextView getCountdownView() {
        return rootView.findViewById(R.id.native_interction_countdown_text);
    }

    @Override
    public ImageView getBannerImage() {
        return null;
    }

    @Override
    public ImageView getIconView() {
        return rootView.findViewById(R.id.ad_icon);
    }

    @Override
    public View getCloseButton() {
        return rootView.findViewById(R.id.close_btn);
    }

    @Override
    public TextView getTitleView() {
        return rootView.findViewById(R.id.sceneadsdk_default_ad_title);
    }

    @Override
    public ImageView getAdTagView() {
        return rootView.findViewById(R.id.ad_tag);
    }

    @Override
    public TextView getActionButton() {
        // Returns default_btn, not the pulsing bottom_btn held in actionButton.
        return rootView.findViewById(R.id.default_btn);
    }

    @Override
    public TextView getSubtitleView() {
        return rootView.findViewById(R.id.ad_subtitle);
    }

    @Override
    public View getClickTarget() {
        // Clicks are taken on the pulsing bottom_btn.
        return actionButton;
    }

    @Override
    public int getLayoutId() {
        return R.layout.sceneadsdk_interction_style_10;
    }

    @Override
    public ViewGroup getAdContainer() {
        return rootView.findViewById(R.id.advanced_view_container);
    }

    @Override
    public void bindAd(NativeAd<?> ad) {
        super.bindAd(ad);
        // With a null ad, the layout's button text stays unchanged.
        if (ad != null) {
            actionButton.setText(ad.getBtnText());
        }
    }

    @Override
    protected int getRenderType() {
        return 1;
    }
}
