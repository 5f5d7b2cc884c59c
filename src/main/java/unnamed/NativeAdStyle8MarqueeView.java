/*
 * Binds a native ad with a large image, description text, a tag and a button, plus a marquee view
 * whose visibility follows a config flag. The constructor finds the marquee once and sets it from
 * ConfigManager's ConfigBean. onVisibilityChanged repeats that check each time visibility changes,
 * and hides the marquee whenever the ad is not visible. There is no icon, title or secondary
 * image.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.adcore.ad.view.banner_render.AdvancedBannerRender;
import com.obraren.sceneadsdk.adcore.config.ConfigManager;
import com.obraren.sceneadsdk.adcore.config.data.ConfigBean;
import com.obraren.sceneadsdk.adcore.utils.common.ViewUtils;

/**
 * 含有跑马灯的样式
 */
public class NativeAdStyle8MarqueeView extends AbstractAdView {

    /**
     * Found once in the constructor and reused afterwards; it is null when the layout has no
     * adMarqueeView.
     */
    private final View marqueeView;

    public NativeAdStyle8MarqueeView(Context context, ViewGroup viewGroup) {
        super(context, viewGroup);
        // rootView can be used here because the super constructor has already run.
        marqueeView = rootView.findViewById(R.id.adMarqueeView);
        if (marqueeView != null) {
            ConfigBean configBean = ConfigManager.getInstance(getHostContext()).getConfigBean();
            // A missing config counts as off, so the marquee stays hidden unless
            // isShowAdMarqueeView returns true.
            if (configBean != null && configBean.isShowAdMarqueeView()) {
                ViewUtils.show(marqueeView);
            } else {
                ViewUtils.hide(marqueeView);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.sceneadsdk_native_ad_style_8;
    }

    @Override
    public ViewGroup getImageContainer() {
        return rootView.findViewById(R.id.fl_ad_img);
    }

    @Override
    public ImageView getSecondaryImageView() {
        return null;
    }

    @Override
    public ImageView getIconView() {
        return null;
    }

    @Override
    public ImageView getAdTagView() {
        return rootView.findViewById(R.id.iv_tag);
    }

    @Override
    public TextView getTitleView() {
        return null;
    }

    @Override
    public TextView getButtonView() {
        return rootView.findViewById(R.id.tv_ad_btn);
    }

    @Override
    public TextView getDescriptionView() {
        return rootView.findViewById(R.id.tv_ad_title);
    }

    @Override
    public View getClickView() {
        return rootView.findViewById(R.id.tv_ad_btn);
    }

    @Override
    public View getCloseButton() {
        return rootView.findViewById(R.id.close_btn);
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        // The base handling runs first, then the marquee state is worked out again.
        super.onVisibilityChanged(visible);

        // The config is read afresh on each call, so a changed ConfigBean takes effect at the next
        // visibility change.
        ConfigBean configBean = ConfigManager.getInstance(getHostContext()).getConfigBean();
        // The marquee shows only when all three hold. For example, visible with the flag off still
        // hides it, and not visible always hides it.
        if (visible && configBean != null && configBean.isShowAdMarqueeView()) {
            ViewUtils.show(marqueeView);
        } else {
            ViewUtils.hide(marqueeView);
        }
    }

    @Override
    protected void bindBannerRender() {
        setBannerRender(new AdvancedBannerRender(getImageContainer()));
    }
}
