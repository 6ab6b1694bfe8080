// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): the served 2.x layout under the 1.x name.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * 1.x 名下的下拉刷新布局：全部工作交给 2.x 的 SmartRefreshLayout（布局中的 app:srl* 属性照常读取）。
 * 1.x 的监听器同时是 2.x 的监听器，所以 setOnRefreshListener/setOnLoadMoreListener 直接沿用 2.x 的方法。
 */
public class SmartRefreshLayout extends com.scwang.smart.refresh.layout.SmartRefreshLayout implements RefreshLayout {

    /**
     * No 1.x static creator setters are declared, so the inherited 2.x ones take 2.x creator
     * types.
     */
    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
