package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obraren.sceneadsdk.R;

/**
 * 默认的插屏样式（工厂里没列出的渲染类型）：大图、icon、标题、描述、按钮和倒计时，按钮是点击区域
 */
public class DefaultInteractionView extends BaseInteractionView {

    /**
     * The render type stays 0, so the close button shows for the whole countdown.
     */
    public DefaultInteractionView(Context context, ViewGroup adContainer) {
        super(context, adContainer);
    }

    @Override
    public TextView getCountdownView() {
        // This style has countdown text, so the default countdown writes 5 to 1 here and hides the
        // text at 0.
        return rootView.findViewById(R.id.native_interction_countdown_text);
    }

    @Override
    public View getCloseButton() {
        return rootView.findViewById(R.id.close_btn);
    }

    @Override
    public ViewGroup getAdContainer() {
        return rootView.findViewById(R.id.advanced_view_container);
    }

    @Override
    public ImageView getIconView() {
        return rootView.findViewById(R.id.icon);
    }

    @Override
    public TextView getTitleView() {
        return rootView.findViewById(R.id.title);
    }

    @Override
    public ImageView getAdTagView() {
        return rootView.findViewById(R.id.ad_tag);
    }

    @Override
    public TextView getActionButton() {
        return rootView.findViewById(R.id.btn);
    }

    @Override
    public TextView getSubtitleView() {
        return rootView.findViewById(R.id.sub_title);
    }

    /**
     * Only the action button takes ad clicks, not the whole card.
     */
    @Override
    public View getClickTarget() {
        return getActionButton();
    }

    @Override
    public int getLayoutId() {
        return R.layout.sceneadsdk_interction_style_default;
    }
}
