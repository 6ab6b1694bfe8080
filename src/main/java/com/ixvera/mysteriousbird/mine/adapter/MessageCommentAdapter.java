/*
 * Binds comment messages: avatar, commenter name, the comment text, the commented target and an
 * optional reply block. The circle type decides whether the target appears as text or as a video
 * thumbnail. Whether reply content exists decides between the reply block and the standalone time.
 * Texts are set after visibility is decided, so hidden views still hold current values.
 */
package com.ixvera.mysteriousbird.mine.adapter;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvera.base.adapter.CommonQuickAdapter;
import com.ixvera.base.utils.StringUtils;
import com.ixvera.base.widget.CircleImageView;
import com.ixvera.base.widget.RadiusImageView;
import com.ixvera.mysteriousbird.mine.R;
import com.ixvera.mysteriousbird.mine.bean.MessageContentBean;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class MessageCommentAdapter extends CommonQuickAdapter<MessageContentBean> {
    public MessageCommentAdapter() {
        super(R.layout.item_message_content);
    }

    @Override
    protected void convert(BaseViewHolder holder, MessageContentBean item) {
        int msgType=item.getMsg_type();
        CircleImageView ivImage=holder.getView(R.id.civ_icon);
        Glide.with(ivImage).load(item.getHead_img()).placeholder(R.mipmap.ava_default).error(R.mipmap.ava_default).into(ivImage);
        RelativeLayout rlVideo=holder.getView(R.id.rl_video);
        TextView tvCotent=holder.getView(R.id.tv_content);
        RadiusImageView radiusImage=holder.getView(R.id.riv_image);
        ImageView ivPlay=holder.getView(R.id.iv_play);
        // The map value is loaded as an image here and also set as the content text below; the
        // circle type decides which of the two is seen.
        Glide.with(radiusImage).load(item.getMap()).placeholder(R.mipmap.banner_default).error(R.mipmap.banner_default).into(radiusImage);
        int fileType=item.getCircle_type();
        Log.e("tag","convert: "+fileType);
        // Circle type 2 shows the video block and makes the text INVISIBLE, so it still takes its
        // space. Any other type does the reverse.
        if (fileType==2){
            tvCotent.setVisibility(View.INVISIBLE);
            rlVideo.setVisibility(View.VISIBLE);
        } else {
            tvCotent.setVisibility(View.VISIBLE);
            rlVideo.setVisibility(View.INVISIBLE);
        }
        LinearLayout llReply=holder.getView(R.id.ll_reply);
        TextView tvTiem=holder.getView(R.id.tv_comment_time);

        // A null or empty reply hides the reply block and shows the comment time. A non-empty
        // reply shows the reply block, which carries the same time in its own field.
        if (StringUtils.isEmpty(item.getReply_content())){
            llReply.setVisibility(View.GONE);
            tvTiem.setVisibility(View.VISIBLE);
        }else{
            tvTiem.setVisibility(View.GONE);
            llReply.setVisibility(View.VISIBLE);
        }
        holder.setText(R.id.tv_name, item.getUser_nickname())
                .setText(R.id.tv_comment, item.getContent())
                .setText(R.id.tv_content, item.getMap())
                .setText(R.id.tv_comment_time, item.getC_time())
                .setText(R.id.tv_comment_type, item.getTitle())
                .setText(R.id.tv_reply, item.getReply_content())
                .setText(R.id.tv_reply_time, item.getC_time())
        ;

    }


}
