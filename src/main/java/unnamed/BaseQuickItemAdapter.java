package unnamed;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Base class for one kind of item, bound to a single layout.
 *
 * @param <T> item data bean.
 * @param <V> viewHolder generic parameter, it must extend BaseViewHolder.
 */
public abstract class BaseQuickItemAdapter<T, V extends BaseViewHolder> {
  /**
   * data of items.
   */
  public List<T> data;
  /**
   * context
   */
  public Context context;

/**
 * Returning false keeps the default of not reusing a holder that failed to recycle.
 */
public boolean onFailedToRecycleView(V holder,T item,int position) {
    return false;
  }
/**
 * Empty by default; subclasses override it to react when an item's view attaches.
 */
public void onViewAttachedToWindow(V holder,T item,int position) {
  }
  /**
   * Implement this method and use the helper to adapt the view to the given item.
   *
   * @param helper    A fully initialized helper.
   * @param item      The item that needs to be displayed.
   * @param position  The position of the item.
   */
  public abstract void convert(V helper, T item, int position);

  /**
   * Return item count.
   */
  public abstract int getItemCount();

  /**
   * The layout resource id of each item.
   *
   */
  public abstract int getLayoutResId();
}
