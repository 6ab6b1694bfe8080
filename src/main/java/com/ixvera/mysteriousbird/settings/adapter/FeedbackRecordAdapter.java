/*
 * Fills one feedback row with its type name, content and creation time, and shows the record's
 * first image through Glide when it has any images.
 */
package com.ixvera.mysteriousbird.settings.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixvera.base.adapter.CommonQuickAdapter;
import com.ixvera.mysteriousbird.R;
import com.ixvera.mysteriousbird.settings.bean.FeedbackRecordBean;

/**
 * describe: 反馈记录，有图片时显示第一张
 */
public class FeedbackRecordAdapter extends CommonQuickAdapter<FeedbackRecordBean> {
    public FeedbackRecordAdapter() {
        super(R.layout.item_feedback_record);
    }

    @Override
    protected void convert(BaseViewHolder holder, FeedbackRecordBean item) {
        // A null list and an empty list are treated alike; either one hides the image view.
        boolean hasImage = item.imgs != null && !item.imgs.isEmpty();
        holder.setText(R.id.tv_type, item.type_name)
                .setText(R.id.tv_content, item.content)
                .setText(R.id.tv_time, item.create_time)
                .setGone(R.id.iv_image, !hasImage);
        // When there is no image the view is only hidden, not cleared, so a recycled row may keep
        // an old picture without ever showing it.
        if (hasImage) {
            Glide.with(getContext()).load(item.imgs.get(0)).into((ImageView) holder.getView(R.id.iv_image));
        }
    }
}
