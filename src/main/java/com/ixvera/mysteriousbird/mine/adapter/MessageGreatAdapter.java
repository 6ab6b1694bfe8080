/*
 * Binds like messages with the liking user's name, avatar and time, the target user's nickname, a
 * title and the circle content, plus a media preview chosen by circle type and map type.
 */
package com.ixvera.mysteriousbird.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixvera.base.adapter.CommonQuickAdapter;
import com.ixvera.base.widget.CircleImageView;
import com.ixvera.base.widget.RadiusImageView;
import com.ixvera.mysteriousbird.mine.R;
import com.ixvera.mysteriousbird.mine.bean.MessageContentBean;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class MessageGreatAdapter extends CommonQuickAdapter<MessageContentBean> {
    public MessageGreatAdapter() {
        super(R.layout.item_message_grate);
    }

    @Override
    protected void convert(BaseViewHolder holder, MessageContentBean messageContentBean) {
        holder.setText(R.id.tv_user_name,messageContentBean.getUser_nickname())
                .setText(R.id.tv_time,messageContentBean.getC_time())
                .setText(R.id.tv_title,messageContentBean.getTo_user_nickname())
                .setText(R.id.tv_type,messageContentBean.getTitle())
                .setText(R.id.tv_content,messageContentBean.getCircle_content());
        CircleImageView ivImage=holder.getView(R.id.civ_icon);
        Glide.with(ivImage).load(messageContentBean.getHead_img()).placeholder(R.mipmap.ava_default).error(R.mipmap.ava_default).into(ivImage);
        RelativeLayout rlImage=holder.getView(R.id.rl_image);
        RadiusImageView radiusImage=holder.getView(R.id.riv_image);
        ImageView ivPlay=holder.getView(R.id.iv_play);
        // For circle type 1, the map type picks the preview: 1 hides it, 2 shows the map as a
        // still image without a play icon, and any other value shows the thumb with a play icon.
        int type=messageContentBean.getMap_type();
        if (messageContentBean.getCircle_type()==1){
            if (type==1){
                rlImage.setVisibility(View.GONE);
            } else if (type==2) {
                rlImage.setVisibility(View.VISIBLE);
                ivPlay.setVisibility(View.GONE);
                Glide.with(radiusImage).load(messageContentBean.getMap()).placeholder(R.mipmap.banner_default).error(R.mipmap.banner_default).into(radiusImage);
            }else{
                rlImage.setVisibility(View.VISIBLE);
                ivPlay.setVisibility(View.VISIBLE);
                Glide.with(radiusImage).load(messageContentBean.getThumb()).placeholder(R.mipmap.banner_default).error(R.mipmap.banner_default).into(radiusImage);
            }
        }else{
            ivPlay.setVisibility(View.VISIBLE);
            rlImage.setVisibility(View.VISIBLE);
            Glide.with(radiusImage).load(messageContentBean.getMap()).placeholder(R.mipmap.banner_default).error(R.mipmap.banner_default).into(radiusImage);
        }
    }

}
