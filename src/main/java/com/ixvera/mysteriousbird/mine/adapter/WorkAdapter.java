/*
 * Binds works with title, creation time and image, plus a check icon and editor and screen
 * buttons. The public isManager flag, switched through setManager, which rebinds every row, shows
 * or hides the check icon. The icon's image follows each item's select flag. Button taps are
 * forwarded to OnItemClick, looked up at click time, so the callback can be set before or after
 * rows are bound.
 */
package com.ixvera.mysteriousbird.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvera.base.adapter.CommonQuickAdapter;
import com.ixvera.base.widget.RadiusImageView;
import com.ixvera.mysteriousbird.mine.R;
import com.ixvera.mysteriousbird.mine.bean.WorkBean;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class WorkAdapter extends CommonQuickAdapter<WorkBean.DataBean> {
    public boolean isManager = false;

    public boolean isManager() {
        return isManager;
    }

    /**
     * notifyDataSetChanged rebinds all visible rows so the check icons update at once.
     */
    public void setManager(boolean manager) {
        isManager = manager;
        notifyDataSetChanged();
    }

    public WorkAdapter(){
        super(R.layout.item_mine_work);
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    private OnItemClick onItemClick;
    @Override
    protected void convert(BaseViewHolder holder, WorkBean.DataBean dataBean) {
        holder.setText(R.id.tv_name,dataBean.getTitle())
                  .setText(R.id.tv_time,dataBean.getCreation_time());

        RadiusImageView iv_radius = holder.getView(R.id.iv_radius);

        ImageView iv_check = holder.getView(R.id.iv_check);
        Glide.with(iv_radius)
                .load(dataBean.getImg_url())
                .placeholder(R.mipmap.banner_default)
                .error(R.mipmap.banner_default)
                .into(iv_radius);
        // Visibility is set both ways because recycled rows may keep the previous item's state.
        if (isManager) {
            iv_check.setVisibility(View.VISIBLE);
        } else {
            iv_check.setVisibility(View.GONE);
        }
        // The icon reflects the item's select flag; flipping that flag and refreshing the row is
        // how selection changes appear.
        if (dataBean.isSelect()) {
            iv_check.setImageResource(R.mipmap.icon_select_true);
        } else {
            iv_check.setImageResource(R.mipmap.icon_select_false);
        }
        TextView tv_editor = holder.getView(R.id.tv_editor);
        TextView tv_screen = holder.getView(R.id.tv_screen);



        // Both listeners are reassigned on every bind, so each recycled row always points at its
        // current item. The null check at click time lets the callback arrive later.
        tv_editor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClick != null) onItemClick.editor(dataBean);
            }
        });

        tv_screen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClick != null) onItemClick.screen(dataBean);
            }
        });


    }

    public  interface  OnItemClick{
        void editor(WorkBean.DataBean data);
        void screen(WorkBean.DataBean data);
    }

}
