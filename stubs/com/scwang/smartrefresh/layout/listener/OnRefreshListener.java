// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): a 1.x refresh listener that the served 2.x layout calls.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * As in 1.x, only this method is abstract, and a 2.x layout outside the 1.x type makes the
 * forwarding cast throw.
 */
public interface OnRefreshListener extends com.scwang.smart.refresh.layout.listener.OnRefreshListener {

    void onRefresh(RefreshLayout refreshLayout);

    /** 2.x 布局回调时转给 1.x 的 onRefresh（1.x 的 SmartRefreshLayout 就是 1.x 的 RefreshLayout）。 */
    @Override
    default void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        onRefresh((RefreshLayout) refreshLayout);
    }
}
