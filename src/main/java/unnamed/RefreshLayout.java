package unnamed;

/**
 * 可下拉刷新的布局，刷新回调里带回发起刷新的布局
 */
public interface RefreshLayout {

    /**
     * 是否参与嵌套滑动；放在 CoordinatorLayout 里时由 AppBarLayout 的位置决定能否刷新，要关掉
     */
    void setEnableNestedScroll(boolean enabled);
}
