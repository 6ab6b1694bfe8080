/*
 * Binds collected works with title and cover. In manager mode each row also shows a selection mark
 * whose image follows the item's select flag.
 */
package com.ixvera.mysteriousbird.mine.adapter;

import android.view.View;
import android.widget.ImageView;

import com.ixvera.base.adapter.CommonQuickAdapter;
import com.ixvera.base.widget.RadiusImageView;
import com.ixvera.mysteriousbird.mine.R;
import com.ixvera.mysteriousbird.mine.bean.WorkBean;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class CollectionAdapter extends CommonQuickAdapter<WorkBean.DataBean> {

    public boolean isManager = false;

    public boolean isManager() {
        return isManager;
    }

    public void setManager(boolean manager) {
        isManager = manager;
        // Rebinds every row so the selection marks appear or disappear at once when the mode
        // changes.
        notifyDataSetChanged();
    }

    public CollectionAdapter() {
        super(R.layout.item_mine_collection);
    }

    @Override
    protected void convert(BaseViewHolder helper, WorkBean.DataBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        RadiusImageView radiusImage = helper.getView(R.id.iv_radius);
        ImageView mIvSelect = helper.getView(R.id.iv_select);
        Glide.with(radiusImage)
                .load(item.getCover())
                .placeholder(R.mipmap.banner_default)
                .error(R.mipmap.banner_default)
                .into(radiusImage);
        // Visibility depends only on the adapter-wide mode, not on the item.
        if (isManager) {
            mIvSelect.setVisibility(View.VISIBLE);
        } else {
            mIvSelect.setVisibility(View.GONE);
        }
        // The select image is set even when the mark is hidden, so it already shows the right
        // state when manager mode is turned on.
        if (item.isSelect()) {
            mIvSelect.setImageResource(R.mipmap.icon_select_true);
        } else {
            mIvSelect.setImageResource(R.mipmap.icon_select_false);
        }
    }
}
