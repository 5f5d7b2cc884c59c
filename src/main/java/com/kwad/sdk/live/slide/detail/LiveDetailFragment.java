/*
 * Builds one live-stream detail page inside a pager. onCreateView reads the page index and ad
 * template from the fragment arguments and finds the player TextureView. buildDetailContext copies
 * those fields, plus the pager and home holder, into a shared DetailCallerContext, so a context
 * built before onCreateView fills them carries 0 and nulls. createPresenter assembles the
 * presenter tree that reads that context, and a player factory made from the same template and
 * view serves as its player controller and lifecycle and visibility listener. With live e-commerce
 * enabled, a long-connection presenter fans goods updates out to the panel entry, the card and the
 * new-goods presenters.
 */
package com.kwad.sdk.live.slide.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.sdk.R;
import com.kwad.sdk.contentalliance.detail.BaseDetailFragment;
import com.kwad.sdk.contentalliance.detail.DetailCallerContext;
import com.kwad.sdk.contentalliance.detail.kwai.KwaiDetailPresenter;
import com.kwad.sdk.core.log.KsLogger;
import com.kwad.sdk.core.config.SdkConfig;
import com.kwad.sdk.core.context.CallerContext;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.ec.download.EcKwaiInfoManager;
import com.kwad.sdk.live.ec.goods.action.GoodsDialogClickListener;
import com.kwad.sdk.live.ec.shop.kwai.GoodsPanelEntryPresenter;
import com.kwad.sdk.live.ec.shop.kwai.LiveEcCardPresenter;
import com.kwad.sdk.live.ec.shop.kwai.LiveEcOpenPresenter;
import com.kwad.sdk.live.ec.shop.kwai.LiveLongConnectionPresenter;
import com.kwad.sdk.live.ec.shop.kwai.LiveNewGoodsView;
import com.kwad.sdk.live.mode.LiveModeUtils;
import com.kwad.sdk.live.slide.detail.kwai.LiveKwaiPresenterFactory;
import com.kwad.sdk.live.slide.detail.presenter.LiveAudiencePresenter;
import com.kwad.sdk.live.slide.detail.presenter.LiveAuthorPresenter;
import com.kwad.sdk.live.slide.detail.presenter.LiveBackgroundPresenter;
import com.kwad.sdk.live.slide.detail.presenter.LiveCloseButtonPresenter;
import com.kwad.sdk.live.slide.detail.presenter.LiveEndPagePresenter;
import com.kwad.sdk.live.slide.detail.presenter.LiveMessagePresenter;
import com.kwad.sdk.live.slide.detail.presenter.LiveNetworkPresenter;
import com.kwad.sdk.live.slide.detail.presenter.LivePageLogPresenter;
import com.kwad.sdk.live.slide.detail.presenter.LiveWatermarkPresenter;
import com.kwad.sdk.live.slide.detail.presenter.ShareButtonPresenter;
import com.kwad.sdk.mvp.Presenter;

import java.io.Serializable;

public class LiveDetailFragment extends BaseDetailFragment {
   private TextureView playerView;
   private AdTemplate adTemplate;
   private int pageIndex;
   /**
    * Set only when live e-commerce is enabled; otherwise it stays null.
    */
   private LiveLongConnectionPresenter ecPresenter;
   /**
    * Holds the same GoodsPanelEntryPresenter that is added to the tree. It stays null when
    * e-commerce is off, which is why setUserVisibleHint checks it before use.
    */
   private GoodsPanelEntryPresenter visibilityListener;

   @Override
   protected int getLayoutId() {
      return R.layout.ksad_bussies_live_detail_layout;
   }

   @Override
   protected CallerContext createCallerContext() {
      return buildDetailContext();
   }

   @Override
   public Presenter createPresenter() {
      Presenter presenter = new Presenter();
      // Children are added in this order, and every page gets the same fixed set of non-commerce
      // presenters around the optional commerce block.
      presenter.addPresenter(new KwaiDetailPresenter());

      presenter.addPresenter(new LiveWatermarkPresenter());
      //背景图
      presenter.addPresenter(new LiveBackgroundPresenter());
      presenter.addPresenter(new LiveMessagePresenter());
      // SdkConfig.isLiveEcEnabled is read twice, here and for the share/goods choice below, so
      // both decisions follow the config value at each read.
      if (SdkConfig.isLiveEcEnabled()) {
         ecPresenter = new LiveLongConnectionPresenter();
         GoodsPanelEntryPresenter goodsPanelEntryPresenter = new GoodsPanelEntryPresenter();
         // The panel entry listens to both item changes and item state, while the card below
         // registers only for item changes.
         ecPresenter.addItemChangeListener(goodsPanelEntryPresenter);
         ecPresenter.addItemStateListener(goodsPanelEntryPresenter);
         this.visibilityListener = goodsPanelEntryPresenter;
         presenter.addPresenter(goodsPanelEntryPresenter);
         LiveEcCardPresenter liveEcCardPresenter = new LiveEcCardPresenter();
         ecPresenter.addItemChangeListener(liveEcCardPresenter);
         presenter.addPresenter(ecPresenter);
         presenter.addPresenter(liveEcCardPresenter);
         // The live id comes from the template already stored in callerContext, which must be a
         // DetailCallerContext or the cast throws ClassCastException.
         LiveNewGoodsView liveNewGoodsView = new LiveNewGoodsView(LiveModeUtils.getLiveId(((DetailCallerContext) callerContext).adTemplate));
         ecPresenter.setGoodsListener(liveNewGoodsView);
         presenter.addPresenter(liveNewGoodsView);
         EcKwaiInfoManager.INSTAANCE.init(getContext());
         // With the open feature disabled, the bottom view is hidden directly instead of being
         // given a presenter.
         if (!SdkConfig.isLiveEcOpenEnabled()) {
            findViewById(R.id.ksad_live_bottom_open_kwai).setVisibility(View.GONE);
         } else {
            presenter.addPresenter(new LiveEcOpenPresenter());
         }
      }
      // Exactly one of the two is added: the goods dialog click listener when commerce is on, the
      // share button otherwise.
      presenter.addPresenter(SdkConfig.isLiveEcEnabled() ? new GoodsDialogClickListener() : new ShareButtonPresenter());
      presenter.addPresenter(new LiveCloseButtonPresenter());
      presenter.addPresenter(new LiveAuthorPresenter());
      presenter.addPresenter(new LiveAudiencePresenter());

      presenter.addPresenter(new LiveEndPagePresenter());

      presenter.addPresenter(new LiveNetworkPresenter());
      presenter.addPresenter(new LivePageLogPresenter());
      return presenter;
   }

   @Override
   public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
      // This method returns this.rootView rather than the value from super.
      super.onCreateView(layoutInflater, viewGroup, bundle);
      Bundle arguments = getArguments();
      // With no arguments, only an error is logged, and pageIndex stays 0 while adTemplate and
      // playerView stay null.
      if (arguments == null) {
         KsLogger.e("LivePlayFragment", "bundle is null");
      } else {
         // Bundle.getInt yields 0 when the key is absent.
         this.pageIndex = arguments.getInt("KEY_INDEX_IN_VIEW_PAGER");
         Serializable serializable = getArguments().getSerializable("key_template");
         // instanceof is also false for null, so the player view is looked up only when a valid
         // template arrived.
         if (serializable instanceof AdTemplate) {
            this.adTemplate = (AdTemplate) serializable;
            this.playerView = (TextureView) this.rootView.findViewById(R.id.ksad_live_player);
         } else {
            KsLogger.e("LivePlayFragment", "data is not instanceof AdTemplate:" + serializable);
         }
      }
      return this.rootView;
   }

   protected DetailCallerContext buildDetailContext() {
      DetailCallerContext detailCallerContext = new DetailCallerContext();
      detailCallerContext.fragment = this;
      detailCallerContext.homeHolder = this.homeHolder;
      detailCallerContext.viewPager = this.viewPager;
      detailCallerContext.adTemplate = this.adTemplate;
      detailCallerContext.pageIndex = this.pageIndex;
      // One factory object fills three roles: player controller, lifecycle listener source and
      // visibility listener source, all built from the same template, fragment, player view and
      // home holder.
      LiveKwaiPresenterFactory liveKwaiPresenterFactory = new LiveKwaiPresenterFactory(this.adTemplate, this, this.playerView, this.homeHolder);
      detailCallerContext.playerController = liveKwaiPresenterFactory;
      detailCallerContext.lifecycleListeners.add(liveKwaiPresenterFactory.getLifecycleListener());
      detailCallerContext.visibilityListeners.add(liveKwaiPresenterFactory.getVisibilityListener());
      return detailCallerContext;
   }

   @Override
   public void setUserVisibleHint(boolean z) {
      super.setUserVisibleHint(z);
      // Forwards the pager visibility hint to the goods panel entry when commerce created one.
      // Otherwise only the base class handles it.
      GoodsPanelEntryPresenter goodsPanelEntryPresenter = this.visibilityListener;
      if (goodsPanelEntryPresenter != null) {
         goodsPanelEntryPresenter.onVisibilityChanged(z);
      }
   }
}
