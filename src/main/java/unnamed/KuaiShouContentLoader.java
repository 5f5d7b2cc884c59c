package unnamed;

import android.app.Activity;
import android.content.Context;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsContentPage;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.listener.KuaiShouShortVideoListener;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.IAdListenerProxy;

import java.util.Map;

/**
 * Wraps a Kuaishou content page and reports statistics for the ad items the user reaches inside
 * it.
 */
public class KuaiShouContentLoader extends KuaishouBaseLoader {

    private KuaiShouContentWrapper contentPage;

    public KuaiShouContentLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String positionName) {
        super(context, adSource, positionConfigItem, adListener, params, positionName);
    }

    @Override
    protected void loadAfterInit() {
        // The page is returned synchronously, so there is no load error path here: loadNext() and
        // adListener.onAdLoaded() are never called.
        KsContentPage contentPage = KsAdSDK.getLoadManager().loadContentPage(createScene());
        this.contentPage = new KuaiShouContentWrapper(contentPage);
        this.contentPage.addPageListener(new PageListenerAdapter() {
            @Override
            public void onPageEnter(KsContentPage.ContentItem contentItem) {
                reportItemStatistics(contentItem);
            }
        });

        this.contentPage.addVideoListener(new VideoListenerAdapter() {
            @Override
            public void onVideoPlayStart(KsContentPage.ContentItem contentItem) {
                onVideoPlayStart2(contentItem);
            }
        });

        // The page leaves this loader only through onContentLoaded. That happens only when
        // adListener is an IAdListenerProxy whose source listener is a KuaiShouShortVideoListener;
        // otherwise the wrapper is built but handed to no one.
        KuaiShouShortVideoListener kuaiShouShortVideoListener = getShortVideoListener();
        if (kuaiShouShortVideoListener != null) {
            kuaiShouShortVideoListener.onContentLoaded(this.contentPage);
        }
    }

    private void onVideoPlayStart2(KsContentPage.ContentItem contentItem) {
    }

    private void reportItemStatistics(KsContentPage.ContentItem contentItem) {
        // only material types 2 and 3 are counted as ad statistics
        if (contentItem.materialType == 2 ||
                contentItem.materialType == 3) {
            // Load, show and click statistics are sent together on every page enter, so entering
            // the same item again counts it again.
            doAdLoadStatistics();
            doAdShowStatistics(mSceneAdRequest);
            doAdClickStatistics(mSceneAdRequest);
        }
    }

    @Override
    protected Map<String, Object> getExtraStatistics() {
        return super.getExtraStatistics();
    }

    @Override
    protected void doShow(Activity activity) {

    }

    private KuaiShouShortVideoListener getShortVideoListener() {
        if (adListener == null || !(adListener instanceof IAdListenerProxy)) {
            return null;
        }
        IAdListener sourceListener = ((IAdListenerProxy) adListener).getSourceListener();
        if (sourceListener == null || !(sourceListener instanceof KuaiShouShortVideoListener)) {
            return null;
        }
        return (KuaiShouShortVideoListener) sourceListener;
    }

    @Override
    public void destroy() {
        // Listeners are cleared before the wrapper is dropped. The null check means a repeated
        // destroy only repeats super.destroy().
        super.destroy();
        if (contentPage != null) {
            contentPage.clearListeners();
            contentPage = null;
        }
    }
}
