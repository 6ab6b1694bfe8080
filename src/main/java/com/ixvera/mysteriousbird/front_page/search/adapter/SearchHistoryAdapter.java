/*
 * Shows each HistoryBean as a tag with its name, plus a delete icon that is visible only while the
 * bean's show flag is true.
 */
package com.ixvera.mysteriousbird.front_page.search.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixvera.base.adapter.CommonQuickAdapter;
import com.ixvera.mysteriousbird.front_page.R;
import com.ixvera.mysteriousbird.front_page.search.bean.HistoryBean;

/**
 * 搜索历史标签，长按后显示删除标记
 */
public class SearchHistoryAdapter extends CommonQuickAdapter<HistoryBean> {

    public SearchHistoryAdapter() {
        super(R.layout.item_search_history);
    }

    @Override
    protected void convert(BaseViewHolder holder, HistoryBean item) {
        // setGone hides the view when it is passed true, so the flag is negated. Changing show and
        // then refreshing the row is what reveals or hides the icon.
        holder.setText(R.id.tv_history, item.getName())
                .setGone(R.id.iv_history_delete, !item.isShow());
    }
}
