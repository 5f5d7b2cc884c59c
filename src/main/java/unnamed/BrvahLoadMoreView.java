/*
 * Concrete load-more footer that takes its layout and its loading, failed and ended view ids from
 * the library's bundled resources.
 */
package unnamed;

import com.chad.library.R;

public final class BrvahLoadMoreView extends LoadMoreView {
  @Override
  public int getLayoutId() {
    return R.layout.brvah_quick_view_load_more;
  }

  @Override
  protected int getLoadingViewId() {
    return R.id.load_more_loading_view;
  }

  @Override
  protected int getLoadFailViewId() {
    return R.id.load_more_load_fail_view;
  }

  @Override
  protected int getLoadEndViewId() {
    // Because this id is nonzero, the end view takes part in status toggling.
    return R.id.load_more_load_end_view;
  }
}
