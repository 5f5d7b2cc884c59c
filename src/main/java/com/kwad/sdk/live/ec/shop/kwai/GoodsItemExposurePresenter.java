/*
 * Reports a goods item's exposure once per bind, at the moment its root layout signals that it
 * became visible. The exposed flag blocks repeat reports, and onUnbind clears it along with the
 * layout's reset, so a recycled row reports its next item.
 */
package com.kwad.sdk.live.ec.shop.kwai;

import com.kwad.sdk.R;
import com.kwad.sdk.core.report.live.LiveReportHelper;
import com.kwad.sdk.live.ec.kwai.GoodsItemBasePresenter;
import com.kwad.sdk.live.ec.model.LiveGoodsInfo;
import com.kwad.sdk.widget.RCPVFrameLayout;

import java.util.HashMap;
import java.util.Map;

public class GoodsItemExposurePresenter extends GoodsItemBasePresenter {
    private RCPVFrameLayout itemRoot;
    /**
     * Whether the bound item's exposure has been reported; cleared in onUnbind so a reused
     * presenter reports its new item.
     */
    private boolean exposed;

    // Reports the item only the first time it becomes visible.
    private RCPVFrameLayout.OnVisibleListener exposureListener = new RCPVFrameLayout.OnVisibleListener() {
        @Override
        public void onVisible() {
            if (!exposed) {
                reportExposure();
                exposed = true;
            }
        }
    };

    private void reportExposure() {
        // The event carries the item id, title, price and list position under fixed keys.
        Map<String, Object> data = new HashMap<>();
        data.put("item_id", ((LiveGoodsInfo)itemContext.data).itemId);
        data.put("item_name", ((LiveGoodsInfo)itemContext.data).itemTitle);
        data.put("price", ((LiveGoodsInfo)itemContext.data).price);
        data.put("item_num", itemContext.position);
        LiveReportHelper.reportGoodsShow(data);
    }

    @Override
    protected void onBind() {
        super.onBind();
        // The listener is registered on every bind; after onUnbind has cleared the flag, the next
        // visibility signal reports the new item.
        itemRoot.setOnVisibleListener(exposureListener);
    }

    @Override
    protected void onUnbind() {
        super.onUnbind();
        itemRoot.reset();
        exposed = false;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        itemRoot = ((RCPVFrameLayout)findViewById(R.id.ksad_live_goods_item_root));
    }
}
