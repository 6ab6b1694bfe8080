/*
 * Fills a list row from a ShoeWholesalerModel with a Glide-loaded avatar, the nickname and the
 * brief. Unlike FactoryAdapter, it has no top badge.
 */
package com.ixvera.mysteriousbird.front_page.adapter;

import com.ixvera.base.adapter.CommonQuickAdapter;
import com.ixvera.base.widget.CircleImageView;
import com.ixvera.mysteriousbird.front_page.R;
import com.ixvera.mysteriousbird.front_page.model.ShoeWholesalerModel;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class MaterialDeviceAdapter extends CommonQuickAdapter<ShoeWholesalerModel> {

    public MaterialDeviceAdapter() {
        super(R.layout.item_material_device);
    }

    @Override
    protected void convert(BaseViewHolder holder, ShoeWholesalerModel model) {
        CircleImageView imageView = holder.getView(R.id.civ_icon);
        // centerCrop scales the avatar to fill the view and trims the overflow. The default avatar
        // covers both the loading and the failure cases.
        Glide.with(imageView).load(model.getHead_img()).placeholder(R.mipmap.ava_default)
                .error(R.mipmap.ava_default).centerCrop().into(imageView);
        holder.setText(R.id.tv_title, model.getUser_nickname())
                .setText(R.id.tv_content, model.getFactory_brief());
    }

}
