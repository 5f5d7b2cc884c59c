// Stand-in for the closed Kuaishou content SDK (not served): the recorded-playback page that EcLivePlaybackHelper's intent opens: it builds the playback presenters over the playback player stand-in from the intent's extras.
package com.kwad.sdk.live.ec;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.kwad.sdk.R;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.live.ec.model.LiveGoodsInfo;
import com.kwad.sdk.live.ec.playback.control.PlaybackBackLivePresenter;
import com.kwad.sdk.live.ec.playback.control.PlaybackClosePresenter;
import com.kwad.sdk.live.ec.playback.control.PlaybackControlPresenter;
import com.kwad.sdk.live.ec.playback.control.PlaybackGoodsAdPresenter;
import com.kwad.sdk.live.ec.playback.control.PlaybackLoadingPresenter;
import com.kwad.sdk.live.ec.playback.control.PlaybackReportPresenter;
import com.kwad.sdk.live.ec.playback.control.PlaybackSeekBarPresenter;
import com.kwad.sdk.live.ec.player.PlaybackPlayer;
import com.kwad.sdk.mvp.Presenter;

public class EcLivePlaybackActivity extends Activity {
    private Presenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ksad_live_playback_layout);
        Intent intent = getIntent();
        PlaybackPlayer player = new PlaybackPlayer();
        LivePlaybackBasePresenter.PlaybackContext context = new LivePlaybackBasePresenter.PlaybackContext();
        context.mAdTemplate = (AdTemplate) intent.getSerializableExtra("key_template");
        context.mPlayer = player;
        context.playerController = player;
        context.mActivity = this;
        presenter = new Presenter();
        presenter.addPresenter(new PlaybackControlPresenter());
        presenter.addPresenter(new PlaybackSeekBarPresenter());
        presenter.addPresenter(new PlaybackLoadingPresenter());
        presenter.addPresenter(new PlaybackGoodsAdPresenter((LiveGoodsInfo) intent.getSerializableExtra("key_goods_info"),
                intent.getStringExtra("key_item_id"), intent.getStringExtra("key_source_tag"),
                intent.getIntExtra("key_entry", 0), intent.getStringExtra("key_page_tag")));
        presenter.addPresenter(new PlaybackBackLivePresenter());
        presenter.addPresenter(new PlaybackClosePresenter());
        presenter.addPresenter(new PlaybackReportPresenter());
        presenter.create(findViewById(android.R.id.content));
        presenter.bind(context);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.unbind();
    }
}
