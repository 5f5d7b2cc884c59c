package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;
import com.obraren.sceneadsdk.adcore.ad.view.banner_render.AdvancedBannerRender;
import com.obraren.sceneadsdk.adcore.ad.view.banner_render.BaseBannerRender;
import com.obraren.sceneadsdk.adcore.utils.common.ViewUtils;

/**
 * 原生广告样式的基类：构造时按 {@link #getLayoutId()} 填充布局到 rootView（不加进父容器，由 loader 放），
 * {@link #bindNativeAdData(NativeAd)} 时把标题、描述、按钮文字、icon、广告标识和大图绑上，
 * 把点击区域交给广告平台，关闭按钮把整个样式移出父容器。
 * <p>
 * 各样式子类写的槽位方法名不统一，这里每个槽位有一个正式名（{@link InteractionAdView} 的方法），
 * 它的默认实现转到子类可能覆写的别名上：
 * 图片容器 getImageContainer，按钮 getButtonView，描述 getSubTitleView / getDescriptionView，
 * 点击区域 getClickTargetView / getClickView，关闭 getCloseView，广告标识 getTagIcon，
 * 第二张图 getSecondaryImageView / getExtraIconView，布局 getLayoutResId；
 * 绑定 bindData / bindAd；大图渲染 initRender / showAdvancedView / bindBannerRender / bindRender，
 * 放渲染 setRender / setBannerRender；logo 显隐 setShown / onVisibilityChanged。
 */
public abstract class AbstractAdView implements InteractionAdView {

    protected final Context context;
    protected final ViewGroup parent;
    protected final ViewGroup rootView;
    /** loader 开了下载引导（奖励效果）时为 true，见 {@link #setCloseButtonVisible(boolean)} */
    protected boolean showReward;

    private BaseBannerRender bannerRender;

    public AbstractAdView(Context context, ViewGroup parent) {
        this.context = context;
        this.parent = parent;
        // inflate runs inside the base constructor, so getLayoutId() is called before any subclass
        // field is set and must not depend on one. Passing false means parent only supplies layout
        // params.
        this.rootView = (ViewGroup) LayoutInflater.from(context).inflate(getLayoutId(), parent, false);
    }

    // ---- 布局 ----

    @Override
    public int getLayoutId() {
        return getLayoutResId();
    }

    public int getLayoutResId() {
        // 0 is not a layout id, so a subclass must override this or getLayoutId(), or inflation in
        // the constructor fails.
        return 0;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public Context getHostContext() {
        return context;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewGroup> T getContainerView() {
        // The cast is unchecked. T must match rootView's real class, or a ClassCastException is
        // thrown where the caller uses the result.
        return (T) rootView;
    }

    // ---- 槽位，布局里没有时返回 null ----

    @Override
    public ViewGroup getAdContainer() {
        return getImageContainer();
    }

    public ViewGroup getImageContainer() {
        return null;
    }

    @Override
    public View getCloseButton() {
        return getCloseView();
    }

    public View getCloseView() {
        return null;
    }

    @Override
    public TextView getTitleView() {
        // Title and icon have no alias, so subclasses override these two directly.
        return null;
    }

    @Override
    public ImageView getAdTagView() {
        return getTagIcon();
    }

    public ImageView getTagIcon() {
        return null;
    }

    @Override
    public TextView getActionButton() {
        return getButtonView();
    }

    public TextView getButtonView() {
        return null;
    }

    @Override
    public TextView getSubtitleView() {
        return getSubTitleView();
    }

    public TextView getSubTitleView() {
        return getDescriptionView();
    }

    public TextView getDescriptionView() {
        return null;
    }

    @Override
    public View getClickTarget() {
        return getClickTargetView();
    }

    public View getClickTargetView() {
        return getClickView();
    }

    public View getClickView() {
        return null;
    }

    @Override
    public ImageView getIconView() {
        return null;
    }

    @Override
    public ImageView getBannerImage() {
        return getSecondaryImageView();
    }

    public ImageView getSecondaryImageView() {
        return getExtraIconView();
    }

    public ImageView getExtraIconView() {
        return null;
    }

    /**
     * 平台 logo（跑马灯样式里是跑马灯边框）
     */
    public ImageView getLogoView() {
        return null;
    }

    // ---- loader 的开关 ----

    /**
     * 没有一个样式的布局有顶栏，不做什么
     */
    @Override
    public void setTopBarVisible(boolean visible) {

    }

    @Override
    public void setLogoVisible(boolean visible) {
        setShown(visible);
    }

    public void setShown(boolean shown) {
        onVisibilityChanged(shown);
    }

    public void onVisibilityChanged(boolean visible) {
        if (visible) {
            ViewUtils.show(getLogoView());
        } else {
            ViewUtils.hide(getLogoView());
        }
    }

    /**
     * loader 传进的是 enableNativeDownloadGuide()：开了下载引导时显示关闭按钮，并给样式加上奖励效果
     */
    @Override
    public void setCloseButtonVisible(boolean visible) {
        // The flag is recorded even when the style has no close button.
        showReward = visible;
        if (visible) {
            ViewUtils.show(getCloseButton());
        } else {
            ViewUtils.hide(getCloseButton());
        }
    }

    // ---- 绑定 ----

    @Override
    public void bindNativeAdData(NativeAd<?> nativeAd) {
        bindData(nativeAd);
    }

    public void bindData(NativeAd<?> ad) {
        bindAd(ad);
    }

    public void bindAd(NativeAd<?> ad) {
        // A null ad binds nothing and leaves the earlier content in place.
        if (ad == null) {
            return;
        }
        // Null texts keep the view's current text, and an empty button text keeps it too.
        setText(getTitleView(), ad.getTitle());
        setText(getSubtitleView(), ad.getDescription());
        TextView actionButton = getActionButton();
        if (actionButton != null && !TextUtils.isEmpty(ad.getBtnText())) {
            actionButton.setText(ad.getBtnText());
        }

        ImageView iconView = getIconView();
        if (iconView != null && !TextUtils.isEmpty(ad.getIconUrl())) {
            ImageLoader.getInstance().displayImage(ad.getIconUrl(), iconView, AdDisplayOptions.defaultOptions());
        }

        bindAdTag(ad);

        // A subclass may override any step of initRender, showAdvancedView, bindBannerRender or
        // bindRender. By default every bind makes a new render when an image container exists, and
        // otherwise keeps the previous one.
        initRender();
        if (bannerRender != null) {
            bannerRender.bindAd(ad);
        }

        View closeButton = getCloseButton();
        if (closeButton != null) {
            closeButton.setOnClickListener(v -> {
                // Closing unregisters the ad first and then takes rootView out of whatever parent
                // holds it.
                ad.unRegisterView();
                ViewUtils.removeParent(rootView);
            });
        }

        View clickTarget = getClickTarget();
        if (clickTarget != null) {
            // Registration comes last, after every view is bound. Without a click target the ad is
            // never registered.
            ad.registerView(rootView, clickTarget);
        }
    }

    /**
     * 平台给了广告标识图用它，给了地址就加载，都没有就隐藏
     */
    private void bindAdTag(NativeAd<?> ad) {
        ImageView adTagView = getAdTagView();
        if (adTagView == null) {
            return;
        }
        // Resource id 0 means the platform gave no tag image, so the URL is tried next.
        if (ad.getAdTag() != 0) {
            adTagView.setImageResource(ad.getAdTag());
            ViewUtils.show(adTagView);
        } else if (!TextUtils.isEmpty(ad.getAdTagUrl())) {
            ImageLoader.getInstance().displayImage(ad.getAdTagUrl(), adTagView, AdDisplayOptions.defaultOptions());
            ViewUtils.show(adTagView);
        } else {
            ViewUtils.hide(adTagView);
        }
    }

    private static void setText(TextView textView, String text) {
        // Null views and null text are skipped, but an empty string still clears the text.
        if (textView != null && text != null) {
            textView.setText(text);
        }
    }

    // ---- 大图渲染 ----

    protected void initRender() {
        showAdvancedView();
    }

    protected void showAdvancedView() {
        bindBannerRender();
    }

    protected void bindBannerRender() {
        bindRender();
    }

    /**
     * 默认把广告的大图或平台 view 放进图片容器
     */
    protected void bindRender() {
        if (getAdContainer() != null) {
            setBannerRender(new AdvancedBannerRender(getAdContainer()));
        }
    }

    protected void setRender(BaseBannerRender render) {
        setBannerRender(render);
    }

    protected void setBannerRender(BaseBannerRender render) {
        // With null, a later bind has no render to call.
        this.bannerRender = render;
    }
}
