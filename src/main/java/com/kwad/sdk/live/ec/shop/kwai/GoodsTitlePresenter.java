/*
 * Shows the bound goods item's title in the row's title view.
 */
package com.kwad.sdk.live.ec.shop.kwai;

import android.widget.TextView;

import com.kwad.sdk.R;
import com.kwad.sdk.live.ec.kwai.GoodsItemBasePresenter;
import com.kwad.sdk.live.ec.model.LiveGoodsInfo;

public class GoodsTitlePresenter extends GoodsItemBasePresenter {
    private TextView titleText;

    @Override
    protected void onBind() {
        super.onBind();
        // The title view is looked up on every bind rather than in onCreate, which only calls the
        // parent.
        titleText = ((TextView)findViewById(R.id.live_goods_item_title));
        titleText.setText(((LiveGoodsInfo)itemContext.data).itemTitle);
    }

    @Override
    protected void onUnbind() {
        super.onUnbind();
    }

    @Override
    protected void onCreate() {
        super.onCreate();
    }
}
