// Stand-in for the closed Kuaishou content SDK (not served): the playback page's intent builder.
package com.kwad.sdk.live.ec;

import android.content.Context;
import android.content.Intent;

import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.live.ec.model.LiveGoodsInfo;

public class EcLivePlaybackHelper {

    public static Intent createIntent(Context context, AdTemplate template, LiveGoodsInfo goodsInfo, String itemId,
                                      String sourceTag, int entry, String pageTag) {
        Intent intent = new Intent();
        intent.putExtra("key_template", template);
        intent.putExtra("key_goods_info", goodsInfo);
        intent.putExtra("key_item_id", itemId);
        return intent;
    }
}
