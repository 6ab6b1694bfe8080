/*
 * Binds a list of users for follow relations, showing nickname, avatar and a follow button. The
 * button's look depends on the row's follow flag and on the adapter's type. The type is fixed at
 * construction and also picks which id is reported on a tap. Taps go through OnChildClick with
 * that id as a string and the current adapter position.
 */
package com.ixvera.mysteriousbird.mine.adapter;

import android.graphics.Color;
import android.view.View;

import com.ixvera.base.adapter.CommonQuickAdapter;
import com.ixvera.base.imageload.ImageLoader;
import com.ixvera.base.widget.CircleImageView;
import com.ixvera.mysteriousbird.mine.R;
import com.ixvera.mysteriousbird.mine.bean.FollowUserBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class FollowUserAdapter extends CommonQuickAdapter<FollowUserBean> {

    public void setOnChildClick(OnChildClick onChildClick) {
        this.onChildClick = onChildClick;
    }

    private OnChildClick onChildClick;

    /**
     * Type 1 labels followed users as already followed, and other types label them as mutual. Type
     * 2 reports the fans id on tap; other types report the user id.
     */
    private final int type;

    public FollowUserAdapter(int type) {
        super(R.layout.item_follow_user);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder item, FollowUserBean bean) {
        item.setText(R.id.tv_name, bean.getUser_nickname());
        CircleImageView imageView = item.getView(R.id.iv_cover);
        ImageLoader.loadNetImage(getContext(), bean.getHead_img(), R.mipmap.ic_logo, R.mipmap.ic_logo, imageView);
        // Only is_follow equal to 1 counts as followed. Any other value shows the follow button
        // with white text on the main background.
        if (bean.getIs_follow() == 1) {
            if (type == 1) {
                item.setBackgroundResource(R.id.tv_unFollow, R.drawable.shape_main_14radius_2d2f39).setTextColor(R.id.tv_unFollow, Color.parseColor("#ff666666")).setText(R.id.tv_unFollow, "已关注");
            } else {
                item.setBackgroundResource(R.id.tv_unFollow, R.drawable.shape_main_14radius_2d2f39).setTextColor(R.id.tv_unFollow, Color.parseColor("#ff666666")).setText(R.id.tv_unFollow, "相互关注");
            }
        } else {
            item.setBackgroundResource(R.id.tv_unFollow, R.drawable.shape_main_14radius).setTextColor(R.id.tv_unFollow, Color.parseColor("#ffffff")).setText(R.id.tv_unFollow, "+ 关注");

        }
        item.getView(R.id.tv_unFollow).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener is called without a null check, so setOnChildClick must be
                        // called before any button can be tapped.
                        if (type == 2) {
                            // The numeric id is passed as a string, e.g. 123 becomes "123".
                            onChildClick.focus(String.valueOf(bean.getFans_id()), item.getAdapterPosition());
                        } else {
                            onChildClick.focus(String.valueOf(bean.getUser_id()), item.getAdapterPosition());
                        }
                    }
                }
        );
    }


    public interface OnChildClick {
        void focus(String uid, int pos);
    }
}
