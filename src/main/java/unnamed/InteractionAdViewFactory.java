/*
 * Builds the interaction ad view for a given source id, context, container and ad.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;

/**
 * 广告view工厂
 */
public interface InteractionAdViewFactory {

    InteractionAdView createView(int sourceId, Context context, ViewGroup adContainer, NativeAd<?> ad);
}
