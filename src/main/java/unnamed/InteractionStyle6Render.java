/*
 * Interaction view on the style-6 layout; the factory also uses this class as its banner fallback
 * for ads with no images and no advanced view. Getters map base-class roles to ids in rootView.
 * bindAd also fills a second, smaller set of icon, title and description views from the same ad.
 * The advanced view step is overridden with an empty body.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;

public class InteractionStyle6Render extends BaseInteractionView {

    public InteractionStyle6Render(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    public TextView getCountdownView() {
        return rootView.findViewById( R.id.sceneAdSdk_count_down_close );
    }

    @Override
    public View getCloseView() {
        return rootView.findViewById( R.id.iv_close );
    }

    @Override
    public ImageView getExtraIconView() {
        return null;
    }

    @Override
    public TextView getTitleView() {
        return rootView.findViewById( R.id.title );
    }

    @Override
    public ImageView getAdTagView() {
        return null;
    }

    @Override
    public ImageView getIconView() {
        return rootView.findViewById( R.id.icon );
    }

    @Override
    public TextView getActionButton() {
        return rootView.findViewById(R.id.tv_view);
    }

    @Override
    public TextView getSubTitleView() {
        return rootView.findViewById( R.id.sub_title );
    }

    @Override
    public View getClickTargetView() {
        return rootView.findViewById(R.id.bottom_container);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.sceneadsdk_interction_style_6;
    }

    @Override
    public ViewGroup getAdContainer() {
        return rootView.findViewById( R.id.fl_empty_ad_container );
    }

    @Override
    public void bindAd(NativeAd<?> ad) {
        // The base binding runs first. The block below then fills the duplicate "_2" views, and it
        // is skipped when ad is null.
        super.bindAd( ad );

        if(ad != null){
            // Loads the ad's icon URL into the small icon through the Universal Image Loader
            // singleton, using display options from AdDisplayOptions.build().
            com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(ad.getIconUrl(),(ImageView) rootView.findViewById( R.id.iv_app_icon_small ),AdDisplayOptions.build());
            ((TextView) rootView.findViewById( R.id.title_2 )).setText(ad.getTitle());
            ((TextView) rootView.findViewById( R.id.sub_title_2 )).setText(ad.getDescription());
        }
    }

    /**
     * Overridden with an empty body, so the base implementation never runs for this style and
     * nothing is placed in fl_empty_ad_container by this step.
     */
    @Override
    protected void showAdvancedView() {
        //style6不需要显示大图广告
    }

}
