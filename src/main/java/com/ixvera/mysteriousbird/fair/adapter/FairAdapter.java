/*
 * Binds fair entries to rows showing a banner image loaded with Glide, with a default banner while
 * loading or on failure. Each row also shows the title in the typeface the caller passes in, plus
 * labelled exhibition and registration times. A null entry leaves the row as it was.
 */
package com.ixvera.mysteriousbird.fair.adapter;

import android.graphics.Typeface;
import android.widget.TextView;

import com.ixvera.base.adapter.CommonQuickAdapter;
import com.ixvera.base.widget.RadiusImageView;
import com.ixvera.mysteriousbird.fair.R;
import com.ixvera.mysteriousbird.fair.model.FairLiseModel;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class FairAdapter extends CommonQuickAdapter<FairLiseModel> {


    /**
     * Created once by the caller and applied to every row's title.
     */
    private final Typeface typeface;

    public FairAdapter(Typeface typeface) {
        super(R.layout.item_fair);
        this.typeface = typeface;
    }

    @Override
    protected void convert(BaseViewHolder holder, FairLiseModel dataBean) {
        RadiusImageView imageView = holder.getView(R.id.radius);
        if (dataBean != null) {
            Glide.with(imageView).load("" + dataBean.getBanner_img())
                    .placeholder(R.mipmap.banner_default)
                    .error(R.mipmap.banner_default)
                    .into(imageView);

            TextView tv_title = holder.getView(R.id.tv_title);
            tv_title.setTypeface(typeface);
            // The labels read "exhibition time:" and "registration time:" in Chinese, each
            // followed by the model's raw value.
            holder.setText(R.id.tv_title, dataBean.getTitle())
                    .setText(R.id.tv_exhibition, "展销时间：" + dataBean.getE_time())
                    .setText(R.id.tv_sign, "报名时间：" + dataBean.getB_time());
        }
    }

}
