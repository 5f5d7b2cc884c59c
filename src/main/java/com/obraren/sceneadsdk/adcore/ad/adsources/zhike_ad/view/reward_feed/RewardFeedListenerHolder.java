/*
 * Process-wide single slot that carries an AdInitializer.InitListener from the code starting the
 * ad to the activity. takeListener returns the stored listener and empties the slot, so each
 * stored listener is handed out once and a later take returns null until setListener runs again.
 */
package com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.view.reward_feed;

import unnamed.AdInitializer;

public class RewardFeedListenerHolder {

    private static volatile RewardFeedListenerHolder instance = null;

    public static RewardFeedListenerHolder getInstance() {
        // Double-checked locking; the volatile field keeps other threads from seeing a half-built
        // instance.
        if (instance == null) {
            synchronized (RewardFeedListenerHolder.class) {
                if (instance == null) {
                    instance = new RewardFeedListenerHolder();
                }
            }
        }
        return instance;
    }

    private RewardFeedListenerHolder() {
    }

    private AdInitializer.InitListener listener;

    public void setListener(AdInitializer.InitListener listener) {
        this.listener = listener;
    }

    public AdInitializer.InitListener takeListener() {
        AdInitializer.InitListener temp = listener;
        listener = null;
        return temp;
    }
}
