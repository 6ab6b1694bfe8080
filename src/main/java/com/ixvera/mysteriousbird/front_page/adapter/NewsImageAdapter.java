/*
 * Binds each image URL string to an item_image row by loading it into the rounded image view
 * through Glide, with banner_default as the placeholder and error image.
 */
package com.ixvera.mysteriousbird.front_page.adapter;

import com.ixvera.base.adapter.CommonQuickAdapter;
import com.ixvera.base.widget.RadiusImageView;
import com.ixvera.mysteriousbird.front_page.R;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class NewsImageAdapter extends CommonQuickAdapter<String> {
    public NewsImageAdapter() {
        super(R.layout.item_image);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        RadiusImageView ivRadius = helper.getView(R.id.iv_radius);
        // asDrawable keeps whatever Glide decodes, so animated images load as well as still ones.
        Glide.with(ivRadius)
                .asDrawable()
                .load(item)
                .placeholder(R.mipmap.banner_default)
                .error(R.mipmap.banner_default)
                .into(ivRadius);
    }
}
