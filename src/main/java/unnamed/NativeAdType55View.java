package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obraren.sceneadsdk.R;

/**
 * 原生渲染类型 55 的样式：大图、icon、标题、描述和按钮，整个样式可点击
 */
public class NativeAdType55View extends AbstractAdView {

    public NativeAdType55View(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.sceneadsdk_native_ad_style_55;
    }

    @Override
    public ViewGroup getImageContainer() {
        // The big image goes into this container rather than into a single ImageView.
        return rootView.findViewById(R.id.advanced_view_container);
    }

    @Override
    public ImageView getIconView() {
        return rootView.findViewById(R.id.icon);
    }

    @Override
    public ImageView getAdTagView() {
        return rootView.findViewById(R.id.ad_tag);
    }

    @Override
    public TextView getTitleView() {
        return rootView.findViewById(R.id.title);
    }

    @Override
    public TextView getButtonView() {
        return rootView.findViewById(R.id.btn);
    }

    @Override
    public TextView getDescriptionView() {
        // The description is shown in the layout's sub_title view.
        return rootView.findViewById(R.id.sub_title);
    }

    @Override
    public View getClickView() {
        // The whole root view is the click target, so a tap anywhere on the ad counts, not only on
        // the button.
        return rootView;
    }

    @Override
    public View getCloseButton() {
        // Each getter looks the view up again in rootView; it returns null if the layout lacks
        // that id.
        return rootView.findViewById(R.id.close_btn);
    }
}
