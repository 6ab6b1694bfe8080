/*
 * Binds each ShowRoomModel.DataBean to an item_image_room row. It forces the rounded image view
 * into a square whose side is the width given at construction, then loads the item's img into it
 * through Glide.
 */
package com.ixvera.mysteriousbird.front_page.adapter;

import android.widget.LinearLayout;

import com.ixvera.base.adapter.CommonQuickAdapter;
import com.ixvera.base.widget.RadiusImageView;
import com.ixvera.mysteriousbird.front_page.R;
import com.ixvera.mysteriousbird.front_page.model.ShowRoomModel;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class ShowRoomAdapter extends CommonQuickAdapter<ShowRoomModel.DataBean> {
    /**
     * Side length in pixels, applied as both the width and the height of every image.
     */
    private final int width;

    public ShowRoomAdapter(int width) {
        super(R.layout.item_image_room);
        this.width = width;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShowRoomModel.DataBean item) {
        RadiusImageView ivRadius = helper.getView(R.id.iv_radius);

        // The cast needs the image view's layout params to be LinearLayout params; any other
        // parent type would throw ClassCastException here.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivRadius.getLayoutParams();
        params.width = width;
        params.height = width;
        ivRadius.setLayoutParams(params);

        Glide.with(ivRadius)
                .load(item.getImg())
                .placeholder(R.mipmap.banner_default)
                .error(R.mipmap.banner_default)
                .into(ivRadius);
    }
}
