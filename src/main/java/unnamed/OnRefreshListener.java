package unnamed;

/**
 * 下拉刷新的回调
 */
public interface OnRefreshListener {

    /**
     * The layout that started the refresh comes along, so one listener can serve several layouts.
     */
    void onRefresh(RefreshLayout refreshLayout);
}
