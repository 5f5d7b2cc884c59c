/*
 * Shows an ad with a bottom button that pulses between 90% and full size, in a layout with no
 * title or icon. The constructor caches bottom_btn and starts the pulse. That same view serves as
 * the click target and the action button. bindAd writes the ad's button text into it after the
 * base binding, and the other getters map layout ids in rootView.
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

public class ScaleOneInteractionView extends BaseInteractionView {

    private final TextView actionButton;

    public ScaleOneInteractionView(Context context, ViewGroup adContainer) {
        super(context, adContainer);
        actionButton = rootView.findViewById(R.id.bottom_btn);
        // Scales from 0.9 to 1.0 around the centre, 200 ms each way, reversing without end, so the
        // button never grows past its layout size.
        ScaleAnimation animation = new ScaleAnimation(0.9F,
                1.00F, 0.9F, 1.0f, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF,
                0.5F);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        animation.setDuration(200L);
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

    /**
     * The icon and title getters return null because the layout has neither view.
     */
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
        // A fresh lookup of the same bottom_btn that is cached in actionButton.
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
        return R.layout.sceneadsdk_interction_style_11;
    }

    @Override
    public ViewGroup getAdContainer() {
        return rootView.findViewById(R.id.advanced_view_container);
    }

    @Override
    public void bindAd(NativeAd<?> ad) {
        super.bindAd(ad);
        // With a null ad, the button keeps the text it has in the layout.
        if (ad != null) {
            actionButton.setText(ad.getBtnText());
        }
    }

    @Override
    protected int getRenderType() {
        return 1;
    }
}
