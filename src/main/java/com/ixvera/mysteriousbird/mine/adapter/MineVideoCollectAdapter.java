/*
 * Binds collected videos using the same row layout as MineVideoAdapter, with title, time, name,
 * cover and avatar. The delete icon serves as a selection marker here. It is shown only while the
 * public isManager flag is set, switched through setManager, which rebinds every row. Its image
 * follows the item's select flag. Taps forward the item and its current position to
 * OnDeleteListener, which is responsible for changing the select state.
 */
package com.ixvera.mysteriousbird.mine.adapter;

import android.view.View;
import android.widget.ImageView;

import com.ixvera.base.adapter.CommonQuickAdapter;
import com.ixvera.base.widget.CircleImageView;
import com.ixvera.base.widget.RadiusImageView;
import com.ixvera.mysteriousbird.base.bean.VideoModel;
import com.ixvera.mysteriousbird.mine.R;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class MineVideoCollectAdapter extends CommonQuickAdapter<VideoModel> {
    private final int type;

    public MineVideoCollectAdapter(int type) {
        super(R.layout.item_video_mine);
        this.type = type;
    }
    public boolean isManager = false;

    public boolean isManager() {
        return isManager;
    }

    /**
     * Rebinding all rows is what makes the markers show or hide immediately when the mode changes.
     */
    public void setManager(boolean manager) {
        isManager = manager;
        notifyDataSetChanged();
    }
    private OnDeleteListener onDeleteListener;

    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }
    @Override
    protected void convert(BaseViewHolder baseViewHolder, VideoModel model) {
        baseViewHolder.setText(R.id.tv_content, model.getTitle())
                .setText(R.id.tv_time, model.getCreate_time())
                .setText(R.id.tv_name,model.getUser_nickname());
        RadiusImageView rivVideo = baseViewHolder.getView(R.id.riv_video);

        Glide.with(rivVideo)
                .load(model.getVideo())
                .placeholder(R.mipmap.banner_default)
                .error(R.mipmap.banner_default)
                .into(rivVideo);

        CircleImageView civIcon = baseViewHolder.getView(R.id.civ_icon);

        Glide.with(civIcon)
                .load(model.getHead_img())
                .placeholder(R.mipmap.ava_default)
                .error(R.mipmap.ava_default)
                .into(civIcon);

        ImageView ivDelete = baseViewHolder.getView(R.id.iv_delete);
        ivDelete.setImageResource(R.mipmap.icon_pay_deft);
        // Visibility is set in both branches because recycled rows may carry the other state from
        // a previous item.
        if (isManager) {
            ivDelete.setVisibility(View.VISIBLE);
        } else {
            ivDelete.setVisibility(View.GONE);
        }
        // The marker image follows the item's select flag on every bind, so toggling the flag and
        // refreshing the row updates it.
        if (model.isSelect()) {
            ivDelete.setImageResource(R.mipmap.icon_pay_select);
        } else {
            ivDelete.setImageResource(R.mipmap.icon_pay_deft);
        }
        // The listener is attached in both modes, but outside manager mode the icon is GONE and
        // cannot be tapped. The position is read at click time and may be NO_POSITION (-1) during
        // removal.
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDeleteListener != null) onDeleteListener.onDelete(model,baseViewHolder.getAdapterPosition());
            }
        });


    }

    public interface OnDeleteListener {
        void onDelete(VideoModel data,int index);
    }
}
