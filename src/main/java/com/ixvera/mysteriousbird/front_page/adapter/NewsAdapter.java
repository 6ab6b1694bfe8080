/*
 * Binds each NewsModel to an item_news row. The title, the nickname and the time are shown as
 * text. A video thumbnail block appears only when the item has a video, and an image strip shows
 * up to three pictures. Every branch sets visibility on both the video block and the image strip,
 * so a reused row never keeps the previous item's state. All pictures load through Glide, with
 * banner_default as both the placeholder and the error image.
 */
package com.ixvera.mysteriousbird.front_page.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ixvera.base.adapter.CommonQuickAdapter;
import com.ixvera.base.utils.StringUtils;
import com.ixvera.base.widget.RadiusImageView;
import com.ixvera.mysteriousbird.front_page.R;
import com.ixvera.mysteriousbird.front_page.model.NewsModel;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class NewsAdapter extends CommonQuickAdapter<NewsModel> {
    /**
     * Used only for the video thumbnail load; the image strip requests are tied to a view instead.
     */
    private final Context context;

    public NewsAdapter(Context context) {
        // Every row inflates item_news, and the base adapter hands each item to convert.
        super(R.layout.item_news);
        this.context = context;
    }

    @Override

    protected void convert(BaseViewHolder helper, NewsModel item) {
        // setGone collapses the nickname view when StringUtils reports the nickname empty, so the
        // row shows no blank slot for it.
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_name, item.getUser_nickname())
                .setGone(R.id.tv_name, StringUtils.isEmpty(item.getUser_nickname()))
                .setText(R.id.tv_time, item.getCreate_time());

        RelativeLayout rlVideo = helper.getView(R.id.rl_video);
        RadiusImageView rivVideo = helper.getView(R.id.riv_video);

        // Whether the block is shown depends on the video field, but the picture loaded into it
        // comes from the thumb field.
        if (StringUtils.isEmpty(item.getVideo())) {
            rlVideo.setVisibility(View.GONE);
        } else {
            rlVideo.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load(item.getThumb())
                    .placeholder(R.mipmap.banner_default)
                    .error(R.mipmap.banner_default)
                    .into(rivVideo);
        }

        LinearLayout llImage = helper.getView(R.id.ll_image);
        RadiusImageView ivImageOne = helper.getView(R.id.iv_image_one);
        RadiusImageView ivImageTwo = helper.getView(R.id.iv_image_two);
        RadiusImageView ivImageThree = helper.getView(R.id.iv_image_three);

        // A null or empty list hides the whole strip; otherwise the list size picks how many of
        // the three slots get filled.
        if (item.getImgs() != null && !item.getImgs().isEmpty()) {
            llImage.setVisibility(View.VISIBLE);
            List<String> imgs = item.getImgs();
            // Unused slots are set INVISIBLE rather than GONE, so they keep their space in the
            // strip and the filled slots are not reflowed.
            switch (imgs.size()) {
                case 1:
                    ivImageOne.setVisibility(View.VISIBLE);
                    ivImageTwo.setVisibility(View.INVISIBLE);
                    ivImageThree.setVisibility(View.INVISIBLE);

                    Glide.with(ivImageOne)
                            .load(imgs.get(0))
                            .placeholder(R.mipmap.banner_default)
                            .error(R.mipmap.banner_default)
                            .into(ivImageOne);
                    break;
                case 2:
                    ivImageOne.setVisibility(View.VISIBLE);
                    ivImageTwo.setVisibility(View.VISIBLE);
                    ivImageThree.setVisibility(View.INVISIBLE);

                    // All requests in this switch are scoped to ivImageOne, even the ones that
                    // load into the other two slots.
                    Glide.with(ivImageOne)
                            .load(imgs.get(0))
                            .placeholder(R.mipmap.banner_default)
                            .error(R.mipmap.banner_default)
                            .into(ivImageOne);
                    Glide.with(ivImageOne)
                            .load(imgs.get(1))
                            .placeholder(R.mipmap.banner_default)
                            .error(R.mipmap.banner_default)
                            .into(ivImageTwo);
                    break;
                // Three or more pictures fill all three slots with indices 0 to 2. For example, a
                // list of five loads the first three and ignores the last two.
                default:
                    ivImageOne.setVisibility(View.VISIBLE);
                    ivImageTwo.setVisibility(View.VISIBLE);
                    ivImageThree.setVisibility(View.VISIBLE);

                    Glide.with(ivImageOne)
                            .load(imgs.get(0))
                            .placeholder(R.mipmap.banner_default)
                            .error(R.mipmap.banner_default)
                            .into(ivImageOne);
                    Glide.with(ivImageOne)
                            .load(imgs.get(1))
                            .placeholder(R.mipmap.banner_default)
                            .error(R.mipmap.banner_default)
                            .into(ivImageTwo);
                    Glide.with(ivImageOne)
                            .load(imgs.get(2))
                            .placeholder(R.mipmap.banner_default)
                            .error(R.mipmap.banner_default)
                            .into(ivImageThree);
                    break;
            }
        } else {
            // No pictures, so the strip is hidden entirely rather than left with empty slots.
            llImage.setVisibility(View.GONE);
        }
    }
}
