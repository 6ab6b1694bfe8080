// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): the 1.x refresh + load-more listener, also a 2.x one.
package com.scwang.smartrefresh.layout.listener;

/**
 * Both 2.x callbacks come as defaults from the 1.x parents, which leaves only the 1.x methods
 * abstract.
 */
public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener,
        com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener {
}
