/*
 * Binds each VideoModel to an item_video row. The content, time and nickname are set as text, a
 * picture is loaded from the video field into the rounded view, and the head image is loaded into
 * the circular avatar.
 */
package com.ixvera.mysteriousbird.front_page.adapter;

import com.ixvera.base.adapter.CommonQuickAdapter;
import com.ixvera.base.widget.CircleImageView;
import com.ixvera.base.widget.RadiusImageView;
import com.ixvera.mysteriousbird.base.bean.VideoModel;
import com.ixvera.mysteriousbird.front_page.R;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class VideoAdapter extends CommonQuickAdapter<VideoModel> {
    public VideoAdapter() {
        super(R.layout.item_video);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoModel item) {
        helper.setText(R.id.tv_content, item.getContent())
                .setText(R.id.tv_time, item.getCreate_time())
                .setText(R.id.tv_name, item.getUser_nickname());

        RadiusImageView rivVideo = helper.getView(R.id.riv_video);
        // The picture is loaded straight from the video field; a failed load shows banner_default.
        Glide.with(rivVideo)
                .load(item.getVideo())
                .placeholder(R.mipmap.banner_default)
                .error(R.mipmap.banner_default)
                .into(rivVideo);

        CircleImageView civIcon = helper.getView(R.id.civ_icon);
        // The avatar falls back to ava_default, not to the banner_default used for the content
        // picture.
        Glide.with(civIcon)
                .load(item.getHead_img())
                .placeholder(R.mipmap.ava_default)
                .error(R.mipmap.ava_default)
                .into(civIcon);
    }


}
