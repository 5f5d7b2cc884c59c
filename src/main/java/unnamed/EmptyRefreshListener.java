/*
 * Implements every RefreshEventListener callback with an empty body. This covers header and footer
 * start-animation, release, moving and finish events, refresh start, state transitions and the
 * refresh trigger. Subclasses can override only the callbacks they need and inherit no-ops for the
 * rest.
 */
package unnamed;

import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * 空实现的刷新监听器
 */
public class EmptyRefreshListener implements RefreshEventListener {
    @Override
    public void onHeaderStartAnimator(RefreshHeader refreshHeader, int height, int extendHeight) {
    }

    @Override
    public void onHeaderReleased(RefreshHeader refreshHeader, boolean hasMore) {
    }

    @Override
    public void onHeaderMoving(RefreshHeader refreshHeader, boolean isDragging, float percent, int offset, int viewHeight, int footerHeight) {
    }

    @Override
    public void onFooterStartAnimator(RefreshFooter refreshFooter, int height, int extendHeight) {
    }

    @Override
    public void onFooterReleased(RefreshFooter refreshFooter, boolean hasMore) {
    }

    @Override
    public void onFooterMoving(RefreshFooter refreshFooter, boolean isDragging, float percent, int offset, int viewHeight, int footerHeight) {
    }

    /**
     * Both onRefreshStarted and onRefresh do nothing here. A refresh start or refresh request
     * therefore triggers no work unless a subclass overrides the method.
     */
    @Override
    public void onRefreshStarted(RefreshLayout refreshLayout) {
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState from, RefreshState to) {
    }

    @Override
    public void onHeaderFinish(RefreshHeader refreshHeader, int height, int extendHeight) {
    }

    @Override
    public void onFooterFinish(RefreshFooter refreshFooter, int height, int extendHeight) {
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
    }
}
