package unnamed;

/**
 * 持有可刷新内容的一方，交出它的刷新布局
 */
public interface ScrollContentHost {

    /**
     * Returns the refresh layout the host owns.
     */
    RefreshLayout getContentView();
}
