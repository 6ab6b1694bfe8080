/*
 * Binds work entries with title, creation time and cover image, plus a bottom bar holding an
 * editor button and a screen button. The type fixed at construction hides the bar when it is 1.
 * Taps on the two buttons go to the OnItemClick callback with the row's data object.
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

public class VideoAdapter extends CommonQuickAdapter<WorkBean.DataBean> {
    private final int type;

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    private OnItemClick onItemClick;


    public VideoAdapter(int type) {
        super(R.layout.item_mine_video);

        this.type = type;

    }

    @Override
    protected void convert(BaseViewHolder holder, WorkBean.DataBean dataBean) {
        holder.setText(R.id.tv_name, dataBean.getTitle())
                .setText(R.id.tv_time, dataBean.getCreate_time());

        RadiusImageView iv_radius = holder.getView(R.id.iv_radius);

        ImageView iv_check = holder.getView(R.id.iv_check);
        Glide.with(iv_radius)
                .load(dataBean.getCover())
                .placeholder(R.mipmap.banner_default)
                .error(R.mipmap.banner_default)
                .into(iv_radius);

        TextView tv_editor = holder.findView(R.id.tv_editor);
        TextView tv_screen = holder.findView(R.id.tv_screen);

        // setGone hides the bar only when type is 1; every other type shows it.
        holder.setGone(R.id.ll_bottom, type == 1);
        // Listeners are attached only if the callback is already set when the row binds. Set it
        // before data is shown, or rows bound earlier get no click handling until they are bound
        // again.
        if (onItemClick != null) {

            tv_editor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The editor button is routed to the callback's delete method, not to a method
                    // named for editing.
                    onItemClick.delete(dataBean);
                }
            });

            tv_screen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick.screen(dataBean);
                }
            });
        }

    }


    public interface OnItemClick {
        void delete(WorkBean.DataBean data);

        void screen(WorkBean.DataBean data);
    }

}
