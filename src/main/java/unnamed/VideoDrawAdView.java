/*
 * Renders a native ad with an icon, tag, title, description and a gradient button. The gradient
 * colors and button text color are settable state. getButtonView applies them each time it is
 * called, so the setters take effect at the next lookup. The image is drawn by an
 * AdvancedBannerRender over ad_view_container, clicks go to click_view, and there is no close
 * button.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.adcore.ad.view.banner_render.AdvancedBannerRender;
import com.obraren.sceneadsdk.adcore.utils.graphics.PxUtils;

/**
 * 视频下方的广告的实现
 */
public class VideoDrawAdView extends AbstractAdView {

    // 渐变色的颜色值
    private int[] gradientColors = new int[]{0xFFF5454D, 0xFFC835F4};

    /**
     * 0 means the layout's own text color is kept, so this field can never force a fully
     * transparent text color.
     */
    private int textColor = 0;

    public VideoDrawAdView(Context context, ViewGroup viewGroup) {
        super(context, viewGroup);
    }

    /**
     * Arrays of two or more colors are stored as the array itself, not a copy. A single color is
     * doubled so the gradient draws flat, for example {c} becomes {c, c}. Null or empty input
     * leaves the current colors in place.
     */
    public void setGradientColors(int[] gradientColors) {
        if (gradientColors != null && gradientColors.length > 1) {
            this.gradientColors = gradientColors;
        } else if (gradientColors != null && gradientColors.length == 1) {
            this.gradientColors = new int[]{gradientColors[0], gradientColors[0]};
        }
    }

    /**
     * 设置按钮文本颜色
     *
     * @param textColor 文本颜色
     */
    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    @Override
    protected void bindBannerRender() {
        setBannerRender(new AdvancedBannerRender(getImageContainer()));
    }

    @Override
    public int getLayoutId() {
        return R.layout.scenesdk_video_draw_style_layout;
    }

    @Override
    public ViewGroup getImageContainer() {
        return rootView.findViewById(R.id.ad_view_container);
    }

    @Override
    public ImageView getSecondaryImageView() {
        return null;
    }

    @Override
    public ImageView getIconView() {
        return rootView.findViewById(R.id.ad_icon);
    }

    @Override
    public ImageView getAdTagView() {
        return rootView.findViewById(R.id.ad_tag);
    }

    @Override
    public TextView getTitleView() {
        return rootView.findViewById(R.id.ad_title);
    }

    @Override
    public TextView getButtonView() {
        // The layout must contain ad_btn, since the lines below call methods on this view without
        // a null check.
        TextView textView = rootView.findViewById(R.id.ad_btn);
        if (gradientColors != null && gradientColors.length > 1) {
            // Runs on every call, so each lookup builds a fresh drawable from the current colors.
            // BL_TR runs the gradient from bottom left to top right.
            GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.BL_TR, gradientColors);
            // The 22dp corner radius is converted to pixels by PxUtils.
            gradientDrawable.setCornerRadius(PxUtils.dip2px(22.0F));
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);

            textView.setBackground(gradientDrawable);
        }

        // A nonzero color set through setTextColor overrides the layout color on each lookup.
        if (textColor != 0) {
            textView.setTextColor(textColor);
        }

        return textView;
    }

    @Override
    public TextView getDescriptionView() {
        return rootView.findViewById(R.id.ad_des);
    }

    @Override
    public View getClickView() {
        // A separate click_view takes ad clicks instead of the button.
        return rootView.findViewById(R.id.click_view);
    }

    @Override
    public View getCloseButton() {
        return null;
    }

}
