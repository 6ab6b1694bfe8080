/*
 * Binds collected news items to list rows, showing title, author name and time, an optional video
 * cover and up to three picture thumbnails. The public isManager flag, changed through setManager,
 * decides whether each row shows a selection icon. Tapping that icon does not change the selection
 * itself. It passes the item and its current position to the registered OnDeleteListener, which
 * owns the select state and any refresh. Every section is set visible or hidden on each bind
 * because rows are recycled and would otherwise keep the previous item's layout.
 */
package com.ixvera.mysteriousbird.mine.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ixvera.base.adapter.CommonQuickAdapter;
import com.ixvera.base.utils.StringUtils;
import com.ixvera.base.widget.RadiusImageView;
import com.ixvera.mysteriousbird.mine.R;
import com.ixvera.mysteriousbird.mine.bean.CollectListBean;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class MineNewsCollectAdapter extends CommonQuickAdapter<CollectListBean.DataBean> {
    public boolean isManager = false;
    private final int type;
    /**
     * The Activity is the owner for Glide loads of the video cover, so those requests follow the
     * screen's lifecycle rather than the single view's.
     */
    private final Activity context;

    public MineNewsCollectAdapter(Activity context, int type) {
        super(R.layout.item_news_collect);
        this.context = context;

        this.type = type;
    }

    public boolean isManager() {
        return isManager;
    }

    /**
     * notifyDataSetChanged rebinds every visible row, so the selection icons appear or disappear
     * at once; without it, only rows bound later would reflect the new mode.
     */
    public void setManager(boolean manager) {
        isManager = manager;
        notifyDataSetChanged();
    }
    private OnDeleteListener onDeleteListener;

    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }
    @Override
    protected void convert(BaseViewHolder baseViewHolder, CollectListBean.DataBean model) {
        baseViewHolder.setText(R.id.tv_title, model.getTitle())
                .setText(R.id.tv_name, model.getUser_nickname())
                .setText(R.id.tv_time, model.getCreate_time());

        ImageView iv_select = baseViewHolder.getView(R.id.iv_select);

        // Both branches are needed because a recycled row may arrive with the icon in the opposite
        // state from its previous item.
        if (isManager) {
            iv_select.setVisibility(View.VISIBLE);
        } else {
            iv_select.setVisibility(View.GONE);
        }
        // The icon shows the item's own select flag, which the listener is expected to toggle
        // before the row is refreshed.
        if (model.isSelect()) {
            iv_select.setImageResource(R.mipmap.icon_pay_select);
        } else {
            iv_select.setImageResource(R.mipmap.icon_pay_deft);
        }
        // The position is read at click time, not captured at bind, so it stays current after rows
        // above are inserted or removed. It can be RecyclerView.NO_POSITION (-1) while the row is
        // being removed. The listener is also looked up at click time, so it may be set after rows
        // are bound.
        iv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDeleteListener != null) onDeleteListener.onDelete(model,baseViewHolder.getAdapterPosition());
            }
        });

        RelativeLayout rl_video = baseViewHolder.getView(R.id.rl_video);
        RadiusImageView riv_video = baseViewHolder.getView(R.id.riv_video);

        // The block is shown only when the item has a video, but the picture loaded into it is the
        // thumbnail URL; the banner default image stands in while loading and on failure.
        if (StringUtils.isEmpty(model.getVideo())) {
            rl_video.setVisibility(View.GONE);
        } else {
            rl_video.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load(model.getThumb())
                    .placeholder(R.mipmap.banner_default)
                    .error(R.mipmap.banner_default)
                    .into(riv_video);
        }

        LinearLayout ll_image = baseViewHolder.getView(R.id.ll_image);
        RadiusImageView iv_image_one = baseViewHolder.getView(R.id.iv_image_one);
        RadiusImageView iv_image_two = baseViewHolder.getView(R.id.iv_image_two);
        RadiusImageView iv_image_three = baseViewHolder.getView(R.id.iv_image_three);

        // A null or empty list hides the whole strip, which also keeps the size switch below from
        // ever seeing zero.
        if (model.getImgs() != null && !model.getImgs().isEmpty()) {
            ll_image.setVisibility(View.VISIBLE);

            List<String> urlList = model.getImgs();

            // The list size picks how many slots to fill. Unused slots are INVISIBLE rather than
            // GONE, so they keep their layout space; with two URLs, the first two slots get images
            // and the third stays blank in place.
            switch (urlList.size()) {
                case 1:
                    iv_image_one.setVisibility(View.VISIBLE);
                    iv_image_two.setVisibility(View.INVISIBLE);
                    iv_image_three.setVisibility(View.INVISIBLE);

                    Glide.with(iv_image_one)
                            .load(urlList.get(0))
                            .placeholder(R.mipmap.banner_default)
                            .error(R.mipmap.banner_default)
                            .into(iv_image_one);
                    break;
                case 2:
                    iv_image_one.setVisibility(View.VISIBLE);
                    iv_image_two.setVisibility(View.VISIBLE);
                    iv_image_three.setVisibility(View.INVISIBLE);

                    Glide.with(iv_image_one)
                            .load(urlList.get(0))
                            .placeholder(R.mipmap.banner_default)
                            .error(R.mipmap.banner_default)
                            .into(iv_image_one);
                    Glide.with(iv_image_one)
                            .load(urlList.get(1))
                            .placeholder(R.mipmap.banner_default)
                            .error(R.mipmap.banner_default)
                            .into(iv_image_two);
                    break;
                // This branch covers three or more URLs; with five, only the first three are
                // loaded and the rest are ignored.
                default:
                    iv_image_one.setVisibility(View.VISIBLE);
                    iv_image_two.setVisibility(View.VISIBLE);
                    iv_image_three.setVisibility(View.VISIBLE);

                    Glide.with(iv_image_one)
                            .load(urlList.get(0))
                            .placeholder(R.mipmap.banner_default)
                            .error(R.mipmap.banner_default)
                            .into(iv_image_one);
                    Glide.with(iv_image_one)
                            .load(urlList.get(1))
                            .placeholder(R.mipmap.banner_default)
                            .error(R.mipmap.banner_default)
                            .into(iv_image_two);
                    Glide.with(iv_image_one)
                            .load(urlList.get(2))
                            .placeholder(R.mipmap.banner_default)
                            .error(R.mipmap.banner_default)
                            .into(iv_image_three);
                    break;
            }
        } else {
            ll_image.setVisibility(View.GONE);
        }
    }

    public interface OnDeleteListener {
        void onDelete(CollectListBean.DataBean data,int index);
    }
}
