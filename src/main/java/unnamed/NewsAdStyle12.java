/*
 * Binds news ad style 12. The description (news_info), button (tv_btn), title (news_title) and
 * image container are looked up in rootView, and the button doubles as the click target. The
 * render is an AdvancedBannerRender constructed with the image container and the boolean true. The
 * logo, tag and close-button slots return null.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.adcore.ad.view.banner_render.AdvancedBannerRender;

public class NewsAdStyle12 extends AbstractAdView {

    public NewsAdStyle12(Context context, ViewGroup view) {
        super(context, view);
    }


    @Override
    public TextView getDescriptionView() {
        return rootView.findViewById(R.id.news_info);
    }

    @Override
    public TextView getButtonView() {
        return rootView.findViewById(R.id.tv_btn);
    }

    @Override
    public TextView getTitleView() {
        return rootView.findViewById(R.id.news_title);
    }

    /**
     * Delegates to getButtonView, so the click target resolves to null whenever tv_btn is absent.
     */
    @Override
    public View getClickView() {
        return getButtonView();
    }

    /**
     * NewsAdStyle23 passes the same true flag; other styles pass either no second argument or a
     * pixel dimension here.
     */
    @Override
    protected void bindRender() {
        setRender(new AdvancedBannerRender(getImageContainer(), true));
    }

    @Override
    public int getLayoutId() {
        return R.layout.sceneadsdk_native_ad_style_12;
    }

    @Override
    public ViewGroup getImageContainer() {
        return rootView.findViewById(R.id.news_single_img);
    }

    @Override
    public ImageView getLogoView() {
        return null;
    }

    @Override
    public ImageView getTagIcon() {
        return null;
    }

    @Override
    public View getCloseButton() {
        return null;
    }
}
