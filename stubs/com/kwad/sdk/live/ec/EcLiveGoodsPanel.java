// Stand-in for the closed Kuaishou content SDK (not served): the live room's goods panel; shows itself and keeps the item being recorded, lists no goods.
package com.kwad.sdk.live.ec;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.kuaishou.merchant.message.nano.LiveRoomSignalMessage;
import com.kwad.sdk.core.response.model.AdTemplate;

public class EcLiveGoodsPanel extends FrameLayout {
    private LiveRoomSignalMessage.ItemInfo recordingItem;

    public EcLiveGoodsPanel(Context context) {
        super(context);
    }

    public EcLiveGoodsPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void show(Fragment fragment, AdTemplate adTemplate, Object ecParams, LiveRoomSignalMessage.ItemInfo item, Object liveSession) {
        recordingItem = item;
        setVisibility(VISIBLE);
    }

    public void onItemRecordStart(LiveRoomSignalMessage.ItemInfo item) {
        recordingItem = item;
    }

    public void onItemRecordStop(LiveRoomSignalMessage.ItemInfo item) {
        recordingItem = null;
    }
}
