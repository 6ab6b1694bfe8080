/*
 * Fills a factory list row from a ShoeWholesalerModel: an avatar loaded with Glide, the nickname
 * and brief as text, and a top badge.
 */
package com.ixvera.mysteriousbird.front_page.adapter;

import com.ixvera.base.adapter.CommonQuickAdapter;
import com.ixvera.base.widget.CircleImageView;
import com.ixvera.mysteriousbird.front_page.R;
import com.ixvera.mysteriousbird.front_page.model.ShoeWholesalerModel;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class FactoryAdapter extends CommonQuickAdapter<ShoeWholesalerModel> {

    public FactoryAdapter() {
        super(R.layout.item_factory);
    }

    @Override
    protected void convert(BaseViewHolder holder, ShoeWholesalerModel model) {
        CircleImageView imageView = holder.getView(R.id.civ_icon);
        // The default avatar is shown while the image loads and also when the load fails.
        Glide.with(imageView).load(model.getHead_img()).placeholder(R.mipmap.ava_default).error(R.mipmap.ava_default).into(imageView);
        holder.setText(R.id.tv_title, model.getUser_nickname())
                .setText(R.id.tv_content, model.getFactory_brief())
                .setGone(R.id.iv_top, model.getIs_top() == 0);
    }

}
