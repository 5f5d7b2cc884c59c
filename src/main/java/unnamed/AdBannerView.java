package unnamed;

import android.view.View;

/**
 * Exposes a banner ad as a View, plus a listener for its lifecycle events.
 */
public interface AdBannerView {
    View getView();
    void setListener(BannerListener listener);
    interface BannerListener{
        void onShow();
        void onClick();
        void onReload();
        void onClose();
        void onDismiss();
    }
}
