// Stand-in for the closed Kuaishou content SDK (not served): the live room's goods panel; when shown it lists the live item's goods (KsLiveItems) one row each, bound through GoodsItemPresenter and its goods-item presenters, and keeps the item being recorded.
package com.kwad.sdk.live.ec;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.kuaishou.merchant.message.nano.LiveRoomSignalMessage;
import com.kwad.sdk.R;
import com.kwad.sdk.api.KsLiveItems;
import com.kwad.sdk.contentalliance.detail.BaseDetailFragment;
import com.kwad.sdk.contentalliance.detail.DetailCallerContext;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.live.ec.kwai.GoodsItemBasePresenter;
import com.kwad.sdk.live.ec.model.LiveGoodsInfo;
import com.kwad.sdk.live.ec.shop.kwai.GoodsItemCoverPresenter;
import com.kwad.sdk.live.ec.shop.kwai.GoodsItemExposurePresenter;
import com.kwad.sdk.live.ec.shop.kwai.GoodsItemPresenter;
import com.kwad.sdk.live.ec.shop.kwai.GoodsPricePresenter;
import com.kwad.sdk.live.ec.shop.kwai.GoodsTitlePresenter;
import com.kwad.sdk.live.mode.LiveModeUtils;
import com.kwad.sdk.live.slide.detail.kwai.LiveDetailPresenter;
import com.kwad.sdk.mvp.Presenter;

import org.json.JSONArray;
import org.json.JSONObject;

public class EcLiveGoodsPanel extends FrameLayout {
    private static final String SOURCE_TAG = "live";
    private static final String PAGE_TAG = "live_goods_panel";

    private LiveRoomSignalMessage.ItemInfo recordingItem;
    private LinearLayout list;

    public EcLiveGoodsPanel(Context context) {
        super(context);
    }

    public EcLiveGoodsPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void show(Fragment fragment, AdTemplate adTemplate, Object ecParams, LiveRoomSignalMessage.ItemInfo item, Object liveSession) {
        recordingItem = item;
        if (list == null) {
            list = new LinearLayout(getContext());
            list.setOrientation(LinearLayout.VERTICAL);
            addView(list);
            DetailCallerContext room = (DetailCallerContext) ((BaseDetailFragment) fragment).getCallerContext();
            LiveDetailPresenter detailPresenter = room.playerController.getLiveDetailPresenter();
            String roomId = LiveModeUtils.getLiveStreamId(adTemplate);
            JSONArray goods = KsLiveItems.get(roomId).optJSONArray("goods");
            for (int i = 0; goods != null && i < goods.length(); i++) {
                View row = LayoutInflater.from(getContext()).inflate(R.layout.ksad_live_goods_item, list, false);
                Presenter presenter = new GoodsItemPresenter(SOURCE_TAG, PAGE_TAG, roomId, adTemplate, detailPresenter);
                presenter.addPresenter(new GoodsItemCoverPresenter());
                presenter.addPresenter(new GoodsTitlePresenter());
                presenter.addPresenter(new GoodsPricePresenter());
                presenter.addPresenter(new GoodsItemExposurePresenter());
                presenter.create(row);
                GoodsItemBasePresenter.ItemContext itemContext = new GoodsItemBasePresenter.ItemContext();
                itemContext.data = toGoodsInfo(goods.optJSONObject(i));
                itemContext.position = i;
                itemContext.context = getContext();
                presenter.bind(itemContext);
                list.addView(row);
            }
        }
        setVisibility(VISIBLE);
    }

    private static LiveGoodsInfo toGoodsInfo(JSONObject json) {
        LiveGoodsInfo info = new LiveGoodsInfo();
        info.itemId = json.optString("itemId");
        info.itemTitle = json.optString("itemTitle");
        info.price = json.optString("price");
        info.sequence = json.optInt("sequence");
        info.isIntroducing = json.optBoolean("isIntroducing");
        info.picInfo.url = json.optString("picUrl");
        info.playbackUrl = json.optString("playbackUrl");
        info.itemDetailUrl = json.optString("itemDetailUrl");
        return info;
    }

    public void onItemRecordStart(LiveRoomSignalMessage.ItemInfo item) {
        recordingItem = item;
    }

    public void onItemRecordStop(LiveRoomSignalMessage.ItemInfo item) {
        recordingItem = null;
    }
}
