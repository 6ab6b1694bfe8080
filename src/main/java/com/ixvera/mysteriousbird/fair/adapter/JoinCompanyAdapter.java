/*
 * Binds each joined company to a row with a circular avatar loaded by Glide, showing a default
 * avatar while loading or on failure. The row also shows the factory name as its title and the
 * description as body text.
 */
package com.ixvera.mysteriousbird.fair.adapter;

import com.ixvera.base.adapter.CommonQuickAdapter;
import com.ixvera.base.widget.CircleImageView;
import com.ixvera.mysteriousbird.fair.R;
import com.ixvera.mysteriousbird.fair.model.JoinCompanyModel;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class JoinCompanyAdapter extends CommonQuickAdapter<JoinCompanyModel.DataBean> {


    /**
     * The row layout is fixed, so the constructor takes no arguments.
     */
    public JoinCompanyAdapter() {
        super(R.layout.item_join_company);
    }

    @Override
    protected void convert(BaseViewHolder holder, JoinCompanyModel.DataBean dataBean) {
        CircleImageView civ_icon = holder.getView(R.id.civ_icon);
        Glide.with(civ_icon).load(dataBean.getHead_img())
                .placeholder(R.mipmap.ava_default)
                .error(R.mipmap.ava_default)
                .into(civ_icon);

        holder.setText(R.id.tv_title, dataBean.getFactory_name())
                .setText(R.id.tv_content, dataBean.getDescribe());
    }
}
