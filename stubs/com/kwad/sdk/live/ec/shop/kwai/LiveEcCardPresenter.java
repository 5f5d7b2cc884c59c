// Stand-in for the closed Kuaishou content SDK (not served): the live room's goods card; hears the recorded item and shows nothing.
package com.kwad.sdk.live.ec.shop.kwai;

import com.kuaishou.merchant.message.nano.LiveRoomSignalMessage;
import com.kwad.sdk.contentalliance.detail.DetailBasePresenter;

public class LiveEcCardPresenter extends DetailBasePresenter implements LiveLongConnectionPresenter.ItemChangeListener {
    @Override
    public void onItemRecordStart(LiveRoomSignalMessage.ItemInfo itemInfo) {
    }

    @Override
    public void onItemRecordStop(LiveRoomSignalMessage.ItemInfo itemInfo) {
    }
}
