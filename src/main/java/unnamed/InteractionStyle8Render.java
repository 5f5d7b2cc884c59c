/*
 * Interaction view on the style-8 layout. Its bottom button pulses from construction onward and
 * serves as both action button and click target. Other getters resolve ids in rootView, and there
 * is no extra icon. It keeps the base countdown and binding unchanged and gives
 * advanced_view_container as the ad container.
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

public class InteractionStyle8Render extends BaseInteractionView {

    /**
     * Looked up once in the constructor. The layout must contain bottom_btn, because the animation
     * is attached without a null check.
     */
    private final TextView bottomButton;

    public InteractionStyle8Render(Context context, ViewGroup parent) {
        super(context, parent);
        bottomButton = rootView.findViewById( R.id.bottom_btn );
        // Scales between 90% and 105% around the centre, a smaller swing than styles 5 and 7. Each
        // direction takes 200 ms, and it repeats in reverse forever.
        ScaleAnimation adButtonAnimation = new ScaleAnimation(0.9f, 1.05f, 0.9f, 1.05f,
                Animation.RELATIVE_TO_SELF,0.5f , Animation.RELATIVE_TO_SELF, 0.5f);
        adButtonAnimation.setRepeatMode(Animation.REVERSE);
        adButtonAnimation.setRepeatCount(Animation.INFINITE);
        adButtonAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        adButtonAnimation.setDuration(200);
        bottomButton.setAnimation(adButtonAnimation);
        adButtonAnimation.start();
    }

    @Override
    public TextView getCountdownView() {
        return rootView.findViewById( R.id.native_interction_countdown_text );
    }

    @Override
    public ImageView getIconView() {
        return rootView.findViewById( R.id.icon);
    }

    @Override
    public View getCloseView() {
        return rootView.findViewById( R.id.close_btn );
    }

    @Override
    public ImageView getExtraIconView() {
        return null;
    }

    @Override
    public TextView getTitleView() {
        return  rootView.findViewById( R.id.title);
    }

    @Override
    public ImageView getAdTagView() {
        return  rootView.findViewById(R.id.ad_tag);
    }

    @Override
    public TextView getActionButton() {
        return bottomButton;
    }

    @Override
    public TextView getSubTitleView() {
        return rootView.findViewById( R.id.sub_title );
    }

    @Override
    protected int getRenderType() {
        return 1;
    }

    @Override
    public View getClickTargetView() {
        // Delegates to getActionButton, so both roles resolve to the same bottomButton.
        return getActionButton();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.sceneadsdk_interction_style_8;
    }

    @Override
    public ViewGroup getAdContainer() {
        return rootView.findViewById( R.id.advanced_view_container );
    }
}
