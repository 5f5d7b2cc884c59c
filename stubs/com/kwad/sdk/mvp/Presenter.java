// Stand-in for the closed Kuaishou content SDK's MVP Presenter (not served): a tree of presenters created on a root view, then bound and unbound with a data object.
package com.kwad.sdk.mvp;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class Presenter {
  private final List<Presenter> children = new ArrayList<>();
  private View rootView;

  public void addPresenter(Presenter presenter) {
    children.add(presenter);
  }

  public final void create(View rootView) {
    this.rootView = rootView;
    onCreate();
    for (Presenter child : children) {
      child.create(rootView);
    }
  }

  public final void bind(Object callerContext) {
    onBind(callerContext);
    for (Presenter child : children) {
      child.bind(callerContext);
    }
  }

  public final void unbind() {
    onUnbind();
    for (Presenter child : children) {
      child.unbind();
    }
  }

  protected void onCreate() {
  }

  protected void onBind(Object callerContext) {
  }

  protected void onUnbind() {
  }

  public View getRootView() {
    return rootView;
  }

  public Context getContext() {
    return rootView == null ? null : rootView.getContext();
  }

  public <T extends View> T findViewById(int id) {
    return rootView == null ? null : (T) rootView.findViewById(id);
  }
}
