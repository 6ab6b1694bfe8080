/*
 * Binds a news feed row from a VideoModel: title, author and time as text, an optional video
 * thumbnail, and a strip of up to three images. Each part is shown or hidden from the model alone
 * on every bind, so a recycled row never keeps another item's layout.
 */
package com.ixvera.mysteriousbird.front_page.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ixvera.base.adapter.CommonQuickAdapter;
import com.ixvera.base.utils.StringUtils;
import com.ixvera.base.widget.RadiusImageView;
import com.ixvera.mysteriousbird.base.bean.VideoModel;
import com.ixvera.mysteriousbird.front_page.R;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class HomePageNewsAdapter extends CommonQuickAdapter<VideoModel> {
    /**
     * Used only for the video thumbnail's Glide request. The image strip's loads are tied to the
     * image view instead.
     */
    private final Context context;

    public HomePageNewsAdapter(Context activity) {
        super(R.layout.item_news);
        context = activity;
    }

    @Override
    protected void convert(BaseViewHolder holder, VideoModel videoModel) {
        holder.setText(R.id.tv_title, videoModel.getTitle())
                .setText(R.id.tv_name, videoModel.getUser_nickname())
                .setText(R.id.tv_time, videoModel.getCreate_time());
        RelativeLayout rlVideo = holder.getView(R.id.rl_video);
        LinearLayout llImage = holder.getView(R.id.ll_image);
        RadiusImageView rivVideo = holder.getView(R.id.riv_video);
        // The video block is shown only when the video string is not empty by StringUtils.isEmpty.
        // Its thumbnail comes from the separate thumb field.
        if (StringUtils.isEmpty(videoModel.getVideo())) {
            rlVideo.setVisibility(View.GONE);
        } else {
            rlVideo.setVisibility(View.VISIBLE);
            Glide.with(context).load(videoModel.getThumb()).placeholder(R.mipmap.banner_default).error(R.mipmap.banner_default).into(rivVideo);
        }
        RadiusImageView iv_img_one = holder.getView(R.id.iv_image_one);
        RadiusImageView iv_img_two = holder.getView(R.id.iv_image_two);
        RadiusImageView iv_img_three = holder.getView(R.id.iv_image_three);
        // A null or empty image list hides the whole strip.
        if (videoModel.getImgs() != null && !videoModel.getImgs().isEmpty()) {
            llImage.setVisibility(View.VISIBLE);
            List<String> strings = videoModel.getImgs();
            // Every case sets the visibility of all three views, because a recycled row may still
            // show images from an earlier item. For example, a row bound first with three images
            // and then with one hides the second and third.
            switch (strings.size()) {
                case 1: {
                    //只总一张图片
                    iv_img_one.setVisibility(View.VISIBLE);
                    iv_img_two.setVisibility(View.GONE);
                    iv_img_three.setVisibility(View.GONE);
                    Glide.with(iv_img_one).load(strings.get(0)).placeholder(R.mipmap.banner_default).error(R.mipmap.banner_default).into(iv_img_one);
                    break;
                }
                case 2: {
                    iv_img_one.setVisibility(View.VISIBLE);
                    iv_img_two.setVisibility(View.VISIBLE);
                    iv_img_three.setVisibility(View.GONE);
                    Glide.with(iv_img_one).load(strings.get(0)).placeholder(R.mipmap.banner_default).error(R.mipmap.banner_default).into(iv_img_one);
                    Glide.with(iv_img_one).load(strings.get(1)).placeholder(R.mipmap.banner_default).error(R.mipmap.banner_default).into(iv_img_two);
                    break;
                }
                // Three or more URLs land here, and only the first three are loaded: a list of 5
                // shows items 0 to 2.
                default: {
                    iv_img_one.setVisibility(View.VISIBLE);
                    iv_img_two.setVisibility(View.VISIBLE);
                    iv_img_three.setVisibility(View.VISIBLE);
                    Glide.with(iv_img_one).load(strings.get(0)).placeholder(R.mipmap.banner_default).error(R.mipmap.banner_default).into(iv_img_one);
                    Glide.with(iv_img_one).load(strings.get(1)).placeholder(R.mipmap.banner_default).error(R.mipmap.banner_default).into(iv_img_two);
                    Glide.with(iv_img_one).load(strings.get(2)).placeholder(R.mipmap.banner_default).error(R.mipmap.banner_default).into(iv_img_three);
                }
            }
        } else {
            // 没有设置图片 隐藏
            llImage.setVisibility(View.GONE);
        }
    }
}
