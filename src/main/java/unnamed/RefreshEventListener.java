package unnamed;

import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * 刷新布局的全部事件：头部、尾部的拖动、释放、动画和结束，状态变化和刷新
 */
public interface RefreshEventListener extends OnRefreshListener {

    void onHeaderStartAnimator(RefreshHeader refreshHeader, int height, int extendHeight);

    void onHeaderReleased(RefreshHeader refreshHeader, boolean hasMore);

    /**
     * The header and footer moving callbacks take the same six arguments in the same order.
     */
    void onHeaderMoving(RefreshHeader refreshHeader, boolean isDragging, float percent, int offset, int viewHeight, int footerHeight);

    void onFooterStartAnimator(RefreshFooter refreshFooter, int height, int extendHeight);

    void onFooterReleased(RefreshFooter refreshFooter, boolean hasMore);

    void onFooterMoving(RefreshFooter refreshFooter, boolean isDragging, float percent, int offset, int viewHeight, int footerHeight);

    /**
     * Like onRefresh, it carries the layout, so one listener can serve several layouts.
     */
    void onRefreshStarted(RefreshLayout refreshLayout);

    void onStateChanged(RefreshLayout refreshLayout, RefreshState from, RefreshState to);

    /**
     * The finish callbacks take the same height pair as the start animators.
     */
    void onHeaderFinish(RefreshHeader refreshHeader, int height, int extendHeight);

    void onFooterFinish(RefreshFooter refreshFooter, int height, int extendHeight);
}
