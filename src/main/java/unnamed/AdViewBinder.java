package unnamed;

import android.view.View;

public interface AdViewBinder {
    String getDescription();
    String getLabel();
    String getIconUrl();
    String getImageUrl();
    String getButtonText();
    /**
     * Attaches the ad to a caller-supplied view; the callback reports show and click.
     */
    void bindView(View adView, AdViewCallback callback);
    interface AdViewCallback{
        void onShow();
        void onClick();
    }

    boolean isDownloadable();
}
