/*
 * Binds video entries showing title, time, author name, a cover image and the author's avatar,
 * each image with a default shown while loading and on failure. The type fixed at construction
 * decides whether the delete button appears. Only for type 2 is it visible and wired to pass the
 * item and its current adapter position to OnDeleteListener, so every row in one adapter behaves
 * the same way.
 */
package com.ixvera.mysteriousbird.mine.adapter;

import android.view.View;

import com.ixvera.base.adapter.CommonQuickAdapter;
import com.ixvera.base.widget.CircleImageView;
import com.ixvera.base.widget.RadiusImageView;
import com.ixvera.mysteriousbird.base.bean.VideoModel;
import com.ixvera.mysteriousbird.mine.R;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class MineVideoAdapter extends CommonQuickAdapter<VideoModel> {
    private final int type;

    public MineVideoAdapter(int type) {
        super(R.layout.item_video_mine);
        this.type = type;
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

        // The cover is loaded from the value of getVideo, with the banner default image as
        // placeholder and error image.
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

        View ivDelete = baseViewHolder.getView(R.id.iv_delete);
        // Any type other than 2 hides the button; since type is final, the choice holds for the
        // adapter's whole life.
        if (type == 2) {
            ivDelete.setVisibility(View.VISIBLE);

            ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Listener and position are both read when the tap happens, so a listener set
                    // after binding still works and the index reflects later list changes.
                    if (onDeleteListener != null) onDeleteListener.onDelete(model, baseViewHolder.getAdapterPosition());
                }
            });
        } else {
            ivDelete.setVisibility(View.GONE);
        }
    }

    public interface OnDeleteListener {
        void onDelete(VideoModel data,int index);
    }
}
