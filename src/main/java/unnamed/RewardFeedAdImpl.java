/*
 * Wraps a plan as a reward feed ad that opens an activity carrying the plan under key_data, with
 * the listener passed through a shared holder.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.data.AdPlanDto;
import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.view.reward_feed.RewardFeedAdActivity;
import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.view.reward_feed.RewardFeedListenerHolder;

public class RewardFeedAdImpl implements AdInitializer {

    private AdPlanDto plan;
    private InitListener listener;

    public RewardFeedAdImpl(AdPlanDto plan) {
        this.plan = plan;
    }

    @Override
    public void setListener(InitListener listener) {
        this.listener = listener;
    }
    
    @Override
    public void init(Context context) {
        RewardFeedListenerHolder.getInstance().setListener(listener);
        // The listener is handed over once; a later init passes null to the holder.
        listener = null;
        Intent intent = new Intent();
        intent.setClass(context, RewardFeedAdActivity.class);
        // Needed so a non-Activity context can start the activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("key_data", plan);
        context.startActivity(intent);
    }

}
