/*
 * Binds booth photo items into grid cells squared to a width given at construction. Each cell
 * shows either an add tile or an uploaded image with a delete button. An item whose exhibition id
 * is the string "-1" is the add placeholder; every other item loads its image URL through Glide. A
 * delete tap goes to the OnDelete listener with the item and its adapter position.
 */
package com.ixvera.mysteriousbird.mine.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixvera.base.adapter.CommonQuickAdapter;
import com.ixvera.base.widget.RadiusImageView;
import com.ixvera.mysteriousbird.base.R;
import com.ixvera.mysteriousbird.mine.bean.BoothModel;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * @describe 发布展位照片
 */
public class BoothAdapter extends CommonQuickAdapter<BoothModel.DataBean> {

    /**
     * Side length in pixels, applied to both width and height of each cell container.
     */
    private final int width;
    private BoothAdapter.OnDelete onDelete;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Only type 2 shows the play overlay; any other value, including the default 0, hides it.
     */
    private int type;

    public BoothAdapter(int width) {
        super(R.layout.item_image_booth_upload);
        this.width = width;
    }


    public void setOnDelete(BoothAdapter.OnDelete onDelete) {
        this.onDelete = onDelete;
    }

    @Override
    protected void convert(BaseViewHolder holper, BoothModel.DataBean model) {
        RadiusImageView ivImage= holper.getView(R.id.iv_radius);
        RelativeLayout llImage=holper.getView(R.id.rl_image);
        ImageView ivDelet=holper.getView(R.id.iv_delete);
        // Reuses the container's existing layout params and overwrites both sides, e.g. a width of
        // 300 gives a 300 by 300 cell.
        ViewGroup.LayoutParams layoutParams=llImage.getLayoutParams();
        layoutParams.width=width;
        layoutParams.height=width;
        llImage.setLayoutParams(layoutParams);
        holper.setGone(R.id.iv_play,type!=2);
        // The literal is on the left, so a null exhibition id takes the else branch instead of
        // throwing.
        if ("-1".equals(model.getExhibition_id()) ){
            Glide.with(ivImage).load(R.mipmap.icon_booth_add).placeholder(R.mipmap.banner_default).error(R.mipmap.banner_default).into(ivImage);
            ivDelet.setVisibility(View.GONE);
        }else{
            Glide.with(ivImage).load(model.getImg()).placeholder(R.mipmap.banner_default).error(R.mipmap.banner_default).into(ivImage);
            ivDelet.setVisibility(View.VISIBLE);
        }
        // The position is read at click time, so it stays correct after items are inserted or
        // removed. With no listener set, the tap does nothing.
        ivDelet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onDelete!=null){
                    onDelete.onDelete(model,holper.getAdapterPosition());
                }
            }
        });
    }

    public interface OnDelete{
        void onDelete(BoothModel.DataBean dataBean, int pos);
    }
}
