/*
 * Declares what an interaction ad layout provides on top of NativeAdRender: its layout resource,
 * its container views and the views that an ad is bound into. It also declares toggles for the top
 * bar, logo and close button. Several implementations return null from view getters for views
 * their layout lacks.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obraren.sceneadsdk.adcore.ad.view.NativeAdRender;

public interface InteractionAdView extends NativeAdRender {

    void setTopBarVisible(boolean visible);

    int getLayoutId();

    ViewGroup getAdContainer();

    <T extends ViewGroup> T getContainerView();

    void setLogoVisible(boolean visible);

    Context getHostContext();

    void setCloseButtonVisible(boolean visible);

    //关闭按钮
    View getCloseButton();

    //标题
    TextView getTitleView();

    //广告标识
    ImageView getAdTagView();

    //按钮
    TextView getActionButton();

    //副标题
    TextView getSubtitleView();

    //点击区域
    View getClickTarget();

    //icon
    ImageView getIconView();

    /**
     * Returns null in the implementations whose layout has no separate banner image.
     */
    ImageView getBannerImage();
}
