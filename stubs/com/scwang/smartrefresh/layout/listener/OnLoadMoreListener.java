// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): a 1.x load-more listener that the served 2.x layout calls.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Only the 1.x method is abstract, so lambdas still fit, but the forwarding cast throws
 * ClassCastException for a layout that is not the 1.x type.
 */
public interface OnLoadMoreListener extends com.scwang.smart.refresh.layout.listener.OnLoadMoreListener {

    void onLoadMore(RefreshLayout refreshLayout);

    /** 2.x 布局回调时转给 1.x 的 onLoadMore。 */
    @Override
    default void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        onLoadMore((RefreshLayout) refreshLayout);
    }
}
