// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): the 1.x RefreshLayout type over the served 2.x one.
package com.scwang.smartrefresh.layout.api;

/**
 * 1.x 的刷新布局接口，方法全部来自 2.x 的 RefreshLayout。
 */
public interface RefreshLayout extends com.scwang.smart.refresh.layout.api.RefreshLayout {
}
