/*
 * Shows a goods item's price by filling the bound item's price into a format string from
 * resources.
 */
package com.kwad.sdk.live.ec.shop.kwai;

import android.widget.TextView;

import com.kwad.sdk.R;
import com.kwad.sdk.live.ec.kwai.GoodsItemBasePresenter;
import com.kwad.sdk.live.ec.model.LiveGoodsInfo;

public class GoodsPricePresenter extends GoodsItemBasePresenter {
    private TextView priceText;

    @Override
    protected void onBind() {
        super.onBind();
        String priceTemplate = getContext().getString(R.string.ksad_live_goods_item_price_prefix);
        // The resource string must contain no more than one format specifier, and that specifier
        // must fit the price's type, because price is the only argument passed.
        priceText.setText(String.format(priceTemplate, ((LiveGoodsInfo)itemContext.data).price));
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        priceText = (TextView) findViewById(R.id.ksad_live_goods_item_price);
    }
}
