/*
 * Maps a layout with a status-bar spacer to the views that an ad is bound into. After the base
 * render setup, initRender gives the tv_status_bar view the height of the system status bar, read
 * from the host context's resources. The layout has no countdown or banner image. The click target
 * is a different view from the action text view.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.adcore.utils.graphics.StatusBarUtils;

public class StatusBarInteractionView extends BaseInteractionView {

    public StatusBarInteractionView(Context context, ViewGroup adContainer) {
        super(context, adContainer);
    }

    @Override
    public TextView getCountdownView() {
        return null;
    }

    @Override
    public ImageView getBannerImage() {
        return null;
    }

    @Override
    public View getCloseButton() {
        return rootView.findViewById(R.id.naive_interction_ad_close_btn);
    }

    @Override
    public ViewGroup getAdContainer() {
        return rootView.findViewById(R.id.advanced_view_container);
    }

    @Override
    public ImageView getIconView() {
        return rootView.findViewById(R.id.iv_ad_icon);
    }

    @Override
    public TextView getTitleView() {
        return rootView.findViewById(R.id.naive_interction_title_tv);
    }

    @Override
    public ImageView getAdTagView() {
        return rootView.findViewById(R.id.native_interction_ad_tag);
    }

    @Override
    public TextView getActionButton() {
        return rootView.findViewById(R.id.tv_action_text);
    }

    @Override
    public TextView getSubtitleView() {
        return rootView.findViewById(R.id.naive_interction_subTitle_tv);
    }

    @Override
    public View getClickTarget() {
        // Clicks go to naive_interction_ad_click_btn, not to the tv_action_text view that the
        // action button getter returns.
        return rootView.findViewById(R.id.naive_interction_ad_click_btn);
    }

    @Override
    public int getLayoutId() {
        return R.layout.sceneadsdk_interction_style_13;
    }

    @Override
    protected void initRender() {
        // The base render setup runs first, and the spacer is sized after it.
        super.initRender();
        // rootView must contain tv_status_bar with layout params already set, or the next lines
        // throw a NullPointerException.
        View statusBar = rootView.findViewById(R.id.tv_status_bar);
        ViewGroup.LayoutParams params = statusBar.getLayoutParams();
        // The height is in pixels, matching the device's status bar so the content starts below
        // it.
        params.height = StatusBarUtils.getStatusBarHeight(getHostContext().getResources());
    }

    @Override
    protected int getRenderType() {
        return 1;
    }
}
