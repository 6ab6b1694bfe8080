/*
 * Binds each VideoModel to a video item: the avatar, the TikTokView with author, time, text and
 * video, the like, comment and collect counts and icons, and an add-friend button. Whether the
 * add-friend button shows depends on the logged-in user from AccountManger and on the model's
 * follow flag. The leaderboard label appears when isShow is set. Every tap goes to one
 * onAdapterClickListener together with the model, its current position and, where a count or icon
 * may change, the views to update; nothing here changes the model.
 */
package com.ixvera.mysteriousbird.base.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvera.base.adapter.CommonQuickAdapter;
import com.ixvera.lib.tiktok.R;
import com.ixvera.lib.tiktok.widget.CircleImageView;
import com.ixvera.lib.tiktok.widget.TikTokView;
import com.ixvera.mysteriousbird.base.bean.VideoModel;
import com.ixvera.mysteriousbird.base.manager.AccountManger;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class TikTokListAdapter extends CommonQuickAdapter<VideoModel> {
    private final Context context;
    /**
     * When true, convert makes the leaderboard label visible on each bound item.
     */
    private boolean isShow = false;

    public TikTokListAdapter(Context context) {
        super(R.layout.item_tik_tok);
        this.context = context;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoModel model) {

        CircleImageView iv_head = helper.getView(R.id.iv_head);
        ImageView iv_like = helper.getView(R.id.iv_like);
        ImageView iv_msg = helper.getView(R.id.iv_msg);
        ImageView iv_collect = helper.getView(R.id.iv_collect);
        ImageView iv_other = helper.getView(R.id.iv_other);
        TextView tv_msg_num = helper.getView(R.id.tv_msg_num);
        TextView tv_like_num = helper.getView(R.id.tv_like_num);
        TextView tv_collect_num = helper.getView(R.id.tv_collect_num);
        TextView iv_add_friend = helper.getView(R.id.iv_add_friend);
        LinearLayout ll_share = helper.getView(R.id.ll_share);
        TextView tv_leaderboard = helper.getView(R.id.tv_leaderboard);
        if (isShow)
            tv_leaderboard.setVisibility(View.VISIBLE);
        TikTokView tiktokView = helper.getView(R.id.tiktok_View);

        Glide.with(iv_head)
                .load(model.getHead_img())
                .placeholder(R.mipmap.ava_default)
                .error(R.mipmap.ava_default)
                .into(iv_head);

        tiktokView.setData(model.getUser_nickname(), model.getCreate_time(), model.getContent(), model.getVideo());
        // Counts are shown as plain numbers; for example, 1200 likes prints "1200".
        tv_like_num.setText(String.valueOf(model.getLikes()));
        tv_msg_num.setText(String.valueOf(model.getComments()));
        tv_collect_num.setText(String.valueOf(model.getCollections()));

        // The flag is compared as text, so the red icon appears whenever its string form is "1".
        // Anything else, including null (which becomes "null"), gives the white icon.
        if ("1".equals("" + model.getIs_collection())) {
            iv_collect.setImageResource(R.mipmap.icon_collect_red);
        } else {
            iv_collect.setImageResource(R.mipmap.icon_collect_white);
        }

        // When logged in, the button is hidden for the user's own video or a user_id of 0 and
        // shown otherwise; when logged out, it is shown.
        if (AccountManger.getInstance(context).isLogin(context)) {
            if (AccountManger.getInstance(context).getUserId().equals(String.valueOf(model.getUser_id()))) {
                iv_add_friend.setVisibility(View.GONE);
            } else if (model.getUser_id() == 0) {
                iv_add_friend.setVisibility(View.GONE);
            } else {
                iv_add_friend.setVisibility(View.VISIBLE);
            }
        } else {
            iv_add_friend.setVisibility(View.VISIBLE);
        }

        // Runs after the check above, so this block sets the final state: hidden when the video's
        // user_id equals the current user id or the author is already followed (is_follow 1),
        // shown otherwise.
        if (String.valueOf(model.getUser_id()).equals(AccountManger.getInstance(context).getUserId())) {
            iv_add_friend.setVisibility(View.GONE);
        } else if (model.getIs_follow() == 1) {
            iv_add_friend.setVisibility(View.GONE);
        } else {
            iv_add_friend.setVisibility(View.VISIBLE);
        }

        if (1 == model.getIs_like()) {
            iv_like.setImageResource(R.mipmap.icon_heard_red);
        } else {
            iv_like.setImageResource(R.mipmap.icon_heard_white);
        }

        // Each handler computes getItemPosition(model) at tap time and passes the item's own
        // widgets, so the listener can update the count and icon without rebinding the row.
        iv_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.likeClick(model, getItemPosition(model), tv_like_num, iv_like);
                }
            }
        });

        iv_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.commentClick(model, getItemPosition(model), tv_msg_num);
                }
            }
        });

        ll_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.shareClick(model, getItemPosition(model));
                }
            }
        });

        iv_other.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.otherClick(model, getItemPosition(model));
                }
            }
        });

        iv_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.headClick(model, getItemPosition(model));
                }
            }
        });

        iv_collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.collectClick(model, getItemPosition(model), tv_collect_num, iv_collect);
                }
            }
        });

        tv_leaderboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener) mListener.leaderboardClick(model);
            }
        });

        iv_add_friend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.addFriend(model, getItemPosition(model), iv_add_friend);
                }
            }
        });
    }

    /**
     * Null until setOnAdapterClickListener is called; while it is null, every tap handler does
     * nothing.
     */
    private onAdapterClickListener mListener;

    public void setOnAdapterClickListener(onAdapterClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Callbacks for taps inside one item. The view arguments are the widgets of the tapped item
     * itself. leaderboardClick receives only the model, with no position.
     */
    public interface onAdapterClickListener {

        void likeClick(VideoModel bean, int currentPosition, TextView likeNum, ImageView like);

        void commentClick(VideoModel bean, int position, TextView comment);

        void shareClick(VideoModel bean, int position);

        void otherClick(VideoModel bean, int position);

        void headClick(VideoModel bean, int position);

        void collectClick(VideoModel bean, int position, TextView collect, ImageView collectIcon);

        void leaderboardClick(VideoModel bean);

        void addFriend(VideoModel bean, int position, TextView tvAddFriend);
    }
}
