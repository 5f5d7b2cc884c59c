// Stand-in for the closed Kuaishou content SDK (not served): the playback page's intent builder: an intent for the playback page (EcLivePlaybackActivity) with the goods item and the tags it is opened with.
package com.kwad.sdk.live.ec;

import android.content.Context;
import android.content.Intent;

import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.live.ec.model.LiveGoodsInfo;

public class EcLivePlaybackHelper {

    public static Intent createIntent(Context context, AdTemplate template, LiveGoodsInfo goodsInfo, String itemId,
                                      String sourceTag, int entry, String pageTag) {
        Intent intent = new Intent(context, EcLivePlaybackActivity.class);
        intent.putExtra("key_template", template);
        intent.putExtra("key_goods_info", goodsInfo);
        intent.putExtra("key_item_id", itemId);
        intent.putExtra("key_source_tag", sourceTag);
        intent.putExtra("key_entry", entry);
        intent.putExtra("key_page_tag", pageTag);
        return intent;
    }
}
