// Stand-in for the closed Kuaishou content SDK (not served): the shop navigator; opens nothing.
package com.kwad.sdk.ec.goods;

import android.content.Context;

public class EcGoodsNavigator {

    public static void open(Context context, String backUrl, int entry, String promoteId, String authorId, String liveId,
                            String extra) {
    }

    public static void openGoods(Context context, String sourceTag, int entry, String pageTag, String streamId,
                                 String anchorId, String extra) {
    }
}
