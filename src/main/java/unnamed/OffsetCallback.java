package unnamed;

/**
 * AppBarLayout 位置变化时告诉刷新布局能否下拉刷新、能否上拉加载
 */
public interface OffsetCallback {

    /**
     * @param expanded  AppBarLayout 完全展开，可以下拉刷新
     * @param collapsed AppBarLayout 完全收起，可以上拉加载
     */
    void onScrollPositionChanged(boolean expanded, boolean collapsed);
}
