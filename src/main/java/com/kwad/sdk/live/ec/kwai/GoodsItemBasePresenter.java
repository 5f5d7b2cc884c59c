package com.kwad.sdk.live.ec.kwai;

import android.app.Activity;
import android.content.Context;

import com.kwad.sdk.mvp.Presenter;

/**
 * Base of the presenters of one goods-list item: onBind reads the item's context, handed to the
 * presenter tree by bind.
 */
public class GoodsItemBasePresenter extends Presenter {

  /**
   * The item shown: its data (a LiveGoodsInfo), its position in the list and the context.
   */
  public static class ItemContext {
    public Object data;
    public int position;
    public Context context;
  }

  protected ItemContext itemContext;

  @Override
  protected final void onBind(Object callerContext) {
    // Throws ClassCastException if bind was given anything other than an ItemContext.
    itemContext = (ItemContext) callerContext;
    onBind();
  }

  protected void onBind() {
  }

  public Activity getActivity() {
    Context context = getContext();
    // Null when the context isn't an Activity, so callers must check.
    return context instanceof Activity ? (Activity) context : null;
  }
}
