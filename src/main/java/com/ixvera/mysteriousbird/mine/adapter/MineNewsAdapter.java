/*
 * Binds the user's own posts with title, time, an optional video thumbnail and up to three image
 * thumbnails. A delete control is shown in place of the author line. Media views are shown or
 * hidden for each item, so recycled rows do not keep earlier media. A tap on delete goes to the
 * OnDeleteListener with the item and its current adapter position; with no listener set, the tap
 * does nothing.
 */
package com.ixvera.mysteriousbird.mine.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ixvera.base.adapter.CommonQuickAdapter;
import com.ixvera.base.utils.StringUtils;
import com.ixvera.base.widget.RadiusImageView;
import com.ixvera.mysteriousbird.base.bean.VideoModel;
import com.ixvera.mysteriousbird.mine.R;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class MineNewsAdapter extends CommonQuickAdapter<VideoModel> {

    private final int type;

    /**
     * Context used to load the video thumbnail through Glide.
     */
    private final Context context;

    public MineNewsAdapter(Context context, int type) {
        super(R.layout.item_news_mine);
        this.context = context;
        this.type = type;
    }

    private OnDeleteListener onDeleteListener;

    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoModel item) {
        // Both time views receive the same creation time string.
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_name, item.getUser_nickname())
                .setText(R.id.tv_times, item.getCreate_time())
                .setText(R.id.tv_time, item.getCreate_time())
        ;

        RelativeLayout mRlVideo = helper.getView(R.id.rl_video);
        RadiusImageView mIvVideo = helper.getView(R.id.riv_video);
        // A null or empty thumb hides the whole video block; otherwise the thumb is loaded as a
        // still image.
        if (StringUtils.isEmpty(item.getThumb())) {
            mRlVideo.setVisibility(View.GONE);
        }else {
            mRlVideo.setVisibility(View.VISIBLE);
            Glide.with(context).load(item.getThumb()).placeholder(R.mipmap.banner_default).error(R.mipmap.banner_default).into(mIvVideo);
        }
        LinearLayout mLlImage= helper.getView(R.id.ll_image);
        RadiusImageView mIvImage1 = helper.getView(R.id.iv_image_one);
        RadiusImageView mIvImage2 = helper.getView(R.id.iv_image_two);
        RadiusImageView mIvImage3 = helper.getView(R.id.iv_image_three);
        // Null and empty image lists both hide the image row, so the size switch below only sees
        // one or more images.
        if (item.getImgs() != null && !item.getImgs().isEmpty()) {
            mLlImage.setVisibility(View.VISIBLE);
            List<String> imgList = item.getImgs();
            // Size 1 fills only the first slot and size 2 fills the first two. Three or more fall
            // to the default branch, which shows only the first three; five images show items 0, 1
            // and 2. Unused slots are INVISIBLE rather than GONE, so they still take space in the
            // row.
            switch (imgList.size()) {
                case 1:
                    mIvImage1.setVisibility(View.VISIBLE);
                    mIvImage2.setVisibility(View.INVISIBLE);
                    mIvImage3.setVisibility(View.INVISIBLE);
                    Glide.with(mIvImage1).load(imgList.get(0)).placeholder(R.mipmap.banner_default).error(R.mipmap.banner_default).into(mIvImage1);
                    break;
                case 2:
                    mIvImage1.setVisibility(View.VISIBLE);
                    mIvImage2.setVisibility(View.VISIBLE);
                    mIvImage3.setVisibility(View.INVISIBLE);
                    Glide.with(mIvImage1).load(imgList.get(0)).placeholder(R.mipmap.banner_default).error(R.mipmap.banner_default).into(mIvImage1);
                    Glide.with(mIvImage1).load(imgList.get(1)).placeholder(R.mipmap.banner_default).error(R.mipmap.banner_default).into(mIvImage2);
                    break;
                default:
                    mIvImage1.setVisibility(View.VISIBLE);
                    mIvImage2.setVisibility(View.VISIBLE);
                    mIvImage3.setVisibility(View.VISIBLE);
                    Glide.with(mIvImage1).load(imgList.get(0)).placeholder(R.mipmap.banner_default).error(R.mipmap.banner_default).into(mIvImage1);
                    Glide.with(mIvImage1).load(imgList.get(1)).placeholder(R.mipmap.banner_default).error(R.mipmap.banner_default).into(mIvImage2);
                    Glide.with(mIvImage1).load(imgList.get(2)).placeholder(R.mipmap.banner_default).error(R.mipmap.banner_default).into(mIvImage3);
                    break;
            }
        } else {
            mLlImage.setVisibility(View.GONE);
        }
        LinearLayout mLlDelete = helper.findView(R.id.ll_delete);
        LinearLayout mLlName = helper.findView(R.id.ll_name);
        // The author row is always hidden and the delete row always shown, whatever the item
        // holds.
        mLlName.setVisibility(View.GONE);
        mLlDelete.setVisibility(View.VISIBLE);
        ImageView mIvDelete = helper.findView(R.id.iv_delete);

        // The position is read when the tap happens, so it stays correct after earlier rows are
        // removed.
        mIvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDeleteListener != null) {
                    onDeleteListener.onDelete(item, helper.getAdapterPosition());
                }
            }
        });

    }

    public interface OnDeleteListener {
        void onDelete(VideoModel model, int pos);
    }
}
