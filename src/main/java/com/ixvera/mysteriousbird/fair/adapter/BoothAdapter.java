/*
 * Binds each image URL to a square, rounded image cell whose side length comes from the caller,
 * loading it with Glide and showing a default banner picture while loading or on failure.
 */
package com.ixvera.mysteriousbird.fair.adapter;

import android.widget.LinearLayout;

import com.ixvera.base.adapter.CommonQuickAdapter;
import com.ixvera.base.widget.RadiusImageView;
import com.ixvera.mysteriousbird.fair.R;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class BoothAdapter extends CommonQuickAdapter<String> {
    private final int width;

    public BoothAdapter(int width) {
        super(R.layout.item_image_booth);
        this.width = width;
    }

    @Override
    protected void convert(BaseViewHolder holder, String url) {
        RadiusImageView iv_radius = holder.getView(R.id.iv_radius);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) iv_radius.getLayoutParams();
        // Width and height both take the given side so every cell stays square; the cast assumes
        // the image sits in a LinearLayout.
        layoutParams.height = layoutParams.width = width;
        iv_radius.setLayoutParams(layoutParams);
        Glide.with(iv_radius).load(url).placeholder(R.mipmap.banner_default).error(R.mipmap.banner_default).into(iv_radius);
    }
}
