package unnamed;

import android.content.Context;
import android.view.ViewGroup;

/**
 * 插屏渲染类型 26 的样式：与默认插屏样式同一个布局和槽位
 */
public class InteractionType26View extends DefaultInteractionView {

    /**
     * There are no overrides, so type 26 renders exactly as DefaultInteractionView.
     */
    public InteractionType26View(Context context, ViewGroup adContainer) {
        super(context, adContainer);
    }
}
