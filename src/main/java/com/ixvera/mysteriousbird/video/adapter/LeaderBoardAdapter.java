/*
 * Binds one leaderboard entry per row: avatar, nickname, fan and like counts, and a rank marker
 * chosen from the row's adapter position. The first row also gets a highlight background. Ranks
 * one to three show medal images, and later ranks show a zero-padded number drawn in the typeface
 * passed to the constructor. Because rows are recycled, every branch sets both visibility and
 * background explicitly.
 */
package com.ixvera.mysteriousbird.video.adapter;

import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvera.base.adapter.CommonQuickAdapter;
import com.ixvera.base.widget.CircleImageView;
import com.ixvera.mysteriousbird.video.R;
import com.ixvera.mysteriousbird.video.model.LeaderBoardModel;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class LeaderBoardAdapter extends CommonQuickAdapter<LeaderBoardModel.ListBean> {

    /**
     * Font applied to the numeric rank text on every bind.
     */
    private final Typeface typeface;

    public LeaderBoardAdapter(Typeface typeface) {
        super(R.layout.item_leader_board);
        this.typeface = typeface;
    }

    @Override
    protected void convert(BaseViewHolder helper, LeaderBoardModel.ListBean item) {
        CircleImageView civ_icon = helper.getView(R.id.civ_icon);
        // The default avatar shows while the image loads and also when it fails to load.
        Glide.with(civ_icon).load(item.getHead_img()).placeholder(R.mipmap.ava_default).error(R.mipmap.ava_default).into(civ_icon);
        helper.setText(R.id.tv_title, item.getUser_nickname())
                .setText(R.id.tv_fans, "粉丝数: " + item.getFans_num())
                .setText(R.id.tv_likes, "点赞数: " + item.getLikes_num());

        ImageView iv_pos = helper.getView(R.id.iv_pos);
        TextView tv_pos = helper.getView(R.id.tv_pos);
        tv_pos.setTypeface(typeface);

        LinearLayout ll_content = helper.getView(R.id.ll_content);
        // The rank comes from the holder's position, not from the item, so it follows list order.
        int position = helper.getAdapterPosition();
        if (position == 0) {
            ll_content.setBackgroundResource(R.mipmap.icon_leader_board_top);
        } else {
            // Cleared explicitly so that a recycled row which once held the top entry keeps no
            // highlight.
            ll_content.setBackground(null);
        }
        // The first three ranks use medal images, the rest a two-digit number
        switch (position) {
            case 0:
                tv_pos.setVisibility(View.GONE);
                iv_pos.setVisibility(View.VISIBLE);
                iv_pos.setImageResource(R.mipmap.icon_leader_board_1);
                break;
            case 1:
                tv_pos.setVisibility(View.GONE);
                iv_pos.setVisibility(View.VISIBLE);
                iv_pos.setImageResource(R.mipmap.icon_leader_board_2);
                break;
            case 2:
                tv_pos.setVisibility(View.GONE);
                iv_pos.setVisibility(View.VISIBLE);
                iv_pos.setImageResource(R.mipmap.icon_leader_board_3);
                break;
            default:
                tv_pos.setVisibility(View.VISIBLE);
                iv_pos.setVisibility(View.GONE);
                // Ranks below ten get a leading zero: position 3 gives "04", and position 9 gives
                // "10".
                if (position < 9) {
                    tv_pos.setText("0" + (position + 1));
                } else {
                    tv_pos.setText(String.valueOf(position + 1));
                }
                break;
        }
    }
}
