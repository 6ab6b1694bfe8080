/*
 * Binds notice messages with title, synopsis and creation time, and shows an image only when the
 * message has an image URL.
 */
package com.ixvera.mysteriousbird.mine.adapter;

import android.view.View;

import com.ixvera.base.adapter.CommonQuickAdapter;
import com.ixvera.base.utils.StringUtils;
import com.ixvera.base.widget.RadiusImageView;
import com.ixvera.mysteriousbird.mine.R;
import com.ixvera.mysteriousbird.mine.bean.NoticeMessage;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class MessageAdapter extends CommonQuickAdapter<NoticeMessage> {
    public MessageAdapter() {
        super(R.layout.item_message);
    }

    @Override
    protected void convert(BaseViewHolder holper, NoticeMessage noticeMessage) {
        holper.setText(R.id.tv_notice_title,noticeMessage.getTitle());
        holper.setText(R.id.tv_notice_content,noticeMessage.getSynopsis());
        holper.setText(R.id.tv_notice_time,noticeMessage.getCreate_time());
        RadiusImageView radiusImage = holper.getView(R.id.riv_image);
        // A null or empty URL hides the image view. Otherwise it is made visible again, which a
        // recycled row needs because it may still carry the previous row's hidden state.
        if (StringUtils.isEmpty(noticeMessage.getImg_url())){
            radiusImage.setVisibility(View.GONE);
        }else{
            radiusImage.setVisibility(View.VISIBLE);
            Glide.with(radiusImage).load(noticeMessage.getImg_url()).placeholder(R.mipmap.banner_default).error(R.mipmap.banner_default).into(radiusImage);
        }
    }
}
