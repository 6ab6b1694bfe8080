/*
 * Binds strings to square upload tiles. Each item is either an image URL loaded with Glide or the
 * marker "-1", which shows the add icon. The width given to the constructor sets both sides of
 * every tile. Setting type to 2 shows the shared duration label and the play icon on every tile;
 * any other type hides them. Delete taps go to the OnDelete the caller set, with the item and its
 * current position.
 */
package com.ixvera.mysteriousbird.base.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixvera.base.adapter.CommonQuickAdapter;
import com.ixvera.base.widget.RadiusImageView;
import com.ixvera.mysteriousbird.base.R;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * 展位图片上传   展示
 */
public class BoothImageAdapter extends CommonQuickAdapter<String> {
    private final int width;
    private OnDelete onDelete;
    /**
     * A single duration string shared by all tiles, shown only when type is 2.
     */
    private String duration = "";
    private int type;

    public BoothImageAdapter(int width) {
        super(R.layout.item_image_booth_upload);
        this.width = width;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setOnDelete(OnDelete onDelete) {
        this.onDelete = onDelete;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        RadiusImageView imageView = helper.getView(R.id.iv_radius);
        RelativeLayout rl_image = helper.getView(R.id.rl_image);
        ImageView iv_delete = helper.getView(R.id.iv_delete);
        ViewGroup.LayoutParams layoutParams = rl_image.getLayoutParams();
        layoutParams.width = layoutParams.height = width;
        rl_image.setLayoutParams(layoutParams);
        helper.setText(R.id.tv_time, duration);
        helper.setGone(R.id.tv_time, type != 2);
        helper.setGone(R.id.iv_play, type != 2);

        // "-1" marks the add tile, which gets the add icon and no delete button.
        if ("-1".equals(item)) {
            Glide.with(imageView)
                    .load(R.mipmap.icon_booth_add)
                    .into(imageView);
            iv_delete.setVisibility(View.GONE);
        } else {
            Glide.with(imageView)
                    .load(item)
                    .placeholder(R.mipmap.banner_default)
                    .error(R.mipmap.banner_default)
                    .into(imageView);
            iv_delete.setVisibility(View.VISIBLE);
        }
        // The position is read when the tap happens, so it matches the list as it is at that
        // moment, not as it was at bind time.
        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onDelete) {
                    onDelete.onDelete(item, helper.getAdapterPosition());
                }
            }
        });
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    /**
     * Receives the tapped tile's string and the adapter position it has at the time of the tap.
     */
    public interface OnDelete {

        void onDelete(String url, int position);
    }
}
