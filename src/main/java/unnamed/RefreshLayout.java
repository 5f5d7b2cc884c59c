package unnamed;

/**
 * 可下拉刷新的布局，刷新回调里带回发起刷新的布局
 */
public interface RefreshLayout {
}
