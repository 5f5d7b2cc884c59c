/*
 * Base for a list footer that shows load-more progress. A subclass supplies the layout and three
 * view ids, a status is set, and convert toggles the three views on a holder to match that status.
 */
package unnamed;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Description: root view of load more.
 */
public abstract class LoadMoreView {
  public static final int STATUS_DEFAULT = 1;
  public static final int STATUS_LOADING = 2;
  public static final int STATUS_FAIL = 3;
  public static final int STATUS_END = 4;

  /**
   * Holds one of the four STATUS_ constants and starts at STATUS_DEFAULT; the setter stores any
   * int without checking it.
   */
  private int loadMoreStatus = STATUS_DEFAULT;

  private boolean loadMoreEndGone = false;

  public abstract int getLayoutId();

  public void setLoadMoreStatus(int loadMoreStatus) {
    this.loadMoreStatus = loadMoreStatus;
  }

  public int getLoadMoreStatus() {
    return loadMoreStatus;
  }

  public void convert(BaseViewHolder holder) {
    // Each non-default status passes true for exactly one view and false for the other two.
    // STATUS_DEFAULT passes false to all three, and an unknown value leaves the holder untouched
    // because there is no default branch.
    switch (loadMoreStatus) {
      case STATUS_LOADING:
        setLoadingGone(holder, true);
        setLoadFailGone(holder, false);
        setLoadEndGone(holder, false);
        break;
      case STATUS_FAIL:
        setLoadingGone(holder, false);
        setLoadFailGone(holder, true);
        setLoadEndGone(holder, false);
        break;
      case STATUS_END:
        setLoadingGone(holder, false);
        setLoadFailGone(holder, false);
        setLoadEndGone(holder, true);
        break;
      case STATUS_DEFAULT:
        setLoadingGone(holder, false);
        setLoadFailGone(holder, false);
        setLoadEndGone(holder, false);
        break;
    }
  }

  private void setLoadingGone(BaseViewHolder holder, boolean visible) {
    holder.setGone(getLoadingViewId(), visible);
  }

  private void setLoadFailGone(BaseViewHolder holder, boolean visible) {
    holder.setGone(getLoadFailViewId(), visible);
  }

  /**
   * A zero end id means the layout has no end view, so it is skipped rather than passed to the
   * holder.
   */
  private void setLoadEndGone(BaseViewHolder holder, boolean visible) {
    int loadEndViewId = getLoadEndViewId();
    if (loadEndViewId != 0) {
      holder.setGone(loadEndViewId, visible);
    }
  }

  protected abstract int getLoadingViewId();

  protected abstract int getLoadFailViewId();

  protected abstract int getLoadEndViewId();

  public final void setLoadMoreEndGone(boolean loadMoreEndGone) {
    this.loadMoreEndGone = loadMoreEndGone;
  }

  /**
   * With no end view this always returns true; otherwise it returns the flag from
   * setLoadMoreEndGone, which starts false.
   */
  public final boolean shouldHideLoadEnd() {
    if (getLoadEndViewId() == 0) {
      return true;
    }
    return loadMoreEndGone;
  }

  @Deprecated
  public boolean getLoadMoreEndGone() {
    return loadMoreEndGone;
  }
}
